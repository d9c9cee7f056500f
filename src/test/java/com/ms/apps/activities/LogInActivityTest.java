/*
 * Drives LogInActivity against a MockWebServer that is started on apiUrl's port, so the app's
 * requests reach it. signIn queues one answer, types a key and presses sign in. shownMessage waits
 * for a new dialog and reads its error text, and sent takes the next recorded request and parses
 * its JSON body. The tests cover each Checked_0x status, failed answers, a stored key, paste, the
 * buy link and the no-network dialog.
 */
package com.ms.apps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.ms.apps.Host;
import com.ms.apps.R;
import com.ms.apps.db.SQLiteDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Sign-in against a local server on apiUrl's port that, like the stand-in, never accepts a key. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Runs before the activity builds Retrofit, so replies reach the main looper, where the
        // dialogs are shown.
        Host.androidRetrofit();
        // The port must be the one in apiUrl for the app's calls to arrive here; start fails if
        // that port is taken.
        server.start(HttpUrl.get(app.getString(R.string.apiUrl)).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private LogInActivity signIn(String key, MockResponse answer) {
        // The answer is queued before the click, because MockWebServer replies from its queue in
        // order.
        server.enqueue(answer);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputKey)).setText(key);
        activity.findViewById(R.id.buttonSignIn).performClick();
        return activity;
    }

    private static MockResponse status(String status) {
        // For example, status("ERROR_EXPIRED") gives the body {"Checked_0x":"ERROR_EXPIRED"}.
        return new MockResponse().setBody("{\"Checked_0x\":\"" + status + "\"}");
    }

    private static String shownMessage(Dialog before) throws InterruptedException {
        // Compares dialogs by identity with the one from before the action. The wait lasts up to
        // 20 s, since the reply arrives on another thread.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != before));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewError)).getText().toString();
    }

    private JsonObject sent(String path) throws InterruptedException {
        // takeRequest blocks until a request arrives, so it also waits for the activity's call.
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        return new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void eachRefusalOfTheKeyShowsItsMessage() throws Exception {
        // Each row holds the key typed, the status returned and the message expected. An empty key
        // is still sent, and an unknown status gets error_in_your_key.
        String[][] cases = {
                {"", "ERROR_ON_POST", app.getString(R.string.error_on_post)},
                {"k1", "Not_Found_Code", app.getString(R.string.not_found_code)},
                {"k2", "ERROR_EXPIRED", app.getString(R.string.error_expired)},
                {"k3", "ERROR_ON_INFO", app.getString(R.string.error_on_info)},
                {"k4", "ERROR_ON_SERVER_UPDATE", app.getString(R.string.error_on_server_update)},
                {"k5", "SOMETHING_ELSE", app.getString(R.string.error_in_your_key)},
        };
        for (String[] c : cases) {
            Dialog before = ShadowDialog.getLatestDialog();
            LogInActivity activity = signIn(c[0], status(c[1]));
            // The status is the assertion's message, so a failure names its case.
            assertEquals(c[1], c[2], shownMessage(before));
            JsonObject body = sent("/api.php");
            assertEquals(c[0], body.get("key").getAsString());
            assertEquals(app.getString(R.string.token), body.get("token").getAsString());
            // The sign-in button is visible again after each refusal, which lets the next round
            // press it.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonSignIn).getVisibility());
        }
    }

    @Test
    public void failedAnswersShowTheServerErrorAndALostConnectionTheNetworkDialog() throws Exception {
        // A 500 reply and a body without Checked_0x both end in the error_in_server toast.
        for (MockResponse answer : new MockResponse[]{new MockResponse().setResponseCode(500), new MockResponse().setBody("{}")}) {
            signIn("key", answer);
            assertTrue(Host.idleUntil(() -> app.getString(R.string.error_in_server).equals(ShadowToast.getTextOfLatestToast())));
            // Resets the toasts so the next wait cannot match the previous one.
            ShadowToast.reset();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        // A socket closed at once leads to the connection error shown in a dialog instead of a
        // toast.
        signIn("key", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(app.getString(R.string.error_in_connection), shownMessage(before));
    }

    @Test
    public void aStoredKeySignsInAutomaticallyBehindTheLoadingLayout() throws Exception {
        // With a key row stored, the activity signs in on create without any click.
        new SQLiteDB(app).insertData("stored-key", String.valueOf(R.style.FirstStyle));
        Dialog before = ShadowDialog.getLatestDialog();
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // The request is taken before any answer is queued, so the call stays pending and the
        // loading layout is still showing for the checks below.
        assertEquals("stored-key", sent("/api.php").get("key").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLoading).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llMain).getVisibility());
        server.enqueue(status("ERROR_EXPIRED"));
        assertEquals(app.getString(R.string.error_expired), shownMessage(before));
        // After the refusal the form is shown again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void pasteTakesTheClipboardsTextAndAnEmptyClipboardChangesNothing() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.inputKey);
        input.setText("typed");
        activity.findViewById(R.id.buttonPaste).performClick();
        // With nothing on the clipboard, the typed text stays as it was.
        assertEquals("typed", input.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "pasted-key"));
        activity.findViewById(R.id.buttonPaste).performClick();
        assertEquals("pasted-key", input.getText().toString());
    }

    @Test
    public void buyKeyOpensItsPageInABrowserApp() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        activity.findViewById(R.id.buttonBuyKey).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.buyKeyUrl), intent.getDataString());
        // The Intent's selector carries CATEGORY_APP_BROWSER, so the page opens in a browser app.
        assertTrue(intent.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    }

    @Test
    public void withoutNetworkTheBlockingDialogOffersWifiSettingsAndReload() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both network types set to null, the activity finds no connection on create and
        // shows the blocking dialog.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_in_connection), ((TextView) dialog.findViewById(R.id.txtViewError)).getText().toString());
        Button wifi = dialog.findViewById(R.id.buttonOK);
        Button reload = dialog.findViewById(R.id.buttonCancel);
        assertEquals(app.getString(R.string.open_internet), wifi.getText().toString());
        assertEquals(app.getString(R.string.reload), reload.getText().toString());

        wifi.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The dialog stays open after the Wi-Fi settings are opened.
        assertTrue(dialog.isShowing());
        activity.findViewById(R.id.buttonSignIn).performClick();
        // Pressing sign in while offline sends nothing to the server.
        assertEquals(0, server.getRequestCount());

        // Once Wi-Fi is connected, reload closes the dialog and a sign-in reaches the server
        // again.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        reload.performClick();
        assertTrue(!dialog.isShowing());
        Dialog before = ShadowDialog.getLatestDialog();
        server.enqueue(status("Not_Found_Code"));
        activity.findViewById(R.id.buttonSignIn).performClick();
        assertEquals(app.getString(R.string.not_found_code), shownMessage(before));
    }
}
