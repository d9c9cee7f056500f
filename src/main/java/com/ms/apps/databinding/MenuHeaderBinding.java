/*
 * Binds the menu header layout, R.layout.menu_header, to typed view references: inflate builds the
 * tree and passes it to bind, which looks up one optional child and two required ones. Only the
 * two required views are checked, and a missing one makes bind throw a NullPointerException naming
 * its id. The optional constraintLayoutLogo field is stored as found and may be null.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null. Callers must check it before use, unlike exitMenu and textView1, which bind
   * guarantees are present.
   */
  @Nullable
  public final ConstraintLayout constraintLayoutLogo;

  @NonNull
  public final ImageView exitMenu;

  @NonNull
  public final TextView textView1;

  /**
   * Only bind calls this, after confirming exitMenu and textView1 are non-null;
   * constraintLayoutLogo is passed through as found.
   */
  private MenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout constraintLayoutLogo, @NonNull ImageView exitMenu,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.constraintLayoutLogo = constraintLayoutLogo;
    this.exitMenu = exitMenu;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Optional view: may be absent from the layout.
      id = R.id.constraintLayoutLogo;
      // There is no null check here, and id is overwritten on the next step, so an absent logo is
      // never reported and bind continues.
      ConstraintLayout constraintLayoutLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.exitMenu;
      ImageView exitMenu = ViewBindings.findChildViewById(rootView, id);
      if (exitMenu == null) {
        break missingId;
      }

      // The field textView1 is found under the resource id textView_1.
      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new MenuHeaderBinding((ConstraintLayout) rootView, constraintLayoutLogo, exitMenu,
          textView1);
    }
    // id can only name exitMenu or textView_1 here, since those are the only lookups that break;
    // for a missing exitMenu, the message ends in ":id/exitMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
