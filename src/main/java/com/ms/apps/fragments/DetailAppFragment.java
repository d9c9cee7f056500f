/*
 * Shows the details of one app, which arrives as the serializable "listAppsChild" argument.
 * onCreateView first looks up the views, then fills them from the argument, then wires the install
 * button, and this order matters because the filling step writes into the looked-up fields. Each
 * detail whose text is empty shows a fallback string instead. The install button hands the app's
 * NSURL and name to the hosting MainActivity. On a configuration change the fragment replaces
 * itself with a fresh instance that carries the same item.
 */
package com.ms.apps.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.ms.apps.R;
import com.ms.apps.activities.MainActivity;
import com.ms.apps.models.ListAppsChild;

public class DetailAppFragment extends Fragment {

    private View root;

    private MaterialButton btnInstall;
    private ImageView appIconLarge, appIconSmall;
    private TextView appTitle, appCategory, appVersion, appUpdate, appSize, appBundle, appDescription;

    /**
     * This is set from the arguments in fetchBundle and used again by the install click and by
     * onConfigurationChanged.
     */
    private ListAppsChild listAppsChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_detail_app, container, false);

        // initial has to run before fetchBundle, because fetchBundle sets text and images on the
        // fields that initial assigns.
        initial();
        fetchBundle();
        listener();

        return root;
    }

    private void initial() {
        btnInstall = root.findViewById(R.id.btnInstall);
        appIconLarge = root.findViewById(R.id.appIconLarge);
        appIconSmall = root.findViewById(R.id.appIconSmall);
        appTitle = root.findViewById(R.id.appTitle);
        appCategory = root.findViewById(R.id.appCategory);
        appVersion = root.findViewById(R.id.appVersion);
        appUpdate = root.findViewById(R.id.appUpdate);
        appSize = root.findViewById(R.id.appSize);
        appBundle = root.findViewById(R.id.appBundle);
        appDescription = root.findViewById(R.id.appDescription);
    }

    private void fetchBundle() {
        Bundle bundle = getArguments();
        // With no arguments the views keep their layout defaults and listAppsChild stays null.
        if (bundle != null) {
            listAppsChild = (ListAppsChild) bundle.getSerializable("listAppsChild");

            // The same icon URL is loaded into both the large and the small image. The launcher
            // icon is shown while loading and also when the load fails.
            Glide.with(this).load(listAppsChild.getIcon())
                    .fitCenter()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(appIconLarge);

            Glide.with(this).load(listAppsChild.getIcon())
                    .fitCenter()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(appIconSmall);

            // An empty name, category, version, update date, size or bundle id each shows
            // R.string.unknown instead of a blank.
            if (listAppsChild.getName().equals("")) {
                appTitle.setText(getResources().getString(R.string.unknown));
            } else {
                appTitle.setText(listAppsChild.getName());
            }

            if (listAppsChild.getSection().equals("")) {
                appCategory.setText(getResources().getString(R.string.unknown));
            } else {
                appCategory.setText(listAppsChild.getSection());
            }

            if (listAppsChild.getVersion().equals("")) {
                appVersion.setText(getResources().getString(R.string.unknown));
            } else {
                appVersion.setText(listAppsChild.getVersion());
            }

            if (listAppsChild.getData().equals("")) {
                appUpdate.setText(getResources().getString(R.string.unknown));
            } else {
                appUpdate.setText(listAppsChild.getData());
            }

            if (listAppsChild.getSizeFile().equals("")) {
                appSize.setText(getResources().getString(R.string.unknown));
            } else {
                appSize.setText(listAppsChild.getSizeFile());
            }

            if (listAppsChild.getBundleid().equals("")) {
                appBundle.setText(getResources().getString(R.string.unknown));
            } else {
                appBundle.setText(listAppsChild.getBundleid());
            }

            // An empty description uses its own message, description_empty, rather than the
            // generic unknown text.
            if (listAppsChild.getDescription().equals("")) {
                appDescription.setText(getResources().getString(R.string.description_empty));
            } else {
                appDescription.setText(listAppsChild.getDescription());
            }
        }
    }

    private void listener() {
        btnInstall.setOnClickListener(view -> {
            // The host has to be a MainActivity; a detached fragment throws AssertionError, and a
            // different host fails the cast.
            if (getActivity() == null) throw new AssertionError();
            ((MainActivity) getActivity()).downloaderCallback(listAppsChild.getNSURL(), listAppsChild.getName());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE hides the activity's search field while keeping the space it takes in the
        // layout.
        if (getActivity() == null) throw new AssertionError();
        ((MainActivity) getActivity()).editTextVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The fragment pops its own back-stack entry and then pushes a new instance with the same
        // item, so the stack depth stays the same and the layout is inflated again for the new
        // configuration.
        DetailAppFragment detailAppFragment = new DetailAppFragment();
        Bundle args = new Bundle();
        args.putSerializable("listAppsChild", listAppsChild);
        detailAppFragment.setArguments(args);
        if (getActivity() == null) throw new AssertionError();
        getParentFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.frameLayout, detailAppFragment)
                .addToBackStack(null)
                .commit();
    }

}
