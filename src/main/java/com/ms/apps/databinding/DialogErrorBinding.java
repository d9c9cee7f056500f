/*
 * View binding for the dialog_error layout, with a ConstraintLayout root. It exposes the dialog's
 * icon, OK button, title and error text views, plus two container layouts. inflate creates the
 * layout and passes its root to bind. bind finds each required child by id, in a fixed order, and
 * stops at the first one that is missing by throwing an exception that names its resource id.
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

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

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
   * Private, so a binding exists only after bind has found every view.
   */
  private DialogErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull Button buttonOK, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTopDialog, @NonNull TextView txtDialogTitle,
      @NonNull TextView txtViewError) {
    this.rootView = rootView;
    this.appIcon = appIcon;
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
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the most recently assigned id in place, and that id is the one reported.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      Button buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      // The resource id cl_content is bound to the camel-case field clContent.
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

      // The resource id txt_dialog_title is bound to the field txtDialogTitle.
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

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogErrorBinding((ConstraintLayout) rootView, appIcon, buttonOK, clContent,
          clTopDialog, txtDialogTitle, txtViewError);
    }
    // For example, a missing OK button produces "Missing required view with ID:
    // com.ms.apps:id/buttonOK".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
