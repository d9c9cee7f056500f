/*
 * Drives the app's first run in Robolectric and prints what each screen and dialog shows. start
 * answers the storage dialog and grants the permission, then answers the install dialog and allows
 * package installs. It then resumes the splash screen, launches the activity it started, fills in
 * the key and waits for the result of sign-in. Each step reads the latest dialog or the next
 * started Intent, so the steps must run in this order. launch and showDialog print through show
 * and print, which walk the view tree.
 */
package com.ms.apps;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host here, Robolectric (run by ./start KEY, with the server stand-in up):
 * launches the manifest's launcher activity, answers the storage and install prompts as a user
 * would, types the key into the sign-in form, presses sign in and prints what each screen and
 * dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Must run before the app builds its first Retrofit, so sign-in callbacks are delivered on
        // the main looper.
        Host.androidRetrofit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher Intent names its component, and Host.launch loads that activity class by
        // name.
        ActivityController<? extends Activity> splash = launch(launch);

        Dialog storage = showDialog();
        storage.findViewById(R.id.buttonOK).performClick();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // activity is read only once.
        System.out.println("> OK, then Allow in the system's prompt: "
                + shadowOf(splash.get()).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Robolectric shows no system prompt, so the permission is granted on the shadow and the
        // result is handed to the activity directly, as the prompt would return it.
        splash.get().onRequestPermissionsResult(3101993, new String[]{WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog install = showDialog();
        install.findViewById(R.id.buttonOK).performClick();
        System.out.println("> OK, then allow installing apps in the settings that open: "
                + shadowOf(splash.get()).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Pausing and resuming acts out the return from the settings screen. The next line expects
        // the splash to have started another activity by then.
        splash.pause().resume();

        Activity logIn = launch(shadowOf(splash.get()).getNextStartedActivity()).get();
        // The key comes from the "key" system property and is empty when that property is unset.
        String key = System.getProperty("key", "");
        ((EditText) logIn.findViewById(R.id.inputKey)).setText(key);
        System.out.println("> typed the key \"" + key + "\" and pressed sign in");
        logIn.findViewById(R.id.buttonSignIn).performClick();

        // Remembers the dialog that was showing before sign-in, so a new one can be told apart by
        // identity.
        Dialog before = ShadowDialog.getLatestDialog();
        // A one-element array lets the lambda store the Intent it finds.
        Intent[] next = new Intent[1];
        // Polls for up to 20 s until either an activity is started or a new dialog appears.
        // Because the Intent is checked first, an activity wins when both are there.
        Host.idleUntil(() -> (next[0] = shadowOf(logIn).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != before);
        // When neither came before the timeout, the sign-in screen is printed as it stands.
        if (next[0] != null) launch(next[0]);
        else if (ShadowDialog.getLatestDialog() != before) showDialog();
        else show("after 20 s, sign-in", logIn.getWindow().getDecorView());
    }

    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Host.launch(intent);
        show("screen " + controller.get().getClass().getSimpleName(), controller.get().getWindow().getDecorView());
        return controller;
    }

    private Dialog showDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("dialog", dialog.getWindow().getDecorView());
        return dialog;
    }

    private static void show(String what, View root) {
        System.out.println("== " + what);
        print(root);
    }

    /**
     * Skips any view that is not VISIBLE, together with its whole subtree. An empty TextView shows
     * its hint in parentheses, so a hint Key prints "(Key)". A TextView with neither text nor hint
     * prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean empty = text.getText().length() == 0;
            String shown = empty && text.getHint() != null ? "(" + text.getHint() + ")" : text.getText().toString();
            if (!shown.isEmpty()) System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
