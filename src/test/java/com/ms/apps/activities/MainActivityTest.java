package com.ms.apps.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ms.apps.SignedIn;
import com.ms.apps.models.ListSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void starts() {
        ListSettings settings = new ListSettings("T", "D", "String_null", "https://example.com", "String_null", "String_null", "String_null", "String_null", "String_null", "String_null", "String_null");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignedIn.intent(app, SignedIn.apps(), settings)).setup().get();
        assertEquals(7, MainActivity.listAppsChildren.size());
    }
}
