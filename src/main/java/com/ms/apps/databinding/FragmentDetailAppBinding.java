/*
 * Binds R.layout.fragment_detail_app, a ScrollView tree of app detail views: title, two icons, an
 * install button, and six textView* fields whose suffixes match six app* fields. inflate builds
 * the tree, and bind walks nineteen child ids in a fixed order, stopping at the first required one
 * that is absent. cl0 is the single exception: it is looked up but never checked. As a result, an
 * instance can carry a null cl0 while every other field is non-null. Callers reach the views
 * through the public final fields and reach the ScrollView root through getRoot().
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.apps.R;

public final class FragmentDetailAppBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot() returns that type and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appBundle;

  @NonNull
  public final TextView appCategory;

  @NonNull
  public final TextView appDescription;

  /**
   * Typed as plain View, unlike appIconSmall, so image methods need a cast by the caller.
   */
  @NonNull
  public final View appIconLarge;

  @NonNull
  public final RoundedImageView appIconSmall;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appUpdate;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final MaterialButton btnInstall;

  /**
   * The only field that may be null; any code calling methods on it must check for null first.
   */
  @Nullable
  public final ConstraintLayout cl0;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentParent;

  @NonNull
  public final TextView textViewBundle;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewUpdate;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Private, so bind is the only caller, and it passes null only ever for cl0.
   */
  private FragmentDetailAppBinding(@NonNull ScrollView rootView, @NonNull TextView appBundle,
      @NonNull TextView appCategory, @NonNull TextView appDescription, @NonNull View appIconLarge,
      @NonNull RoundedImageView appIconSmall, @NonNull TextView appSize, @NonNull TextView appTitle,
      @NonNull TextView appUpdate, @NonNull TextView appVersion, @NonNull MaterialButton btnInstall,
      @Nullable ConstraintLayout cl0, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clContentParent, @NonNull TextView textViewBundle,
      @NonNull TextView textViewCategory, @NonNull TextView textViewDescription,
      @NonNull TextView textViewSize, @NonNull TextView textViewUpdate,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.appBundle = appBundle;
    this.appCategory = appCategory;
    this.appDescription = appDescription;
    this.appIconLarge = appIconLarge;
    this.appIconSmall = appIconSmall;
    this.appSize = appSize;
    this.appTitle = appTitle;
    this.appUpdate = appUpdate;
    this.appVersion = appVersion;
    this.btnInstall = btnInstall;
    this.cl0 = cl0;
    this.clContent = clContent;
    this.clContentParent = clContentParent;
    this.textViewBundle = textViewBundle;
    this.textViewCategory = textViewCategory;
    this.textViewDescription = textViewDescription;
    this.textViewSize = textViewSize;
    this.textViewUpdate = textViewUpdate;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching LayoutParams without attaching. When attachToParent
    // is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detail_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAppBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported below.
    int id;
    missingId: {
      // id tracks the current lookup, so the first absent required view is the one reported. If
      // appTitle and btnInstall are both missing, the message names appTitle only.
      id = R.id.appBundle;
      TextView appBundle = ViewBindings.findChildViewById(rootView, id);
      if (appBundle == null) {
        break missingId;
      }

      id = R.id.appCategory;
      TextView appCategory = ViewBindings.findChildViewById(rootView, id);
      if (appCategory == null) {
        break missingId;
      }

      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appIconLarge;
      View appIconLarge = ViewBindings.findChildViewById(rootView, id);
      if (appIconLarge == null) {
        break missingId;
      }

      id = R.id.appIconSmall;
      RoundedImageView appIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (appIconSmall == null) {
        break missingId;
      }

      id = R.id.appSize;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appUpdate;
      TextView appUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      MaterialButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.cl_0;
      // There is no null check, and id is overwritten by the next assignment, so a missing cl_0
      // can never be the id named in the error.
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);

      // Required lookups resume here, and the remaining seven follow the same break-on-null rule
      // as the first ten.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clContentParent;
      ConstraintLayout clContentParent = ViewBindings.findChildViewById(rootView, id);
      if (clContentParent == null) {
        break missingId;
      }

      id = R.id.textViewBundle;
      TextView textViewBundle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBundle == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, and it is reached only
      // after all eighteen required children were found.
      return new FragmentDetailAppBinding((ScrollView) rootView, appBundle, appCategory,
          appDescription, appIconLarge, appIconSmall, appSize, appTitle, appUpdate, appVersion,
          btnInstall, cl0, clContent, clContentParent, textViewBundle, textViewCategory,
          textViewDescription, textViewSize, textViewUpdate, textViewVersion);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
