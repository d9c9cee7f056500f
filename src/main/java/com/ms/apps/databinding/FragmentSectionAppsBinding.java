/*
 * Binds R.layout.fragment_section_apps, a ConstraintLayout root with a ViewPager, a RecyclerView
 * and a TabLayout, all required. inflate builds the tree, and bind looks up the three children in
 * the order appSlider, recyclerViewApps, slideIndicator. bind reports only the first one that is
 * missing. The binding only holds references; nothing here connects the ViewPager to the
 * TabLayout.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.apps.R;

public final class FragmentSectionAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager appSlider;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final TabLayout slideIndicator;

  private FragmentSectionAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager appSlider, @NonNull RecyclerView recyclerViewApps,
      @NonNull TabLayout slideIndicator) {
    this.rootView = rootView;
    this.appSlider = appSlider;
    this.recyclerViewApps = recyclerViewApps;
    this.slideIndicator = slideIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching LayoutParams. When attachToParent is true, it must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_section_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionAppsBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported below.
    int id;
    missingId: {
      // If appSlider is absent, the lookup stops here, and the other two ids are never searched.
      id = R.id.appSlider;
      ViewPager appSlider = ViewBindings.findChildViewById(rootView, id);
      if (appSlider == null) {
        break missingId;
      }

      id = R.id.recyclerViewApps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.slideIndicator;
      TabLayout slideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, reached only
      // once all three children exist.
      return new FragmentSectionAppsBinding((ConstraintLayout) rootView, appSlider, recyclerViewApps,
          slideIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
