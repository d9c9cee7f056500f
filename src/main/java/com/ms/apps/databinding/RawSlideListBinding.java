/*
 * Binds the raw_slide_list layout to typed fields for one slide: a rounded icon plus install,
 * section, title and version text views. inflate builds the view and passes it to bind, which
 * resolves each child by ID in a fixed order. If any child is missing, bind throws
 * NullPointerException naming the first ID it could not find. The root has to be a
 * ConstraintLayout, because it is stored both as rootView and as the public constraintLayout
 * field.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.apps.R;

public final class RawSlideListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final TextView appSection;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appVersion;

  /**
   * This field holds the same view as rootView; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  private RawSlideListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView appIcon, @NonNull TextView appInstall,
      @NonNull TextView appSection, @NonNull TextView appTitle, @NonNull TextView appVersion,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appInstall = appInstall;
    this.appSection = appSection;
    this.appTitle = appTitle;
    this.appVersion = appVersion;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawSlideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSlideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means the returned binding always
    // wraps the layout root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.raw_slide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSlideListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its ID for the error message.
    int id;
    // The lookups run in the order appIcon, appInstall, appSection, appTitle, appVersion, so the
    // error names the earliest missing ID in that order.
    missingId: {
      id = R.id.appIcon;
      RoundedImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appInstall;
      TextView appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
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

      // There is no ID lookup here: the root itself is cast, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new RawSlideListBinding((ConstraintLayout) rootView, appIcon, appInstall, appSection,
          appTitle, appVersion, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
