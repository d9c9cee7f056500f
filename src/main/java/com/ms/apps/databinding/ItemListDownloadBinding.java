/*
 * Binds the download list item layout to typed view references: inflate builds
 * R.layout.item_list_download and hands it to bind. bind looks up nine required children in a
 * fixed order and builds the binding only when all of them are present. The first view that cannot
 * be found ends the lookups, and bind throws a NullPointerException containing that view's
 * resource name.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

/**
 * The constructor is private, so every instance comes from bind. Its final fields always refer to
 * views in the one tree that was bound.
 */
public final class ItemListDownloadBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five of the children are TextViews: downloadAppName, downloadCurrentBytes, downloadStatus,
   * downloadTotalBytes and prDownloaderId.
   */
  @NonNull
  public final TextView downloadAppName;

  /**
   * Three children are ImageViews: downloadCancel, downloadInstall and downloadPause.
   */
  @NonNull
  public final ImageView downloadCancel;

  @NonNull
  public final TextView downloadCurrentBytes;

  @NonNull
  public final ImageView downloadInstall;

  @NonNull
  public final ImageView downloadPause;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView downloadTotalBytes;

  @NonNull
  public final TextView prDownloaderId;

  /**
   * This is the only ProgressBar, and the last view bind looks up.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemListDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadAppName, @NonNull ImageView downloadCancel,
      @NonNull TextView downloadCurrentBytes, @NonNull ImageView downloadInstall,
      @NonNull ImageView downloadPause, @NonNull TextView downloadStatus,
      @NonNull TextView downloadTotalBytes, @NonNull TextView prDownloaderId,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.downloadAppName = downloadAppName;
    this.downloadCancel = downloadCancel;
    this.downloadCurrentBytes = downloadCurrentBytes;
    this.downloadInstall = downloadInstall;
    this.downloadPause = downloadPause;
    this.downloadStatus = downloadStatus;
    this.downloadTotalBytes = downloadTotalBytes;
    this.prDownloaderId = prDownloaderId;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams, so a list
    // container that adds the view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always this layout's root,
    // which is what bind must search.
    View root = inflater.inflate(R.layout.item_list_download, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Returning happens only inside this block; reaching the code after it means a break occurred
    // and id names the absent view.
    missingId: {
      // Because id is set before each lookup, the reported view is the first missing one in this
      // order, starting with downloadAppName.
      id = R.id.downloadAppName;
      TextView downloadAppName = ViewBindings.findChildViewById(rootView, id);
      if (downloadAppName == null) {
        break missingId;
      }

      id = R.id.downloadCancel;
      ImageView downloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.downloadCurrentBytes;
      TextView downloadCurrentBytes = ViewBindings.findChildViewById(rootView, id);
      if (downloadCurrentBytes == null) {
        break missingId;
      }

      id = R.id.downloadInstall;
      ImageView downloadInstall = ViewBindings.findChildViewById(rootView, id);
      if (downloadInstall == null) {
        break missingId;
      }

      id = R.id.downloadPause;
      ImageView downloadPause = ViewBindings.findChildViewById(rootView, id);
      if (downloadPause == null) {
        break missingId;
      }

      id = R.id.downloadStatus;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.downloadTotalBytes;
      TextView downloadTotalBytes = ViewBindings.findChildViewById(rootView, id);
      if (downloadTotalBytes == null) {
        break missingId;
      }

      id = R.id.prDownloaderId;
      TextView prDownloaderId = ViewBindings.findChildViewById(rootView, id);
      if (prDownloaderId == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new ItemListDownloadBinding((ConstraintLayout) rootView, downloadAppName,
          downloadCancel, downloadCurrentBytes, downloadInstall, downloadPause, downloadStatus,
          downloadTotalBytes, prDownloaderId, progressBar);
    }
    // getResourceName gives package:type/entry. If progressBar were the only view missing, for
    // example, the message would end in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
