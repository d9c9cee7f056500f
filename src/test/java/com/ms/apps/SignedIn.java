/*
 * Builds the state that MainActivity expects after a successful sign-in. intent stores a key row
 * with FirstStyle in SQLiteDB, then returns an Intent that carries the apps, three sections, the
 * settings and FINISHED_TIME. app makes one list entry from a name, a section id and a URL, and
 * apps makes a fixed list of seven entries.
 */
package com.ms.apps;

import android.app.Application;
import android.content.Intent;

import com.ms.apps.activities.MainActivity;
import com.ms.apps.db.SQLiteDB;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListSectionsChild;
import com.ms.apps.models.ListSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Where the tests of the screens behind the key check begin: the row that a successful sign-in
 * stores, and the Intent with the extras that LogInActivity's chain builds for MainActivity.
 */
public final class SignedIn {

    public static final String FINISHED_TIME = "2027-01-31 12:00";

    private SignedIn() { }

    public static ListAppsChild app(String name, String sectionId, String url) {
        // The package name is the lower-cased name under a fixed prefix, so "App3" becomes
        // "com.example.app3".
        return new ListAppsChild("", "Section " + sectionId, name, "1.2.3", "com.example." + name.toLowerCase(),
                "2026-12-01", url, sectionId, "12 Mb", "About " + name);
    }

    public static Intent intent(Application app, ArrayList<ListAppsChild> apps, ListSettings settings) {
        // The key row is written before the Intent is returned, so it already exists when the
        // activity starts. The second value is the style's resource id stored as text.
        new SQLiteDB(app).insertData("bought-key", String.valueOf(R.style.FirstStyle));
        ArrayList<ListSectionsChild> sections = new ArrayList<>(Arrays.asList(
                new ListSectionsChild("0", "all", "All"),
                new ListSectionsChild("1", "games", "Games"),
                new ListSectionsChild("2", "tools", "Tools")));
        return new Intent(app, MainActivity.class)
                .putExtra("listAppsChildren", apps)
                .putExtra("listSectionChildren", sections)
                .putExtra("listSettings", settings)
                .putExtra("finishedTime", FINISHED_TIME);
    }

    public static ArrayList<ListAppsChild> apps() {
        ArrayList<ListAppsChild> apps = new ArrayList<>();
        // Even numbers go to section "2" and odd numbers to section "1". That puts App1, App3,
        // App5 and App7 in section 1 and App2, App4 and App6 in section 2, each with a URL ending
        // in its own name.
        for (int i = 1; i <= 7; i++) apps.add(app("App" + i, i % 2 == 0 ? "2" : "1", "http://localhost/App" + i));
        return apps;
    }
}
