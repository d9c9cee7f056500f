/*
 * Builds the home screen: a slider of up to five apps that advances on its own, and a list of
 * sections, both read from the static lists in MainActivity. Tapping a section opens
 * GridAppsFragment with that section's apps, and tapping an app row or a slide opens
 * DetailAppFragment. The slider timer is created at most once per view, and onDestroyView cancels
 * it and clears the field. A configuration change swaps in a new instance with no arguments, since
 * the data comes from the static lists.
 */
package com.ms.apps.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.apps.R;
import com.ms.apps.activities.MainActivity;
import com.ms.apps.adapters.ItemInRawAppsAdapter;
import com.ms.apps.adapters.RawAppsAdapter;
import com.ms.apps.adapters.SliderAdapter;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListSectionsChild;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SectionAppsFragment extends Fragment implements RawAppsAdapter.ItemClickListenerApp, ItemInRawAppsAdapter.ItemRawListener, SliderAdapter.ItemClickListenerSlider {

    private View root;

    private ViewPager appSlider;
    private TabLayout slideIndicator;
    private RecyclerView recyclerViewApps;
    /**
     * A null value means no timer is running for the current view; fetchSlider creates one only
     * when it is null.
     */
    private CountDownTimer timer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_section_apps, container, false);

        // initial has to run first because fetchSlider and fetchSectionApps use the views it
        // assigns.
        initial();
        fetchSlider();
        // MainActivity.listSectionChildren and listAppsChildren have to be filled before this view
        // is created.
        fetchSectionApps(MainActivity.listSectionChildren, MainActivity.listAppsChildren);
        return root;
    }

    private void fetchSlider() {

        final List<ListAppsChild> subListAppsChildren = new ArrayList<>();

        // The slider uses the last five apps; with 8 apps the loop copies indices 3 to 7. With
        // fewer than five apps it takes them all.
        if (MainActivity.listAppsChildren.size() >= 5) {
            for (int i = MainActivity.listAppsChildren.size() - 5; i < MainActivity.listAppsChildren.size(); i++) {
                subListAppsChildren.add(MainActivity.listAppsChildren.get(i));
            }
        } else if (MainActivity.listAppsChildren.size() > 0) {
            subListAppsChildren.addAll(MainActivity.listAppsChildren);
        }

        if (subListAppsChildren.size() > 0) {
            // Passing true makes the tab indicator follow later changes to the pager's adapter.
            slideIndicator.setupWithViewPager(appSlider, true);

            SliderAdapter sliderAdapter = new SliderAdapter(getActivity(), subListAppsChildren, this);
            appSlider.removeAllViewsInLayout();
            appSlider.setAdapter(sliderAdapter);

            // Checking timer == null stops a second timer from being started on top of a running
            // one.
            if (appSlider.getAdapter() != null && appSlider.getAdapter().getCount() != 0 && timer == null) {
                // For five slides this gives (5 + 1) * 5000 = 30000 ms, with one tick every 5000
                // ms. onFinish restarts the timer, so the rotation repeats for as long as the
                // timer is not cancelled.
                final int millisInFuture = (subListAppsChildren.size() + 1) * 5000;
                final int countDownInterval = 5000;
                timer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The slider only advances while it is visible, and it wraps from the last
                        // slide back to 0. For example, with 3 slides and current item 2, it goes
                        // to 0.
                        if (appSlider.getVisibility() == View.VISIBLE && subListAppsChildren.size() > 0) {
                            if (appSlider.getCurrentItem() < subListAppsChildren.size() - 1) {
                                appSlider.setCurrentItem(appSlider.getCurrentItem() + 1);
                            } else {
                                appSlider.setCurrentItem(0);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // At the end of each cycle the slider goes back to the first slide and the
                        // same timer starts again.
                        appSlider.setCurrentItem(0);
                        timer.start();
                    }
                }.start();
            }
        } else {
            // If there are no apps, both the slider and its indicator are removed from the layout.
            appSlider.setVisibility(View.GONE);
            slideIndicator.setVisibility(View.GONE);
        }
    }

    private void initial() {
        appSlider = root.findViewById(R.id.appSlider);
        slideIndicator = root.findViewById(R.id.slideIndicator);
        recyclerViewApps = root.findViewById(R.id.recyclerViewApps);
    }

    @Override
    public void onAppClick(List<ListAppsChild> listAppsChild) {
        GridAppsFragment gridAppsFragment = new GridAppsFragment();
        Bundle args = new Bundle();
        args.putSerializable("listAppsChild", (Serializable) listAppsChild);
        gridAppsFragment.setArguments(args);
        if (getActivity() == null) throw new AssertionError();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, gridAppsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void fetchSectionApps(List<ListSectionsChild> listSectionsChildren, List<ListAppsChild> listAppsChildren) {
        // This fragment is passed as both listeners, so taps on sections and taps on single apps
        // both come back here.
        RawAppsAdapter rawAppsAdapter = new RawAppsAdapter(getActivity(), listSectionsChildren, listAppsChildren, this, this);
        recyclerViewApps.removeAllViewsInLayout();
        recyclerViewApps.setAdapter(rawAppsAdapter);
    }

    @Override
    public void onAppClick(ListAppsChild listAppsChild) {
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
    public void onSliderClick(ListAppsChild listAppsChild) {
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
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getActivity() == null) throw new AssertionError();
        // The new instance needs no arguments because it reads the static lists again. Popping
        // first keeps the back-stack depth the same.
        getParentFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.frameLayout, new SectionAppsFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) throw new AssertionError();
        ((MainActivity) getActivity()).editTextVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's views go with this view; a new timer starts when onCreateView runs again.
        if (timer != null) timer.cancel();
        timer = null;
    }

}
