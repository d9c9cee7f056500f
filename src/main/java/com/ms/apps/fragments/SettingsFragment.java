/*
 * Shows an about/settings screen filled from a ListSettings object and a finished-time string
 * passed in the fragment's arguments. onCreateView inflates the layout, binds every view in
 * initial(), then fills them in fetchBundle(). Any field equal to the STRING_NULL marker hides its
 * row. Any social link that is set makes its row open that link in a browser app. On each resume
 * the fragment asks the hosting MainActivity to make its edit text invisible.
 */
package com.ms.apps.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ms.apps.R;
import com.ms.apps.activities.MainActivity;
import com.ms.apps.models.ListSettings;

public class SettingsFragment extends Fragment {

    // Value that marks a settings field as unset
    private static final String STRING_NULL = "String_null";

    /**
     * Inflated layout, set in onCreateView before initial() looks up child views in it.
     */
    private View root;

    private TextView textTitle;
    private LinearLayout appTitle;
    private TextView textDescription;
    private LinearLayout appDescription;
    private ImageView imageIcon;
    private LinearLayout appWebSite;
    private LinearLayout appYouTube;
    private LinearLayout appTwitter;
    private LinearLayout appInstagram;
    private LinearLayout appTelegram;
    private LinearLayout appWhatsapp;
    private LinearLayout appSnapchat;
    private LinearLayout appTiktok;
    private TextView textFinishedTime;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * arrives through arguments instead.
     */
    public SettingsFragment() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_settings, container, false);
        // initial() must run before fetchBundle(), because fetchBundle() writes to the view fields
        // that initial() assigns.
        initial();
        fetchBundle();
        return root;
    }

    private void initial() {
        textTitle = root.findViewById(R.id.textTitle);
        appTitle = root.findViewById(R.id.appTitle);
        textDescription = root.findViewById(R.id.textDescription);
        appDescription = root.findViewById(R.id.appDescription);
        textFinishedTime = root.findViewById(R.id.textFinishedTime);
        imageIcon = root.findViewById(R.id.imageIcon);
        appWebSite = root.findViewById(R.id.appWebSite);
        appYouTube = root.findViewById(R.id.appYouTube);
        appTwitter = root.findViewById(R.id.appTwitter);
        appInstagram = root.findViewById(R.id.appInstagram);
        appTelegram = root.findViewById(R.id.appTelegram);
        appWhatsapp = root.findViewById(R.id.appWhatsapp);
        appSnapchat = root.findViewById(R.id.appSnapchat);
        appTiktok = root.findViewById(R.id.appTiktok);
    }

    private void fetchBundle() {
        Bundle bundle = getArguments();
        // With no arguments, the views keep their layout defaults and no row is hidden or made
        // clickable.
        if (bundle !=  null) {
            // The arguments must hold a ListSettings under "listSettings" with no null fields,
            // since each field is compared with equals before use.
            ListSettings listSettings = (ListSettings) bundle.getSerializable("listSettings");
            String finishedTime = bundle.getString("finishedTime");

            if (!listSettings.getTitle().equals(STRING_NULL)) {
                textTitle.setText(listSettings.getTitle());
            } else {
                // Hides the whole enclosing row, not just the TextView.
                appTitle.setVisibility(View.GONE);
            }
            if (!listSettings.getDescription().equals(STRING_NULL)) {
                textDescription.setText(listSettings.getDescription());
            } else {
                appDescription.setVisibility(View.GONE);
            }
            if (!listSettings.getIcon().equals(STRING_NULL)) {
                // Glide.with needs the host activity as its context, so a detached fragment stops
                // here with an AssertionError.
                if (getActivity() == null) {
                    throw new AssertionError();
                }
                // Glide loads the icon string asynchronously, showing the launcher icon while it
                // loads and if loading fails.
                Glide.with(getActivity())
                        .load(listSettings.getIcon())
                        .fitCenter()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageIcon);
            } else {
                imageIcon.setVisibility(View.GONE);
            }
            // Keeps the text already in the layout and adds two spaces and the passed time after
            // it.
            textFinishedTime.setText(textFinishedTime.getText() + "  " + finishedTime);

            setting(appWebSite, listSettings.getWebSite());
            setting(appYouTube, listSettings.getYouTube());
            setting(appTwitter, listSettings.getTwitter());
            setting(appInstagram, listSettings.getInstagram());
            setting(appTelegram, listSettings.getTelegram());
            setting(appWhatsapp, listSettings.getWhatsapp());
            setting(appSnapchat, listSettings.getSnapchat());
            setting(appTiktok, listSettings.getTikTok());
        }
    }

    /**
     * Either hides the row when the link equals the marker, or wires a click that opens the link;
     * the lambda captures the link string.
     */
    private void setting(View view, String link) {
        if (!link.equals(STRING_NULL)) {
            view.setOnClickListener(v -> {
                // The selector intent with CATEGORY_APP_BROWSER makes the system open the URI in a
                // browser app, even where another app could claim that link.
                Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            throw new AssertionError();
        }
        ((MainActivity) getActivity()).editTextVisibility(View.INVISIBLE);
    }
}
