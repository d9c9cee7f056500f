/*
 * Wraps the view tree of R.layout.dialog_permission and keeps direct references to its icon, two
 * buttons, two inner ConstraintLayouts and two TextViews, so callers do not repeat lookups. Either
 * inflate overload creates the tree and hands its root to bind. bind resolves every child by id
 * and only then calls the private constructor. bind also works on a tree that was inflated
 * elsewhere, as long as it has the same ids and a ConstraintLayout root.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTopDialog;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtViewError;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all seven
   * lookups have returned non-null views.
   */
  private DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull Button buttonCancel, @NonNull Button buttonOK, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTopDialog, @NonNull TextView txtDialogTitle,
      @NonNull TextView txtViewError) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.clContent = clContent;
    this.clTopDialog = clTopDialog;
    this.txtDialogTitle = txtDialogTitle;
    this.txtViewError = txtViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns no layout_ attributes on the layout's root element into
    // LayoutParams; whatever later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of parent's type
    // without adding the view yet. When attachToParent is true, parent must be non-null, or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so id always holds the id
      // whose lookup failed. If buttonOK and txtViewError are both missing, only buttonOK is
      // named.
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      Button buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clTopDialog;
      ConstraintLayout clTopDialog = ViewBindings.findChildViewById(rootView, id);
      if (clTopDialog == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtViewError;
      TextView txtViewError = ViewBindings.findChildViewById(rootView, id);
      if (txtViewError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that check
      // is reached only after all seven children were found.
      return new DialogPermissionBinding((ConstraintLayout) rootView, appIcon, buttonCancel,
          buttonOK, clContent, clTopDialog, txtDialogTitle, txtViewError);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
