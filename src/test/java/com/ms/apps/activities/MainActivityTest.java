/*
 * Starts MainActivity signed in with seven apps and a ListSettings whose unset fields hold
 * "String_null", then drives it through drawer. drawer selects a menu item and idles the main
 * looper. The tests check themes that are stored in SQLiteDB and applied after recreate, the
 * settings fragment, the share items and the other drawer jobs, back at the root, and OneSignal
 * setup as seen in the log.
 */
package com.ms.apps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.ms.apps.R;
import com.ms.apps.SignedIn;
import com.ms.apps.db.SQLiteDB;
import com.ms.apps.fragments.SettingsFragment;
import com.ms.apps.models.ListSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The drawer's jobs, the toolbars' share icons and back, behind the key check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The value the settings hold for an unset field; the settings test expects rows with this
     * value to be hidden.
     */
    private static final String NULL = "String_null";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two links are set and the remaining link fields are NULL, which lets the settings test tell
     * shown rows from hidden ones.
     */
    private final ListSettings settings = new ListSettings("Store", "Apps and games", NULL,
            "https://example.com/site", NULL, NULL, "https://example.com/youtube", NULL, NULL, NULL, NULL);

    private ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class, SignedIn.intent(app, SignedIn.apps(), settings)).setup();
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        // Idling runs the work that the item posts, such as fragment transactions and dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachThemeIsStoredAndAppliedAfterRecreateAndCancelClosesTheSheet() {
        ActivityController<MainActivity> controller = start();
        // Each row holds the sheet's button, the style it stores and the colour that style gives
        // colorPrimary. FirstStyle comes last, so the loop ends on the starting theme.
        int[][] styles = {{R.id.second_style, R.style.SecondStyle, R.color.second}, {R.id.third_style, R.style.ThirdStyle, R.color.third},
                {R.id.fourth_style, R.style.FourthStyle, R.color.fourth}, {R.id.first_style, R.style.FirstStyle, R.color.first}};
        for (int[] style : styles) {
            drawer(controller.get(), R.id.themes);
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            sheet.findViewById(style[0]).performClick();
            assertFalse(sheet.isShowing());
            // Index 1 of getData is the stored style id as text, the same form that SignedIn
            // writes.
            assertEquals(String.valueOf(style[1]), new SQLiteDB(app).getData()[1]);
            // recreate rebuilds the activity so the stored style takes effect, and
            // controller.get() then returns the new instance.
            controller.recreate();
            TypedValue color = new TypedValue();
            controller.get().getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
            assertEquals(app.getColor(style[2]), color.data);
        }
        drawer(controller.get(), R.id.themes);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cancelDialog).performClick();
        assertFalse(sheet.isShowing());
        // Cancel closes the sheet and leaves FirstStyle stored, as the last loop round left it.
        assertEquals(String.valueOf(R.style.FirstStyle), new SQLiteDB(app).getData()[1]);
    }

    @Test
    public void settingsShowTheValuesHideUnsetRowsAndOpenLinksInABrowser() {
        MainActivity main = start().get();
        drawer(main, R.id.settings);
        SettingsFragment fragment = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View root = fragment.getView();
        assertEquals("Store", ((TextView) root.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Apps and games", ((TextView) root.findViewById(R.id.textDescription)).getText().toString());
        // The finish time is shown after a label and two spaces.
        assertTrue(((TextView) root.findViewById(R.id.textFinishedTime)).getText().toString().endsWith("  " + SignedIn.FINISHED_TIME));
        assertEquals(View.GONE, root.findViewById(R.id.imageIcon).getVisibility());
        // These links are NULL in the settings, so their rows are gone, while the website row,
        // which is set, stays visible.
        for (int id : new int[]{R.id.appSnapchat, R.id.appTiktok, R.id.appTwitter, R.id.appInstagram, R.id.appTelegram, R.id.appWhatsapp}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, root.findViewById(R.id.appWebSite).getVisibility());

        root.findViewById(R.id.appYouTube).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("https://example.com/youtube", intent.getDataString());
        assertTrue(intent.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    }

    @Test
    public void shareMoreAppsExitAndBackAtTheRoot() {
        MainActivity main = start().get();
        drawer(main, R.id.shareApp);
        // The share item and the two toolbar icons give three chooser Intents, read in the order
        // they were started.
        main.findViewById(R.id.toolbarShare).performClick();
        main.findViewById(R.id.toolbarDownloadShare).performClick();
        for (int i = 0; i < 3; i++) {
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.shareUrl)));
        }

        drawer(main, R.id.moreApps);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens apiUrl itself as the page to view.
        assertEquals(app.getString(R.string.apiUrl), more.getDataString());

        drawer(main, R.id.exitApp);
        assertTrue(main.isFinishing());

        // A fresh activity with nothing open finishes on back.
        MainActivity other = start().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushNotificationsAreSetUpWithTheAppsOneSignalId() {
        start();
        String id = app.getString(R.string.ONESIGNAL_APP_ID);
        // These are the exact messages OneSignal logs when it is initialized with the app's id.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("setAppId called with id: " + id + " changing id from: null")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Starting OneSignal initialization!")));
    }
}
