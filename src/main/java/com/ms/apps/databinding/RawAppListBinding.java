/*
 * Binds the raw_app_list layout to typed fields for one section row: a title, an inner container
 * and a RecyclerView. inflate builds the view and then hands it to bind, which looks up each child
 * by ID and wraps them with the root. bind needs a ConstraintLayout root that contains all three
 * IDs, so a layout that does not match fails as soon as it is bound.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

public final class RawAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewSection;

  @NonNull
  public final ConstraintLayout section;

  @NonNull
  public final TextView titleSection;

  private RawAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewSection, @NonNull ConstraintLayout section,
      @NonNull TextView titleSection) {
    this.rootView = rootView;
    this.recyclerviewSection = recyclerviewSection;
    this.section = section;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards makes inflate return the
    // layout's own root, not the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.raw_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawAppListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its ID for the error message.
    int id;
    missingId: {
      id = R.id.recyclerviewSection;
      RecyclerView recyclerviewSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSection == null) {
        break missingId;
      }

      id = R.id.section;
      ConstraintLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.titleSection;
      TextView titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new RawAppListBinding((ConstraintLayout) rootView, recyclerviewSection, section,
          titleSection);
    }
    // The resource name comes from the ID left by the last lookup, so the message names the first
    // child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
