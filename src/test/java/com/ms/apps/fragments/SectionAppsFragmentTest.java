/*
 * Drives MainActivity started with SignedIn.intent and a list of apps. It checks four things: the
 * home slider holding the last five apps, one row per section, a section's grid with
 * case-insensitive search, and the details fragment opened from a row, a grid and the slider.
 * Fragment switches and list binding happen in work posted to the main looper. So every click is
 * followed by idling it before shown, row or details read the fragment in frameLayout or its
 * views. The helpers share no state and look everything up again from the activity.
 */
package com.ms.apps.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ms.apps.Host;
import com.ms.apps.R;
import com.ms.apps.SignedIn;
import com.ms.apps.activities.MainActivity;
import com.ms.apps.models.ListAppsChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TreeSet;

/** Home, a section's grid with search, and an app's details, behind the key check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SectionAppsFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(ArrayList<ListAppsChild> apps) {
        // setup() takes the activity through create, start and resume. The idle then runs work
        // those steps posted, such as the first fragment transaction.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignedIn.intent(app, apps, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The apps that the row of a section shows, by name. */
    private static String rowNames(MainActivity main, int row) {
        return names(row(main, row).findViewById(R.id.recyclerviewSection));
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        // Scrolling to each position and idling first gets it bound. Titles are joined with spaces
        // and trimmed, for example "App1 App3 App5 App7".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appTitle)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void homeShowsTheLastFiveAppsInASliderAndARowPerSection() {
        MainActivity main = start(SignedIn.apps());
        ViewPager slider = main.findViewById(R.id.appSlider);
        // The seven apps give five pages, App3 to App7, the last five. The TreeSet sorts titles,
        // so page order does not matter.
        assertEquals(5, slider.getAdapter().getCount());
        // A ViewPager keeps only pages near the current one as children. A limit of five makes all
        // five children before the titles are read.
        slider.setOffscreenPageLimit(5);
        shadowOf(Looper.getMainLooper()).idle();
        TreeSet<String> shown = new TreeSet<>();
        for (int i = 0; i < slider.getChildCount(); i++) {
            shown.add(((TextView) slider.getChildAt(i).findViewById(R.id.appTitle)).getText().toString());
        }
        assertEquals("[App3, App4, App5, App6, App7]", shown.toString());
        int page = slider.getCurrentItem();
        // Five seconds of simulated time must advance the slider by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, slider.getCurrentItem());

        // Three rows: row 0 lists all seven apps, row 1 the odd-numbered and row 2 the
        // even-numbered ones.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerViewApps)).getAdapter().getItemCount());
        assertEquals("App1 App2 App3 App4 App5 App6 App7", rowNames(main, 0));
        assertEquals("App1 App3 App5 App7", rowNames(main, 1));
        assertEquals("App2 App4 App6", rowNames(main, 2));

        // Away from home the slider's timer stops; back home a new slider advances again.
        row(main, 1).findViewById(R.id.section).performClick();
        // Commits the switch to the section grid, which should stop the home slider's timer.
        shadowOf(Looper.getMainLooper()).idle();
        page = slider.getCurrentItem();
        // The old slider is still referenced here. It must not move during ten seconds once home
        // is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(page, slider.getCurrentItem());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back home builds a new view, so the slider is looked up again rather than reusing
        // the old reference.
        ViewPager again = main.findViewById(R.id.appSlider);
        page = again.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, again.getCurrentItem());
    }

    @Test
    public void theSliderHoldsAllOfFewerThanFiveAppsAndHidesWithoutApps() {
        // Copied into an ArrayList because subList returns a view, not the ArrayList type that
        // start takes.
        ArrayList<ListAppsChild> three = new ArrayList<>(SignedIn.apps().subList(0, 3));
        assertEquals(3, ((ViewPager) start(three).findViewById(R.id.appSlider)).getAdapter().getCount());

        // With no apps, both the slider and its indicator are GONE rather than showing an empty
        // pager.
        MainActivity empty = start(new ArrayList<>());
        assertEquals(View.GONE, empty.findViewById(R.id.appSlider).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.slideIndicator).getVisibility());
    }

    @Test
    public void aSectionTitleOpensItsGridWhoseSearchIgnoresCaseAndBackClearsIt() throws Exception {
        MainActivity main = start(SignedIn.apps());
        row(main, 1).findViewById(R.id.section).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof GridAppsFragment);
        RecyclerView grid = shown(main).getView().findViewById(R.id.recyclerViewApps);
        assertEquals("App1 App3 App5 App7", names(grid));

        EditText search = main.findViewById(R.id.editTextSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Mixed-case "aPp5" must match App5 alone. Host.idleUntil waits for the adapter to hold
        // one item, and assertTrue fails if it never does.
        search.setText("aPp5");
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1));
        assertEquals("App5", names(grid));

        // Back from the grid must empty the search text and make the field INVISIBLE, not GONE.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
        assertTrue(shown(main) instanceof SectionAppsFragment);
        assertEquals(View.INVISIBLE, search.getVisibility());
    }

    @Test
    public void detailsOpenFromARowAGridAndTheSliderWithPlaceholdersForEmptyFields() {
        ArrayList<ListAppsChild> apps = SignedIn.apps();
        // Index 0 of the list replaces App1 with an app whose fields are mostly empty. Position 0
        // of row 1 below shows it, so the replacement stays in that row.
        apps.set(0, new ListAppsChild("", "", "Bare", "", "", "", "http://localhost/Bare", "1", "", ""));
        MainActivity main = start(apps);

        RecyclerView items = row(main, 1).findViewById(R.id.recyclerviewSection);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        View details = details(main);
        assertEquals("Bare", text(details, R.id.appTitle));
        String unknown = app.getString(R.string.unknown);
        // Each empty field must show R.string.unknown, and an empty description must show
        // description_empty instead.
        for (int id : new int[]{R.id.appCategory, R.id.appVersion, R.id.appUpdate, R.id.appSize, R.id.appBundle}) {
            assertEquals(unknown, text(details, id));
        }
        assertEquals(app.getString(R.string.description_empty), text(details, R.id.appDescription));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        row(main, 2).findViewById(R.id.section).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = shown(main).getView().findViewById(R.id.recyclerViewApps);
        // Row 2 holds App2, App4 and App6, so grid position 1 is App4. The asserts below check
        // each field of its details.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        details = details(main);
        assertEquals("App4", text(details, R.id.appTitle));
        assertEquals("Section 2", text(details, R.id.appCategory));
        assertEquals("1.2.3", text(details, R.id.appVersion));
        assertEquals("2026-12-01", text(details, R.id.appUpdate));
        assertEquals("12 Mb", text(details, R.id.appSize));
        assertEquals("com.example.app4", text(details, R.id.appBundle));
        assertEquals("About App4", text(details, R.id.appDescription));
        main.onBackPressed();
        // Two backs are needed: one from details to the grid, one from the grid to home.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Any laid-out page will do, since its title is read before the click and compared after.
        View page = ((ViewPager) main.findViewById(R.id.appSlider)).getChildAt(0);
        String title = text(page, R.id.appTitle);
        // On a slider page, the install button opens the app's details.
        page.findViewById(R.id.appInstall).performClick();
        assertEquals(title, text(details(main), R.id.appTitle));
    }

    private static View row(MainActivity main, int position) {
        RecyclerView rows = main.findViewById(R.id.recyclerViewApps);
        // Unlike names, this does no scrolling. It returns a view only for rows already laid out,
        // and fails with a null holder otherwise.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View details(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails at once if the click did not open the details fragment, rather than on a missing
        // view later.
        assertTrue(shown(main) instanceof DetailAppFragment);
        return shown(main).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
