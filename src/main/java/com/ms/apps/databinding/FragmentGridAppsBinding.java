/*
 * Binds R.layout.fragment_grid_apps, whose FrameLayout root holds one required RecyclerView.
 * inflate creates the tree and passes it to bind. bind either returns a binding exposing that
 * RecyclerView or throws a NullPointerException naming its id.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

public final class FragmentGridAppsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewApps;

  private FragmentGridAppsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewApps) {
    this.rootView = rootView;
    this.recyclerViewApps = recyclerViewApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here. It must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_grid_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridAppsBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.recyclerViewApps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentGridAppsBinding((FrameLayout) rootView, recyclerViewApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
