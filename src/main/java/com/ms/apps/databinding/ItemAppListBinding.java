/*
 * Binds the app list item layout, R.layout.item_app_list, to typed view references, with the same
 * fields and lookup order as the grid item binding. inflate builds the tree and passes it to bind;
 * bind looks up each required child, reuses the root as the constraintLayout field, and builds the
 * binding only when every required view is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appFileSize;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appSection;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ConstraintLayout cl0;

  /**
   * This holds the same object as rootView and getRoot, so changing it changes the item's root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cv2;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appFileSize,
      @NonNull ImageView appIcon, @NonNull TextView appSection, @NonNull TextView appTitle,
      @NonNull TextView appVersion, @NonNull ConstraintLayout cl0,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cv2) {
    this.rootView = rootView;
    this.appFileSize = appFileSize;
    this.appIcon = appIcon;
    this.appSection = appSection;
    this.appTitle = appTitle;
    this.appVersion = appVersion;
    this.cl0 = cl0;
    this.constraintLayout = constraintLayout;
    this.cv2 = cv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item's root. Passing a non-null
    // parent still lets the root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      // attachToParent must be false when parent is null; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any lookup that returns null breaks to the code after this block, and id is then reported.
    // The only exit without a break is the return at the end.
    missingId: {
      id = R.id.appFileSize;
      // A view found under this id that is not a TextView causes a ClassCastException, not the
      // missing-view report.
      TextView appFileSize = ViewBindings.findChildViewById(rootView, id);
      if (appFileSize == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appSection;
      TextView appSection = ViewBindings.findChildViewById(rootView, id);
      if (appSection == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cl_0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
        break missingId;
      }

      // The root is taken as it is, with no search. A root that is not a ConstraintLayout fails
      // here with ClassCastException, before the cv2 check runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cv2;
      CardView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      return new ItemAppListBinding((ConstraintLayout) rootView, appFileSize, appIcon, appSection,
          appTitle, appVersion, cl0, constraintLayout, cv2);
    }
    // For example, if appIcon is absent but appFileSize is present, id is R.id.appIcon when the
    // break happens, and the message ends in ":id/appIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
