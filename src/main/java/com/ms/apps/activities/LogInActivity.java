/*
 * Runs the sign-in screen. On start it reads a saved key and style from the local SQLite store,
 * and if a key is saved it signs in on its own; otherwise it waits for the sign-in button. A
 * sign-in is a chain of four asynchronous Retrofit requests: registration, app list, settings and
 * sections. Each request starts only from the success callback of the one before it. The last one
 * puts all results into an Intent for MainActivity and closes this screen. A failure anywhere in
 * the chain restores the form and button views and shows a toast, an error dialog or the
 * no-connection dialog.
 */
package com.ms.apps.activities;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonSyntaxException;
import com.ms.apps.R;
import com.ms.apps.api.Api;
import com.ms.apps.databinding.ActivityLogInBinding;
import com.ms.apps.db.SQLiteDB;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListAppsParent;
import com.ms.apps.models.ListRegister;
import com.ms.apps.models.ListSectionsChild;
import com.ms.apps.models.ListSectionsParent;
import com.ms.apps.models.ListSettings;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogInActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other method uses it; the loading helpers and every callback
     * reach the views through it.
     */
    private ActivityLogInBinding binding;
    /**
     * Both are filled from string resources in onCreate; apiUrl is the base URL given to each of
     * the four Retrofit builders.
     */
    private String token = "", apiUrl = "";
    /**
     * Assigned only in listeners(); the registration callback uses it to save the key, so
     * listeners() must have run before any registration.
     */
    private SQLiteDB sqLiteDB;
    /**
     * Style resource id read from the store; 0 means none is saved, and getTheme then leaves the
     * default theme unchanged.
     */
    private int theme_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A local variable that hides the field; it is used here only to read the stored style.
        SQLiteDB sqLiteDB = new SQLiteDB(LogInActivity.this);
        if (sqLiteDB.isDatabaseExist()) {
            String[] data = sqLiteDB.getData();
            // getData holds the key at index 0 and the style id at index 1. The length check keeps
            // index 1 from being read on a shorter array, and an empty string is skipped so
            // parseInt is never given "". The id is saved as a decimal string by
            // String.valueOf(R.style.FirstStyle) and is turned back into an int here.
            if (data.length >= 2) {
                if (!data[1].equals(""))
                    theme_id = Integer.parseInt(data[1]);
            }
        }

        // theme_id is already set at this point, so getTheme can apply the stored style while the
        // layout is built.
        binding = ActivityLogInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both values are loaded before listeners(), which may start a request straight away.
        token = getString(R.string.token);
        apiUrl = getString(R.string.apiUrl);

        // Connectivity is checked only here. When offline, no button listeners are attached until
        // the Reload button in the no-connection dialog calls listeners().
        if (isNetworkConnected())
            listeners();
        else
            noInternetAccess();
    }

    @Override
    public Resources.Theme getTheme() {
        // applyStyle with force set to true lets the stored style override attributes the base
        // theme already defines.
        Resources.Theme theme = super.getTheme();
        // apply the stored style only when one has been saved
        if (theme_id != 0)
            theme.applyStyle(theme_id, true);
        return theme;
    }

    private void listeners() {

        // One map serves both the automatic sign-in and every button click. Each path overwrites
        // the same three entries, and the map is then passed to registration and later to
        // fetchListApps.
        HashMap<String, String> map = new HashMap<>();
        sqLiteDB = new SQLiteDB(LogInActivity.this);
        if (sqLiteDB.isDatabaseExist()) {
            String[] data = sqLiteDB.getData();
            // A non-empty stored key starts sign-in at once and swaps the form for the loading
            // panel.
            if (!data[0].equals("")) {
                loadingLayout(true);
                map.put("key", data[0]);
                map.put("udid", getId());
                map.put("token", token);
                registration(map);
            }
        }

        binding.buttonSignIn.setOnClickListener(v -> {
            // The typed key replaces any stored key in the map. An empty field is still sent, and
            // the server's status code decides the outcome.
            map.put("key", binding.inputKey.getText().toString());
            map.put("udid", getId());
            map.put("token", token);
            registration(map);
        });

        binding.buttonPaste.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            try {
                // getPrimaryClip may be null or hold no items. The resulting exception is caught
                // and only logged, so the field keeps its text.
                CharSequence textToPaste = clipboard.getPrimaryClip().getItemAt(0).getText();
                binding.inputKey.setText(textToPaste);
            } catch (Exception e) {
                Log.e("Exception", "ClipboardManager");
            }
        });

        binding.buttonBuyKey.setOnClickListener(view -> {
            // The main-selector intent with the browser category sends the buy-key URL to a
            // browser app instead of any handler of the URI.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(getString(R.string.buyKeyUrl)));
            startActivity(intent);
        });

    }

    public String getId() {
        // The device's ANDROID_ID is sent to the server as the udid entry.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void showToast(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
    }

    private void registration(HashMap<String, String> map) {
        // Only the button is swapped here. A manual sign-in keeps the form visible, while the
        // automatic path has already called loadingLayout(true).
        loadingButton(true);
        // A new Retrofit instance is built for each call; each of the four request methods builds
        // its own against the same apiUrl.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ListRegister> call = api.registerAccount(map);
        call.enqueue(new Callback<ListRegister>() {
            @Override
            public void onResponse(Call<ListRegister> call, Response<ListRegister> response) {
                // A non-2xx code or an empty body ends the chain with a toast and restores both
                // the button and the form.
                if (!response.isSuccessful() || response.body() == null) {
                    showToast(getResources().getString(R.string.error_in_server));
                    Log.e("ms_response", "" + response.code());
                    loadingButton(false);
                    loadingLayout(false);
                } else if (response.body().getChecked_0x() != null) {
                    // Only "Yes" continues the chain. Each known error code shows its own message,
                    // and any other value falls to the default with error_in_your_key.
                    switch (response.body().getChecked_0x()) {
                        case "Yes":
                            // The first sign-in creates the row with the key and FirstStyle's id.
                            // Later sign-ins replace only the key, so a style chosen since then is
                            // kept.
                            if (!sqLiteDB.isDatabaseExist()) {
                                sqLiteDB.insertData(map.get("key"), String.valueOf(R.style.FirstStyle));
                            } else {
                                sqLiteDB.updateKey(map.get("key"));
                            }
                            // The loading views stay on from here; each later step resets them if
                            // it fails.
                            fetchListApps(map, response.body().getFinished_Time());
                            break;
                        case "ERROR_ON_SERVER_UPDATE":
                            showDialogError(getResources().getString(R.string.error_on_server_update));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                        case "ERROR_EXPIRED":
                            showDialogError(getResources().getString(R.string.error_expired));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                        case "ERROR_ON_INFO":
                            showDialogError(getResources().getString(R.string.error_on_info));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                        case "Not_Found_Code":
                            showDialogError(getResources().getString(R.string.not_found_code));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                        case "ERROR_ON_POST":
                            showDialogError(getResources().getString(R.string.error_on_post));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                        default:
                            showDialogError(getResources().getString(R.string.error_in_your_key));
                            loadingButton(false);
                            loadingLayout(false);
                            break;
                    }
                } else {
                    // Reached on a successful response whose status field is null.
                    showToast(getResources().getString(R.string.error_in_server));
                    loadingButton(false);
                    loadingLayout(false);
                }
            }

            @Override
            public void onFailure(Call<ListRegister> call, Throwable t) {
                loadingButton(false);
                loadingLayout(false);
                // Network errors (IOException) open the no-connection dialog. Parse errors are
                // only logged, and any other throwable just restores the views.
                if (t instanceof IOException) {
                    noInternetAccess();
                } else if (t instanceof JsonSyntaxException) {
                    Log.e("ms_response", "" + t.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same map as registration. finished_Time comes from the registration response and
     * is passed along unchanged to the final Intent.
     */
    private void fetchListApps(HashMap<String, String> map, String finished_Time) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<ListAppsParent> call = api.fetchListApps(map);
        call.enqueue(new Callback<ListAppsParent>() {
            @Override
            public void onResponse(Call<ListAppsParent> call, Response<ListAppsParent> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showToast(getResources().getString(R.string.error_in_server));
                    Log.e("ms_response2", "" + response.code());
                    loadingButton(false);
                    loadingLayout(false);
                } else {
                    //noinspection ConstantConditions
                    if (response.body().getChecked_0x() != null) {
                        switch (response.body().getChecked_0x()) {
                            case "ERROR_ON_SERVER_UPDATE":
                                showDialogError(getResources().getString(R.string.error_on_server_update));
                                break;
                            case "ERROR_EXPIRED":
                                showDialogError(getResources().getString(R.string.error_expired));
                                break;
                            case "ERROR_ON_INFO":
                                showDialogError(getResources().getString(R.string.error_on_info));
                                break;
                            case "Not_Found_Code":
                                showDialogError(getResources().getString(R.string.not_found_code));
                                break;
                            case "ERROR_ON_POST":
                                showDialogError(getResources().getString(R.string.error_on_post));
                                break;
                            default:
                                showDialogError(getResources().getString(R.string.error_in_your_key));
                                break;
                        }
                        Log.e("ms_response", response.body().getChecked_0x());
                        loadingButton(false);
                        loadingLayout(false);
                    } else if (response.body().getList_Apps() != null) {
                        int size = response.body().getList_Apps().size();
                        List<ListAppsChild> listAppsChildren = new ArrayList<>();
                        ListAppsChild listAppsChild;
                        // Each server item is copied into a new ListAppsChild, with ten fields
                        // passed in the constructor's parameter order.
                        for (int i = 0; i < size; i++) {
                            listAppsChild = new ListAppsChild(response.body().getList_Apps().get(i).getIcon(),
                                    response.body().getList_Apps().get(i).getSection(),
                                    response.body().getList_Apps().get(i).getName(),
                                    response.body().getList_Apps().get(i).getVersion(),
                                    response.body().getList_Apps().get(i).getBundleid(),
                                    response.body().getList_Apps().get(i).getData(),
                                    response.body().getList_Apps().get(i).getNSURL(),
                                    response.body().getList_Apps().get(i).getSections_Id(),
                                    response.body().getList_Apps().get(i).getSizeFile(),
                                    response.body().getList_Apps().get(i).getDescription());
                            listAppsChildren.add(listAppsChild);
                        }
                        // The next step is started only after the whole list has been copied.
                        fetchListSettings(listAppsChildren, finished_Time);
                    }
                    // Logs the HTTP code for both the error-status branch and the list branch.
                    Log.e("ms_response2", "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<ListAppsParent> call, Throwable t) {
                Log.e("ms_response2", "" + t.getMessage());
                loadingButton(false);
                loadingLayout(false);
                if (t instanceof IOException) {
                    noInternetAccess();
                } else if (t instanceof JsonSyntaxException) {
                    Log.e("ms_response2", "" + t.getMessage());
                }
            }
        });
    }

    private void fetchListSettings(List<ListAppsChild> listAppsChildren, String finished_Time) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Unlike the first two requests, this one sends no parameters.
        Call<ListSettings> call = api.fetchListSettings();
        call.enqueue(new Callback<ListSettings>() {
            @Override
            public void onResponse(Call<ListSettings> call, Response<ListSettings> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showToast(getResources().getString(R.string.error_in_server));
                    Log.e("ms_response3", "" + response.code());
                    loadingButton(false);
                    loadingLayout(false);
                } else {
                    // Copies the body's eleven fields into a fresh ListSettings, which is then
                    // handed through the chain and put into the Intent as a single extra.
                    ListSettings listSettings = new ListSettings(response.body().getTitle(),
                            response.body().getDescription(),
                            response.body().getIcon(),
                            response.body().getWebSite(),
                            response.body().getSnapchat(),
                            response.body().getTikTok(),
                            response.body().getYouTube(),
                            response.body().getTwitter(),
                            response.body().getInstagram(),
                            response.body().getTelegram(),
                            response.body().getWhatsapp());
                    // Sends the apps, the settings and finished_Time on to the last request.
                    fetchListSections(listAppsChildren, listSettings, finished_Time);
                    Log.e("ms_response3", "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<ListSettings> call, Throwable t) {
                Log.e("ms_response3", "" + t.getMessage());
                loadingButton(false);
                loadingLayout(false);
                if (t instanceof IOException) {
                    noInternetAccess();
                } else if (t instanceof JsonSyntaxException) {
                    // Network errors reopen the no-connection dialog, whose Reload button restarts
                    // the whole chain from registration.
                    Log.e("ms_response3", "" + t.getMessage());
                }
            }
        });
    }

    private void fetchListSections(List<ListAppsChild> listAppsChildren, ListSettings listSettings, String finished_Time) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<ListSectionsParent> call = api.fetchListSections();
        call.enqueue(new Callback<ListSectionsParent>() {
            @Override
            public void onResponse(Call<ListSectionsParent> call, Response<ListSectionsParent> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showToast(getResources().getString(R.string.error_in_server));
                    Log.e("ms_response4", "" + response.code());
                    loadingButton(false);
                    loadingLayout(false);
                } else {
                    // Each section's id, create key and name are copied in order into a new
                    // ListSectionsChild.
                    int size = response.body().getSections().size();
                    List<ListSectionsChild> listSectionChildren = new ArrayList<>();
                    ListSectionsChild listSectionsChild;
                    for (int i = 0; i < size; i++) {
                        listSectionsChild = new ListSectionsChild(response.body().getSections().get(i).getSections_Id(),
                                response.body().getSections().get(i).getSections_CreateKey(),
                                response.body().getSections().get(i).getSections_Name());
                        listSectionChildren.add(listSectionsChild);
                    }
                    // Success of all four requests is the only path that leaves this screen.
                    Intent intent = new Intent(LogInActivity.this, MainActivity.class);
                    // The casts select the Serializable overload of putExtra; the list elements
                    // must also be serializable when the Intent is written.
                    intent.putExtra("listAppsChildren", (Serializable) listAppsChildren);
                    intent.putExtra("listSectionChildren", (Serializable) listSectionChildren);
                    intent.putExtra("listSettings", listSettings);
                    // The receiving activity reads these values back by these same four extra
                    // names.
                    intent.putExtra("finishedTime", finished_Time);
                    startActivity(intent);
                    // Passing 0 for both animations switches off the transition, so MainActivity
                    // replaces this screen with no animation.
                    overridePendingTransition(0, 0);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivity does not return to sign-in.
                    finish();
                    Log.e("ms_response5", "" + response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<ListSectionsParent> call, Throwable t) {
                // Same failure handling as the earlier steps, with different log tags so each
                // step's errors can be told apart.
                Log.e("ms_response6", "" + t.getMessage());
                loadingButton(false);
                loadingLayout(false);
                if (t instanceof IOException) {
                    noInternetAccess();
                } else if (t instanceof JsonSyntaxException) {
                    Log.e("ms_response7", "" + t.getMessage());
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the progress bar appears in place
     * without moving the layout.
     */
    private void loadingButton(boolean isLoading) {
        if (isLoading) {
            binding.buttonSignIn.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSignIn.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps the whole form for the loading panel. The automatic sign-in turns it on, and each
     * failure path turns it off together with loadingButton.
     */
    private void loadingLayout(boolean isLoading) {
        if (isLoading) {
            binding.llMain.setVisibility(View.INVISIBLE);
            binding.llLoading.setVisibility(View.VISIBLE);
        } else {
            binding.llMain.setVisibility(View.VISIBLE);
            binding.llLoading.setVisibility(View.INVISIBLE);
        }
    }

    private void showDialogError(String message) {
        // Cancelable, so back or a tap outside closes it as well as the OK button.
        final Dialog dialog = new Dialog(LogInActivity.this, R.style.dialogTheme);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_error);
        // The width is set after setContentView so the dialog spans the screen, with height
        // fitting its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txtViewError = dialog.findViewById(R.id.txtViewError);
        txtViewError.setText(message);
        Button buttonOK = dialog.findViewById(R.id.buttonOK);
        buttonOK.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    // hide the keyboard when touching outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs only on ACTION_DOWN. It compares the raw screen point with the focused EditText's
        // global visible rect. For example, a field at (40,300)-(680,380) and a touch at (100,600)
        // lies outside, so focus is cleared and the keyboard hidden.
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
        // The event is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only when the mobile or Wi-Fi network info reports CONNECTED; other network types are
     * not checked.
     */
    private boolean isNetworkConnected() {
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions
        return (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }

    private void noInternetAccess() {
        final Dialog dialog = new Dialog(LogInActivity.this, R.style.dialogTheme);
        // Not cancelable, so the user has to choose Reload or open settings.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog_permission layout's buttons are relabelled: the view with id buttonCancel
        // becomes Reload and buttonOK opens Wi-Fi settings.
        Button btnReload = dialog.findViewById(R.id.buttonCancel);
        Button btnOpenInternet = dialog.findViewById(R.id.buttonOK);
        TextView txtViewError = dialog.findViewById(R.id.txtViewError);
        txtViewError.setText(getResources().getString(R.string.error_in_connection));
        btnReload.setText(getResources().getString(R.string.reload));
        // Reload runs listeners() again without checking the network first. If still offline, the
        // requests fail with IOException and this dialog opens again.
        btnReload.setOnClickListener(v -> {
            listeners();
            dialog.dismiss();
        });
        btnOpenInternet.setText(getResources().getString(R.string.open_internet));
        btnOpenInternet.setOnClickListener(v -> {
            // The dialog stays open while settings are shown, so after returning the user still
            // taps Reload.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the activity on each configuration change it receives. onCreate runs again,
        // rereading the stored style and, when a key is saved, starting the automatic sign-in
        // again.
        recreate();
    }

}
