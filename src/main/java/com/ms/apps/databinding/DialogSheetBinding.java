/*
 * Holds references into R.layout.dialog_sheet: a drag ImageView, a cancelDialog TextView, four
 * RoundedImageView style items, a LinearLayout and two plain Views. inflate creates the tree and
 * passes its root to bind. bind checks nine child ids in a fixed order and builds the object
 * through the private constructor. bottomSheetContainer is not searched for at all. It is the root
 * itself, so bottomSheetContainer and getRoot() return the same object.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.apps.R;

public final class DialogSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, not a separate child; see bind.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final RoundedImageView firstStyle;

  @NonNull
  public final RoundedImageView fourthStyle;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final RoundedImageView secondStyle;

  @NonNull
  public final RoundedImageView thirdStyle;

  /**
   * v0 and v1 are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View v0;

  @NonNull
  public final View v1;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been
   * null-checked or is the root itself.
   */
  private DialogSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull TextView cancelDialog,
      @NonNull ImageView drag, @NonNull RoundedImageView firstStyle,
      @NonNull RoundedImageView fourthStyle, @NonNull LinearLayout ll0,
      @NonNull RoundedImageView secondStyle, @NonNull RoundedImageView thirdStyle,
      @NonNull View v0, @NonNull View v1) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.cancelDialog = cancelDialog;
    this.drag = drag;
    this.firstStyle = firstStyle;
    this.fourthStyle = fourthStyle;
    this.ll0 = ll0;
    this.secondStyle = secondStyle;
    this.thirdStyle = thirdStyle;
    this.v0 = v0;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout_ attributes on the layout's root element become LayoutParams until
    // something else adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build matching LayoutParams. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported below.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

      // Lookups stop at the first absent id. For example, if drag is missing, id ends at R.id.drag
      // and the four style views are never searched.
      id = R.id.cancelDialog;
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.first_style;
      RoundedImageView firstStyle = ViewBindings.findChildViewById(rootView, id);
      if (firstStyle == null) {
        break missingId;
      }

      id = R.id.fourth_style;
      RoundedImageView fourthStyle = ViewBindings.findChildViewById(rootView, id);
      if (fourthStyle == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.second_style;
      RoundedImageView secondStyle = ViewBindings.findChildViewById(rootView, id);
      if (secondStyle == null) {
        break missingId;
      }

      id = R.id.third_style;
      RoundedImageView thirdStyle = ViewBindings.findChildViewById(rootView, id);
      if (thirdStyle == null) {
        break missingId;
      }

      id = R.id.v_0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bottomSheetContainer; the cast
      // repeats the one already done above and cannot fail here.
      return new DialogSheetBinding((ConstraintLayout) rootView, bottomSheetContainer, cancelDialog,
          drag, firstStyle, fourthStyle, ll0, secondStyle, thirdStyle, v0, v1);
    }
    // The message carries the full resource name of the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
