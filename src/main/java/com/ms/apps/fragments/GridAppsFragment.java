/*
 * Shows one list of apps in a RecyclerView through GridAppsAdapter, with the list taken from the
 * "listAppsChild" argument. The adapter is handed to MainActivity.searching so the activity's
 * search text can filter it. A back press clears that search and the filter before popping the
 * fragment. Tapping an app opens DetailAppFragment, and a configuration change replaces this
 * fragment with a fresh copy that holds the same list.
 */
package com.ms.apps.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.apps.R;
import com.ms.apps.activities.MainActivity;
import com.ms.apps.adapters.GridAppsAdapter;
import com.ms.apps.models.ListAppsChild;

import java.io.Serializable;
import java.util.List;

public class GridAppsFragment extends Fragment implements GridAppsAdapter.ItemClickListenerApp {

    private View root;

    private List<ListAppsChild> listAppsChild;
    private GridAppsAdapter gridAppsAdapter;

    private RecyclerView recyclerViewApps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_grid_apps, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast. The argument is the list that
            // SectionAppsFragment.onAppClick or this class's onConfigurationChanged stored.
            listAppsChild = (List<ListAppsChild>) bundle.getSerializable("listAppsChild");
        }

        // initial has to run before fetchGridApps, which sets the adapter on recyclerViewApps.
        initial();
        listener();
        fetchGridApps();
        return root;
    }

    private void initial() {
        recyclerViewApps = root.findViewById(R.id.recyclerViewApps);
    }

    private void listener() {

    }

    private void fetchGridApps() {
        // The adapter gets this fragment as its click listener, and onAppClick handles the taps.
        gridAppsAdapter = new GridAppsAdapter(getActivity(), listAppsChild, this);
        recyclerViewApps.setAdapter(gridAppsAdapter);
        if (getActivity() == null) throw new AssertionError();
        ((MainActivity) getActivity()).searching(gridAppsAdapter);

        // The callback is enabled from the start, so it takes the back press in place of the
        // default pop. It resets the search text, filters with an empty string to restore the full
        // list, and then pops.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (getActivity() == null) throw new AssertionError();
                ((MainActivity) getActivity()).editTextReset();
                gridAppsAdapter.getFilter().filter("");
                getParentFragmentManager().popBackStack();
            }
        };
        // Because the callback is tied to the view lifecycle owner, it is removed when the view is
        // destroyed and does not handle back presses for later screens.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public void onAppClick(ListAppsChild listAppsChild) {
        // The tapped app is passed as a serializable argument and DetailAppFragment replaces this
        // one in frameLayout, so back returns to the grid.
        DetailAppFragment detailAppFragment = new DetailAppFragment();
        Bundle args = new Bundle();
        args.putSerializable("listAppsChild", listAppsChild);
        detailAppFragment.setArguments(args);
        if (getActivity() == null) throw new AssertionError();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, detailAppFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) throw new AssertionError();
        ((MainActivity) getActivity()).editTextVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        GridAppsFragment gridAppsFragment = new GridAppsFragment();
        Bundle args = new Bundle();
        // The cast succeeds only if the runtime list is Serializable, such as an ArrayList.
        args.putSerializable("listAppsChild", (Serializable) listAppsChild);
        gridAppsFragment.setArguments(args);
        if (getActivity() == null) throw new AssertionError();
        // Popping first and then adding the new instance to the back stack keeps the stack depth
        // the same.
        getParentFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.frameLayout, gridAppsFragment)
                .addToBackStack(null)
                .commit();
    }

}
