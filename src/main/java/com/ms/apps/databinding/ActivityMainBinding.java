/*
 * View binding for the activity_main layout, whose root is a DrawerLayout. inflate inflates the
 * layout and then calls bind. bind finds each required child by id, checking them in a fixed
 * order, and builds the binding only when every view was found. Otherwise it throws an exception
 * naming the first id that is missing. One field, drawerLayout, is the root itself and is not
 * looked up.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ms.apps.R;

/**
 * Holds the main screen's views: the drawer, its navigation view, two toolbars and the download
 * list, among others.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout allContent;

  @NonNull
  public final AppBarLayout appBarLayoutDownloader;

  @NonNull
  public final ConstraintLayout clDownloader;

  @NonNull
  public final ConstraintLayout clListApps;

  /**
   * The same object that getRoot returns, because the layout's root is the drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerViewDownloads;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarDownloadShare;

  @NonNull
  public final Toolbar toolbarDownloader;

  @NonNull
  public final ImageView toolbarShare;

  /**
   * Private; callers get instances only through bind or inflate.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout allContent,
      @NonNull AppBarLayout appBarLayoutDownloader, @NonNull ConstraintLayout clDownloader,
      @NonNull ConstraintLayout clListApps, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText editTextSearch, @NonNull FrameLayout frameLayout,
      @NonNull NavigationView navView, @NonNull RecyclerView recyclerViewDownloads,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarDownloadShare,
      @NonNull Toolbar toolbarDownloader, @NonNull ImageView toolbarShare) {
    this.rootView = rootView;
    this.allContent = allContent;
    this.appBarLayoutDownloader = appBarLayoutDownloader;
    this.clDownloader = clDownloader;
    this.clListApps = clListApps;
    this.drawerLayout = drawerLayout;
    this.editTextSearch = editTextSearch;
    this.frameLayout = frameLayout;
    this.navView = navView;
    this.recyclerViewDownloads = recyclerViewDownloads;
    this.toolbar = toolbar;
    this.toolbarDownloadShare = toolbarDownloadShare;
    this.toolbarDownloader = toolbarDownloader;
    this.toolbarShare = toolbarShare;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached every time and attaches by hand only when asked, so parent has to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.allContent;
      FrameLayout allContent = ViewBindings.findChildViewById(rootView, id);
      if (allContent == null) {
        break missingId;
      }

      id = R.id.appBarLayoutDownloader;
      AppBarLayout appBarLayoutDownloader = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutDownloader == null) {
        break missingId;
      }

      id = R.id.clDownloader;
      ConstraintLayout clDownloader = ViewBindings.findChildViewById(rootView, id);
      if (clDownloader == null) {
        break missingId;
      }

      id = R.id.clListApps;
      ConstraintLayout clListApps = ViewBindings.findChildViewById(rootView, id);
      if (clListApps == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of by id lookup, so it can never be the reported
      // missing view, and it throws if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The resource id nav_view is bound to the field navView.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDownloads;
      RecyclerView recyclerViewDownloads = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownloads == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDownloadShare;
      ImageView toolbarDownloadShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDownloadShare == null) {
        break missingId;
      }

      id = R.id.toolbarDownloader;
      Toolbar toolbarDownloader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDownloader == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      ImageView toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the drawerLayout found above.
      return new ActivityMainBinding((DrawerLayout) rootView, allContent, appBarLayoutDownloader,
          clDownloader, clListApps, drawerLayout, editTextSearch, frameLayout, navView,
          recyclerViewDownloads, toolbar, toolbarDownloadShare, toolbarDownloader, toolbarShare);
    }
    // Turns the numeric id into its full resource name, such as "com.ms.apps:id/toolbarShare", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
