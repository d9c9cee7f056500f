/*
 * Checks MainActivity's downloads panel end to end. Each test starts the activity with two apps
 * whose URLs point at a MockWebServer, opens an app's details and presses Install. It then watches
 * the download's row in recyclerViewDownloads, the files under .ApkFile and the ListPRDModel
 * records in Realm. The dispatcher serves the same 200,000 bytes and honours a Range start with
 * 206. It can throttle the body (slow) or hold requests back (first, go, end), so a test can act
 * while a download is still running. Downloads finish on other threads, so the checks poll with
 * Host.idleUntil, and the helpers idle the main looper before they read a row.
 */
package com.ms.apps.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ms.apps.Host;
import com.ms.apps.R;
import com.ms.apps.SignedIn;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListPRDModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Downloads from an app's details, with the APK served by a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DownloadsTest {

    /**
     * The status texts that a download row shows while running, when paused and when finished. The
     * tests wait on these texts.
     */
    private static final String RUNNING = "جاري التحميل", PAUSED = "أيقاف مؤقت", DONE = "اكتمل التحميل";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * The served APK, filled in setUp from a fixed seed so that every run serves the same bytes.
     */
    private final byte[] apk = new byte[200_000];
    /**
     * Volatile because the server's dispatcher thread reads these fields, while the test thread
     * sets them.
     */
    private volatile boolean slow;
    private volatile String first; // when set, this file waits for go and every other one for tearDown
    /**
     * go releases the request whose path equals first. end holds every other request until
     * tearDown.
     */
    private final CountDownLatch go = new CountDownLatch(1), end = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(apk);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // With first set, each request blocks on a latch on the server's thread, so its
                // download gets no bytes until that latch is released.
                if (first != null) (request.getPath().equals(first) ? go : end).await();
                String range = request.getHeader("Range");
                // A header such as "bytes=5000-" yields 5000, and the body is the rest of the
                // array from that offset. With no header the whole array is sent with status 200.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
                MockResponse answer = new MockResponse().setResponseCode(range == null ? 200 : 206)
                        .setBody(new Buffer().write(apk, from, apk.length - from));
                // Sends 4096 bytes per 50 ms, so the 200,000 bytes take about 49 chunks, roughly
                // 2.4 s. That is long enough to pause or cancel partway through.
                return slow ? answer.throttleBody(4096, 50, TimeUnit.MILLISECONDS) : answer;
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // Releases both latches before shutdown, so no dispatcher thread stays blocked on them.
        end.countDown();
        go.countDown();
        server.shutdown();
    }

    private MainActivity start() {
        ArrayList<ListAppsChild> apps = new ArrayList<>();
        // Both apps sit in section "1". The rows and files are later checked under the names
        // First.apk and Second.apk.
        for (String name : new String[]{"First", "Second"}) apps.add(SignedIn.app(name, "1", server.url("/" + name + ".apk").toString()));
        // No settings are passed; only the apps and the key row matter here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignedIn.intent(app, apps, null)).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes back home, opens the app's details from the row of all apps and presses Install. */
    private static void install(MainActivity main, int app) {
        // If the panel or the details screen is open, each back press closes one of them, so the
        // home list is showing before the click.
        if (main.findViewById(R.id.clDownloader).getVisibility() == View.VISIBLE) main.onBackPressed();
        if (main.findViewById(R.id.btnInstall) != null) main.onBackPressed();
        idle();
        RecyclerView rows = main.findViewById(R.id.recyclerViewApps);
        // The first row of the home list holds its own horizontal RecyclerView of all apps, and
        // app is the position within it.
        RecyclerView items = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerviewSection);
        items.findViewHolderForAdapterPosition(app).itemView.performClick();
        idle();
        main.findViewById(R.id.btnInstall).performClick();
        idle();
    }

    private static View row(MainActivity main, int position) {
        idle();
        return ((RecyclerView) main.findViewById(R.id.recyclerViewDownloads)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(MainActivity main, int position) {
        return ((TextView) row(main, position).findViewById(R.id.downloadStatus)).getText().toString();
    }

    private static int count(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerViewDownloads)).getAdapter().getItemCount();
    }

    private File apkFile(String name) {
        // Finished files land in the .ApkFile folder of the external files dir. A download in
        // progress writes to name plus ".temp".
        return new File(app.getExternalFilesDir("/") + "/.ApkFile/" + name);
    }

    private static ArrayList<String> stored() {
        ArrayList<String> titles = new ArrayList<>();
        // Reads Realm's default instance. Titles come back in findAll's order, which the tests
        // compare as a list string.
        for (ListPRDModel model : Realm.getDefaultInstance().where(ListPRDModel.class).findAll()) titles.add(model.getDownload_title());
        return titles;
    }

    @Test
    public void installDownloadsTheApkOnTopOfTheListAndOpensTheInstaller() throws Exception {
        MainActivity main = start();
        install(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clDownloader).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clListApps).getVisibility());
        assertEquals("First.apk", ((TextView) row(main, 0).findViewById(R.id.downloadAppName)).getText().toString());
        assertEquals("[First.apk]", stored().toString());
        // The download runs on another thread; the loop polls the row's status for up to 20 s.
        assertTrue(Host.idleUntil(() -> DONE.equals(status(main, 0))));
        assertArrayEquals(apk, Files.readAllBytes(apkFile("First.apk").toPath()));
        View done = row(main, 0);
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.progressBar)).getProgress());
        // 200,000 bytes divided by 1024 twice is about 0.1907, which is shown with two decimals as
        // 0.19Mb.
        assertEquals("0.19Mb", ((TextView) done.findViewById(R.id.downloadTotalBytes)).getText().toString());
        assertFalse(done.findViewById(R.id.downloadPause).isEnabled());

        done.findViewById(R.id.downloadInstall).performClick();
        // The install button opens a viewer for the package MIME type through a content URI under
        // the app's provider authority.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertEquals("com.ms.apps.provider", installer.getData().getAuthority());

        // Installing the same app again shows the app_is_found toast and adds no second row.
        install(main, 0);
        assertEquals(app.getString(R.string.app_is_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(main));
        install(main, 1);
        // The newest download takes the top row, and its record is appended after the first one.
        assertEquals("Second.apk", ((TextView) row(main, 0).findViewById(R.id.downloadAppName)).getText().toString());
        assertEquals("[First.apk, Second.apk]", stored().toString());
    }

    @Test
    public void pauseStopsARunningDownloadAndResumeGoesOnFromThePartialFile() throws Exception {
        slow = true;
        MainActivity main = start();
        install(main, 0);
        // Waits until the temp file holds bytes, so the pause reaches a download that is actually
        // running.
        assertTrue(Host.idleUntil(() -> RUNNING.equals(status(main, 0)) && apkFile("First.apk.temp").length() > 0));
        row(main, 0).findViewById(R.id.downloadPause).performClick();
        assertTrue(Host.idleUntil(() -> PAUSED.equals(status(main, 0))));
        // A chunk may still be written after the status changes, so the wait lets the partial
        // length settle before it is measured.
        Thread.sleep(200); // the download thread's last chunk
        long partial = apkFile("First.apk.temp").length();
        assertTrue(partial < apk.length);

        slow = false;
        row(main, 0).findViewById(R.id.downloadPause).performClick();
        assertTrue(Host.idleUntil(() -> DONE.equals(status(main, 0))));
        // The first recorded request is the original download. The second is the resumed one,
        // which must ask for the bytes after the partial file.
        server.takeRequest();
        // For example, a partial file of 40960 bytes must send "bytes=40960-", and the dispatcher
        // answers with the rest of the array and 206.
        assertEquals("bytes=" + partial + "-", server.takeRequest().getHeader("Range"));
        assertArrayEquals(apk, Files.readAllBytes(apkFile("First.apk").toPath()));
    }

    @Test
    public void cancelRemovesTheEntryItsRecordAndItsFilesFinishedOrNot() throws Exception {
        MainActivity main = start();
        install(main, 0);
        install(main, 1);
        assertTrue(Host.idleUntil(() -> DONE.equals(status(main, 0)) && DONE.equals(status(main, 1))));
        // Row 0 holds Second.apk, the newer of the two downloads.
        View second = row(main, 0).findViewById(R.id.downloadCancel);
        second.performClick();
        // Clicked twice: two "deleted1" log entries are awaited, yet only one row and one record
        // may go.
        second.performClick();
        assertTrue(Host.idleUntil(() -> ShadowLog.getLogsForTag("deleted1").size() == 2));
        assertEquals(1, count(main));
        assertEquals("[First.apk]", stored().toString());
        row(main, 0).findViewById(R.id.downloadCancel).performClick();
        assertTrue(Host.idleUntil(() -> count(main) == 0));
        assertEquals("[]", stored().toString());
        assertFalse(apkFile("First.apk").exists());

        // The second half cancels a download while it is still running.
        slow = true;
        install(main, 1);
        assertTrue(Host.idleUntil(() -> RUNNING.equals(status(main, 0)) && apkFile("Second.apk.temp").length() > 0));
        row(main, 0).findViewById(R.id.downloadCancel).performClick();
        assertTrue(Host.idleUntil(() -> count(main) == 0));
        assertEquals("[]", stored().toString());
        // Gives the download thread time to stop writing before the files are checked. Neither the
        // temp file nor the final file may remain.
        Thread.sleep(200);
        assertFalse(apkFile("Second.apk.temp").exists());
        assertFalse(apkFile("Second.apk").exists());
    }

    @Test
    public void thePanelOpensFromTheDrawerClosesByArrowOrBackAndTheStoredDownloadsReturnNewestFirst() throws Exception {
        MainActivity main = start();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The loop runs twice: the first round closes the panel with the toolbar's navigation
        // arrow, found as its ImageButton child, and the second round closes it with back.
        for (int close = 0; close < 2; close++) {
            main.onNavigationItemSelected(nav.getMenu().findItem(R.id.downloader));
            assertEquals(View.VISIBLE, main.findViewById(R.id.clDownloader).getVisibility());
            if (close == 0) {
                Toolbar toolbar = main.findViewById(R.id.toolbarDownloader);
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
                }
            } else {
                main.onBackPressed();
            }
            assertEquals(View.INVISIBLE, main.findViewById(R.id.clDownloader).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.clListApps).getVisibility());
        }
        // Back with the panel open closes the panel and does not finish the activity.
        assertFalse(main.isFinishing());

        install(main, 0);
        install(main, 1);
        assertTrue(Host.idleUntil(() -> DONE.equals(status(main, 0)) && DONE.equals(status(main, 1))));
        // A new MainActivity reads the stored records back from Realm and lists the newest first,
        // with the finished status kept.
        MainActivity again = start();
        assertEquals(2, count(again));
        assertEquals("Second.apk", ((TextView) row(again, 0).findViewById(R.id.downloadAppName)).getText().toString());
        assertEquals("First.apk", ((TextView) row(again, 1).findViewById(R.id.downloadAppName)).getText().toString());
        assertEquals(DONE, status(again, 1));
    }

    @Test
    @Config(qualifiers = "w400dp-h400dp")
    public void aDownloadUpdatesOnlyTheRowOfItsAppWhenTheListScrolls() throws Exception {
        start();
        Realm realm = Realm.getDefaultInstance();
        // Twelve records are written straight into Realm before the second start, which then lists
        // them together with their downloads.
        for (int i = 0; i < 12; i++) {
            ListPRDModel model = new ListPRDModel();
            model.setDownload_link(server.url("/D" + i + ".apk").toString());
            model.setDownload_title("D" + i + ".apk");
            realm.executeTransaction(r -> r.copyToRealm(model));
        }
        // Only /D11.apk will be released by go. Every other download waits on end until tearDown,
        // so only one row can reach the finished status.
        first = "/D11.apk";
        MainActivity main = start();
        // Keeps the status view of the top row, which holds D11.apk as the newest record.
        TextView top = row(main, 0).findViewById(R.id.downloadStatus);
        RecyclerView list = main.findViewById(R.id.recyclerViewDownloads);
        for (int i = 0; i < 8; i++) { // three rows show at a time: the top row's views are reused below
            list.scrollBy(0, 100);
            idle();
        }
        go.countDown();
        // Waits until that captured view reads the finished status after the list has scrolled.
        assertTrue(Host.idleUntil(() -> DONE.equals(top.getText().toString())));
        // None of the rows now on screen, which belong to other records, may show the finished
        // status.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotEquals(DONE, ((TextView) list.getChildAt(i).findViewById(R.id.downloadStatus)).getText().toString());
        }
        // Back at the top, D11.apk's own row shows that it finished.
        list.scrollToPosition(0);
        assertEquals(DONE, status(main, 0));
    }
}
