/*
 * Runs the main screen, which swaps between an app list area that hosts fragments and a downloader
 * area that lists downloads, with a navigation drawer for themes, settings, sharing and exit.
 * onCreate reads the stored theme id before inflating the layout so getTheme can overlay it, then
 * takes the app, section and settings data from the launching intent, mounts the root fragment and
 * opens Realm and PRDownloader. Downloads added through downloaderCallback are kept both in
 * downloadModelList, which backs the RecyclerView adapter with the newest entry first, and in
 * Realm. onClickDownloadCancel removes an entry from both places and deletes its files. The public
 * methods downloaderCallback, searching, editTextVisibility and editTextReset let other code drive
 * this activity.
 */
package com.ms.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.ms.apps.R;
import com.ms.apps.adapters.GridAppsAdapter;
import com.ms.apps.adapters.ListPRDAdapter;
import com.ms.apps.databinding.ActivityMainBinding;
import com.ms.apps.databinding.DialogSheetBinding;
import com.ms.apps.db.SQLiteDB;
import com.ms.apps.fragments.SectionAppsFragment;
import com.ms.apps.fragments.SettingsFragment;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListPRDModel;
import com.ms.apps.models.ListSectionsChild;
import com.ms.apps.models.ListSettings;
import com.onesignal.OneSignal;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ListPRDAdapter.DownloadOnClickCancel , ListPRDAdapter.DownloadLayout{
    /**
     * Static, so the lists are reachable as MainActivity fields and outlive this instance;
     * fetchBundle assigns them only when the intent has extras, so otherwise they keep whatever an
     * earlier instance stored.
     */
    public static List<ListAppsChild> listAppsChildren;
    public static List<ListSectionsChild> listSectionChildren;
    private static final String TAG = "MainActivity";
    private ActivityMainBinding binding;
    private SQLiteDB sqLiteDB;
    /**
     * Style resource id parsed from the second value of SQLiteDB data; getTheme overlays it, so it
     * has to be set before the layout is inflated.
     */
    private int theme_id;
    private View header;
    private Toolbar toolbarDownloader;
    private ListSettings listSettings;
    /*----------------- Realm -----------------*/
    private Realm realm;
    /**
     * Last entry created by downloaderCallback; it is a field so the Realm transaction lambda can
     * copy it.
     */
    private ListPRDModel model;
    /**
     * In-memory download entries, newest first; indexes here are the adapter positions, so every
     * add or remove is paired with a matching notifyItem call.
     */
    private List<ListPRDModel> downloadModelList;
    /**
     * Only created when getAllDownloads returns non-null; downloaderCallback and the cancel
     * callbacks use it without a check.
     */
    private ListPRDAdapter adapter;
    /*----------------- Realm -----------------*/
    private String finishedTime;
    /**
     * Assigned in listeners; onBackPressed reads its back stack count to tell the root screen
     * apart.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sqLiteDB = new SQLiteDB(this);
        // Parsed before inflation because inflation asks getTheme for attributes; a non-numeric or
        // empty stored value throws NumberFormatException here.
        this.theme_id = Integer.parseInt(sqLiteDB.getData()[1]);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The downloader toolbar is set as the support action bar last, so it ends up as the
        // action bar, while the drawer toggle below stays bound to the first toolbar.
        toolbarDownloader = findViewById(R.id.toolbarDownloader);
        setSupportActionBar(toolbarDownloader);

        // The toggle listens to drawer events and syncState aligns its icon with the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,binding.drawerLayout, toolbar,R.string.open, R.string.close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Kept as a field because listeners wires the header's exit button.
        header = navigationView.getHeaderView(0);
        // Order matters: fetchBundle fills listSettings before the settings item can use it, and
        // listenersDownloader opens Realm and builds the adapter that downloaderCallback needs.
        notifications();
        fetchBundle();
        listeners();
        listenersDownloader();

    }

    private void notifications(){
        // Verbose logcat output and no visual alerts; the SDK gets the application context first
        // and then the app id from string resources.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.ONESIGNAL_APP_ID));
    }

    /**
     * Each of the four style buttons stores its style resource id as a string in SQLiteDB and
     * calls recreate(), so the new instance's onCreate reads it back into theme_id; cancel only
     * dismisses.
     */
    private void bottomSheetDialog(){
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        DialogSheetBinding bottomSheetView = DialogSheetBinding.inflate(LayoutInflater.from(this));
        bottomSheetView.firstStyle.setOnClickListener(view -> {
            sqLiteDB.updateTheme(String.valueOf(R.style.FirstStyle));
            bottomSheetDialog.dismiss();
            recreate();
        });
        bottomSheetView.secondStyle.setOnClickListener(view -> {
            sqLiteDB.updateTheme(String.valueOf(R.style.SecondStyle));
            bottomSheetDialog.dismiss();
            recreate();
        });
        bottomSheetView.thirdStyle.setOnClickListener(view -> {
            sqLiteDB.updateTheme(String.valueOf(R.style.ThirdStyle));
            bottomSheetDialog.dismiss();
            recreate();
        });
        bottomSheetView.fourthStyle.setOnClickListener(view -> {
            sqLiteDB.updateTheme(String.valueOf(R.style.FourthStyle));
            bottomSheetDialog.dismiss();
            recreate();
        });
        bottomSheetView.cancelDialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(bottomSheetView.getRoot());
        bottomSheetDialog.show();
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        // Applied with force set to true, so the stored style's attributes replace the ones the
        // base theme already set.
        theme.applyStyle(theme_id, true);
        return theme;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Downloader swaps the visibility of the two areas rather than loading a fragment;
        // settings replaces the frameLayout content with a SettingsFragment carrying listSettings
        // and finishedTime and pushes it on the back stack so back returns to the previous
        // fragment.
        switch (item.getItemId()) {

            case R.id.downloader:
            binding.clListApps.setVisibility(View.INVISIBLE);
            binding.clDownloader.setVisibility(View.VISIBLE);
            break;

            case R.id.themes:
            bottomSheetDialog();
            break;

            case R.id.settings:
            SettingsFragment settingsFragment = new SettingsFragment();
            Bundle args = new Bundle();
            args.putSerializable("listSettings", listSettings);
            args.putString("finishedTime", finishedTime);
            settingsFragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frameLayout, settingsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            break;

            case R.id.shareApp:
            // Opens the system chooser with a fixed title and a text message followed by the
            // shareUrl string resource.
            ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setChooserTitle("شارك التطبيق مع أصدقائك")
                    .setText("افضل تطبيق لتحميل الالعاب والتطبيقات المدفوعة مجانا.\n" + getString(R.string.shareUrl))
                    .startChooser();
            break;

            case R.id.moreApps:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.apiUrl))));
            break;

            case R.id.exitApp:
            finish();
            break;
            default:
            break;
        }

        // Runs for every item, including exit, so the drawer is closed whichever branch ran.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    private void listeners(){
        // The header's own close button closes the drawer from the start side, the same side the
        // toggle opens.
        header.findViewById(R.id.exitMenu).setOnClickListener(view -> binding.drawerLayout.closeDrawer(GravityCompat.START));

        // Both toolbars get the same share action as the drawer's share item, so the choice is
        // available from the list and the downloader areas.
        binding.toolbarShare.setOnClickListener(view -> ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("شارك التطبيق مع أصدقائك")
                .setText("افضل تطبيق لتحميل الالعاب والتطبيقات المدفوعة مجانا.\n" + getString(R.string.shareUrl))
                .startChooser());

        binding.toolbarDownloadShare.setOnClickListener(view -> ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("شارك التطبيق مع أصدقائك")
                .setText("افضل تطبيق لتحميل الالعاب والتطبيقات المدفوعة مجانا.\n" + getString(R.string.shareUrl))
                .startChooser());
        /* -----------Start applications fragment----------- */
        fragmentManager = getSupportFragmentManager();
        // After recreate() the restored back stack already holds the root fragment.
        if (fragmentManager.getBackStackEntryCount() != 0) return;
        // Runs only on a fresh start; the root SectionAppsFragment is itself added to the back
        // stack, which is why onBackPressed treats a count of 1 as the root screen.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout,new SectionAppsFragment());
        transaction.addToBackStack(null);
        transaction.commit();
        /* -----------Start applications fragment----------- */
    }

    private void fetchBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked casts; a key that is missing from the extras yields null for that field.
            listAppsChildren = (List<ListAppsChild>) bundle.getSerializable("listAppsChildren");
            listSectionChildren = (List<ListSectionsChild>) bundle.getSerializable("listSectionChildren");
            listSettings = (ListSettings) bundle.getSerializable("listSettings");
            finishedTime = bundle.getString("finishedTime");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press is checked: if the focused view is an EditText and the press lands outside
        // its visible bounds, focus is cleared and the keyboard hidden; the event is then always
        // passed to super, so the tap still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Shows the downloader area, then adds an entry titled app_name plus ".apk" unless one with
     * that title exists. Example: app_name "Foo" gives "Foo.apk"; a second call with "Foo" finds
     * it through IsNotContains and only shows the app_is_found toast. Inserting at 0 keeps the
     * newest-first order.
     */
    public void downloaderCallback(String app_url, String app_name) {
        binding.clListApps.setVisibility(View.INVISIBLE);
        binding.clDownloader.setVisibility(View.VISIBLE);
        if (IsNotContains(app_name+".apk")) {

            model = new ListPRDModel();
            model.setDownload_link(app_url);
            model.setDownload_title(app_name+".apk");
            downloadModelList.add(0, model);
            adapter.notifyItemInserted(0);

            // Persists the entry so listenersDownloader reloads it on the next launch; the list
            // keeps the unmanaged object and the managed copy that copyToRealm returns is dropped.
            realm.executeTransaction(realm -> realm.copyToRealm(model));
        } else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_is_found), Toast.LENGTH_LONG).show();

    }

    private void listenersDownloader() {
        // Realm must be initialised and given its default configuration before getDefaultInstance;
        // allowWritesOnUiThread permits the synchronous transaction that downloaderCallback runs
        // on the main thread.
        Realm.init(getApplicationContext());

        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().allowWritesOnUiThread(true).build();
        Realm.setDefaultConfiguration(realmConfiguration);
        realm = Realm.getDefaultInstance();

        PRDownloader.initialize(getApplicationContext());
        // Enabling the library's database lets it keep download state across restarts.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();
        PRDownloader.initialize(getApplicationContext(), config);

        downloadModelList = new ArrayList<>();
        // Stored entries are reversed so that the list matches the insert-at-0 order used by
        // downloaderCallback, with the most recently added entry at the top.
        List<ListPRDModel> model = getAllDownloads();
        if (model != null) {
            if (model.size() >= 1) {
                downloadModelList.addAll(model);
                Collections.reverse(downloadModelList);
            }
            adapter = new ListPRDAdapter(this,downloadModelList, this,this);
            binding.recyclerViewDownloads.setAdapter(adapter);
            binding.recyclerViewDownloads.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // The back arrow only swaps the areas back; it does not touch the fragment back stack.
        toolbarDownloader.setNavigationIcon(R.drawable.ic_round_arrow_back_24);
        toolbarDownloader.setNavigationOnClickListener(view -> {
            binding.clListApps.setVisibility(View.VISIBLE);
            binding.clDownloader.setVisibility(View.INVISIBLE);
        });

    }

    @Override
    public void onClickDownloadCancel(TextView download_id, TextView appTitle, int position) {
        // Example: title "Foo.apk" points to .ApkFile/Foo.apk inside the app's external files
        // directory.
        File file = new File(getExternalFilesDir("/")+"/.ApkFile/"+appTitle.getText().toString());
        if (file.exists() && !file.isDirectory()) {

            // The first lambda runs on a Realm background thread; the success and error callbacks
            // come back on the calling thread, so the list and adapter are touched on the main
            // thread.
            realm.executeTransactionAsync(realm -> {
                ListPRDModel model = realm.where(ListPRDModel.class).equalTo("download_title", appTitle.getText().toString()).findFirst();
                // findFirst gives null when an earlier cancel already deleted the row, so that
                // case is skipped.
                if (model != null) model.deleteFromRealm();
            }, () -> {
                // The entry is looked up again: an earlier cancel may have moved or removed it.
                int index = positionOf(appTitle.getText().toString());
                if (index != -1) {
                    downloadModelList.remove(index);
                    adapter.notifyItemRemoved(index);
                }

                File file1 = new File(getExternalFilesDir("/")+"/.ApkFile/", appTitle.getText().toString());
                // delete returns false when the file is absent, which is only logged; removing
                // both the final file and ".temp" covers finished and partial downloads.
                boolean deleted = file1.delete();
                Log.v("deleted1",String.valueOf(deleted));

                File file2 = new File(getExternalFilesDir("/")+"/.ApkFile/", appTitle.getText().toString() + ".temp");
                boolean deleted2 = file2.delete();
                Log.v("deleted2",String.valueOf(deleted2));
            }, error -> Log.e("database", error.getMessage()));
        } else if (Status.QUEUED != PRDownloader.getStatus(Integer.parseInt(download_id.getText().toString()))) {
            // Queued downloads are left untouched
            if (Status.RUNNING == PRDownloader.getStatus(Integer.parseInt(download_id.getText().toString()))) {
                PRDownloader.pause(Integer.parseInt(download_id.getText().toString()));
            }
            realm.executeTransactionAsync(realm -> {
                ListPRDModel model = realm.where(ListPRDModel.class).equalTo("download_title", appTitle.getText().toString()).findFirst();
                if (model != null) model.deleteFromRealm();
            }, () -> {
                // The entry is looked up again: an earlier cancel may have moved or removed it.
                int index = positionOf(appTitle.getText().toString());
                if (index != -1) {
                    downloadModelList.remove(index);
                    adapter.notifyItemRemoved(index);
                }

                File file1 = new File(getExternalFilesDir("/")+"/.ApkFile/", appTitle.getText().toString());
                boolean deleted = file1.delete();
                Log.v("deleted1",String.valueOf(deleted));

                File file2 = new File(getExternalFilesDir("/")+"/.ApkFile/", appTitle.getText().toString() + ".temp");
                boolean deleted2 = file2.delete();
                Log.v("deleted2",String.valueOf(deleted2));
            }, error -> Log.e("database", error.getMessage()));
        }
    }

    /**
     * Linear scan by exact, case-sensitive title; an empty list returns true, so the first
     * download is always accepted.
     */
    public boolean IsNotContains(String appTitle) {
        if (downloadModelList.size() >= 1) {
            for (int i = 0; i < downloadModelList.size(); i++) {
                if (downloadModelList.get(i).getDownload_title().equals(appTitle)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This returns the position of the entry with this title, or -1 when there is none.
     */
    private int positionOf(String appTitle) {
        for (int i = 0; i < downloadModelList.size(); i++) {
            if (downloadModelList.get(i).getDownload_title().equals(appTitle)) {
                return i;
            }
        }
        return -1;
    }

    private RealmResults<ListPRDModel> getAllDownloads() {
        // Realm results are live, but listenersDownloader copies them into downloadModelList once,
        // so later writes reach the list only through the explicit add and remove calls.
        return realm.where(ListPRDModel.class).findAll();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the downloader area; on the list area, a back stack of 1 means only
        // the root fragment is left, so finishAffinity closes this task's activities instead of
        // popping to an empty frame.
        if(binding.clListApps.getVisibility() == View.INVISIBLE || binding.clDownloader.getVisibility() == View.VISIBLE){
            binding.clListApps.setVisibility(View.VISIBLE);
            binding.clDownloader.setVisibility(View.INVISIBLE);

        }else {
            if (fragmentManager.getBackStackEntryCount() == 1)
                finishAffinity();
            else
                super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in listenersDownloader, after the superclass teardown.
        realm.close();
    }

    @Override
    public void onClickOpenDownloadLayout() {
        binding.clListApps.setVisibility(View.INVISIBLE);
        binding.clDownloader.setVisibility(View.VISIBLE);
    }

    public void editTextVisibility(int visibility){
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.editTextSearch.setVisibility(visibility);
    }

    public void editTextReset(){
        // Clearing the text also fires any watcher added by searching, which refilters with an
        // empty query.
        binding.editTextSearch.setText("");
        binding.editTextSearch.setHint(R.string.find_your_app);
        binding.editTextSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search, 0);
    }

    public void searching(GridAppsAdapter gridAppsAdapter){
        // Each call adds another watcher; earlier ones stay attached and keep filtering the
        // adapter they were given.
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // While there is text, the hint and search icon are hidden; they return when the
                // field is emptied.
                if (!s.toString().isEmpty()) {
                    binding.editTextSearch.setHint("");
                    binding.editTextSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else {

                    binding.editTextSearch.setHint(R.string.find_your_app);
                    binding.editTextSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search, 0);
                }

                // Filters on every change using the field's full current text, not only the
                // changed range.
                gridAppsAdapter.getFilter().filter(binding.editTextSearch.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


}
