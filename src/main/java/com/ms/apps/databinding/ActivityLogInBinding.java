/*
 * View binding for the activity_log_in layout. It holds a typed reference to each required child
 * view, found once by id. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up each child in turn and throws an exception that names the first missing id.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ms.apps.R;

public final class ActivityLogInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBuyKey;

  @NonNull
  public final MaterialButton buttonPaste;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final EditText inputKey;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so an instance can only come from bind, after every view has been found.
   */
  private ActivityLogInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBuyKey, @NonNull MaterialButton buttonPaste,
      @NonNull MaterialButton buttonSignIn, @NonNull EditText inputKey,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llMain,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonBuyKey = buttonBuyKey;
    this.buttonPaste = buttonPaste;
    this.buttonSignIn = buttonSignIn;
    this.inputKey = inputKey;
    this.llLoading = llLoading;
    this.llMain = llMain;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor measured against a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself when asked. When attachToParent
    // is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the first view
    // that was not found.
    missingId: {
      id = R.id.buttonBuyKey;
      MaterialButton buttonBuyKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyKey == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      MaterialButton buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.inputKey;
      EditText inputKey = ViewBindings.findChildViewById(rootView, id);
      if (inputKey == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout's root view must be a ConstraintLayout; any other root fails this cast.
      return new ActivityLogInBinding((ConstraintLayout) rootView, buttonBuyKey, buttonPaste,
          buttonSignIn, inputKey, llLoading, llMain, progressBar);
    }
    // getResourceName gives the full name, so a missing inputKey produces "Missing required view
    // with ID: com.ms.apps:id/inputKey".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
