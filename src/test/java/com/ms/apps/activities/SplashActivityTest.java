/*
 * Robolectric tests of the launcher flow. Launching shows a storage dialog; its OK button asks for
 * WRITE_EXTERNAL_STORAGE, and the test hands the result to onRequestPermissionsResult itself. Once
 * storage is granted, a second dialog sends the user to the system's unknown-sources settings, and
 * resuming with installs allowed starts LogInActivity. The other tests check that Cancel or a
 * denied permission finishes the activity, and that a theme id stored in SQLiteDB under "key" is
 * applied at launch.
 */
package com.ms.apps.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import com.ms.apps.Host;
import com.ms.apps.R;
import com.ms.apps.db.SQLiteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity; it asks for storage access first. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // Resolving the launcher intent from the manifest means no test names the splash class. If
        // the manifest's launcher activity changes, these tests follow it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Host.launch(launch);
        // The storage dialog is checked straight after launch, so it must appear during the start
        // lifecycle, before any click.
        assertEquals(app.getString(R.string.please_allow_us_access_to_storage), shownMessage());
        return controller;
    }

    private static String shownMessage() {
        // Reads the most recent dialog Robolectric recorded, so after each click this sees
        // whichever dialog the activity opened last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewError)).getText().toString();
    }

    private static void grantStorage(Activity splash, int result) {
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        // Clicking OK must have triggered a permission request, and the first permission in it
        // must be write storage.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Only a granted result changes Robolectric's permission state, so a later self-check in
        // the activity agrees with the result passed on. A denied result leaves the permission
        // ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(splash.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Robolectric never answers a permission request by itself, so the callback is called
        // directly with request code 3101993 and the chosen result.
        splash.onRequestPermissionsResult(3101993, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    @Test
    public void launcherReachesSignInOnceStorageAndInstallsAreGranted() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity splash = controller.get();
        grantStorage(splash, PackageManager.PERMISSION_GRANTED);
        // Taking the permission prompt off the queue of started intents makes the call after the
        // next click return the settings intent.
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt

        assertEquals(app.getString(R.string.please_allow_install_apps), shownMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Flags the package manager as allowing installs. The pause and resume that follow stand
        // in for coming back from the settings screen.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        controller.pause().resume();

        // A finishing splash is not returned to by pressing back from sign-in.
        assertEquals(LogInActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelClosesAndADeniedPermissionClosesTheTask() throws Exception {
        Activity splash = launch().get();
        // Cancel on the first dialog is enough to finish the activity. A second launch in the same
        // test then gets its own dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        assertTrue(splash.isFinishing());

        Activity denied = launch().get();
        grantStorage(denied, PackageManager.PERMISSION_DENIED);
        assertTrue(denied.isFinishing());
    }

    @Test
    public void theStoredThemeIsApplied() throws Exception {
        // The style's resource id is stored as a string. The assertion below holds only if
        // ThirdStyle resolves colorPrimary to R.color.third.
        new SQLiteDB(app).insertData("key", String.valueOf(R.style.ThirdStyle));
        Activity splash = launch().get();
        TypedValue color = new TypedValue();
        // The true flag follows references, so data holds the packed colour rather than a resource
        // id.
        splash.getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
        assertEquals(app.getColor(R.color.third), color.data);
    }
}
