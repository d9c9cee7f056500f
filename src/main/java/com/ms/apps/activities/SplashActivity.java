/*
 * Splash screen that applies the stored theme and, on each resume, gates the move to LogInActivity
 * behind permissions. On API 23 and up it explains and requests storage write access, and on API
 * 26 and up also sends the user to the system screen that allows installing packages from this
 * app. requestPermissions and onRequestPermissionsResult run the same install check, and
 * installDialog is kept so a resume while it is showing doesn't open a second one. A refusal
 * finishes the activity or its task.
 */
package com.ms.apps.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ms.apps.R;
import com.ms.apps.databinding.ActivitySplashBinding;
import com.ms.apps.db.SQLiteDB;

@SuppressWarnings("ALL")
public class SplashActivity extends AppCompatActivity {
    private Dialog installDialog;
    /**
     * 0 means no stored theme, and getTheme then leaves the base theme unchanged.
     */
    private int theme_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SQLiteDB sqLiteDB = new SQLiteDB(this);
        // On a first launch the database may not exist, so getData is only called when it does.
        if (sqLiteDB.isDatabaseExist()) {
            String[] strings_data = sqLiteDB.getData();
            // Guards against a short array or an empty value, either of which would leave the base
            // theme.
            if (strings_data.length >= 2 && !strings_data[1].equals("")) {
                this.theme_id = Integer.parseInt(strings_data[1]);
            }
        }

        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        if (theme_id != 0) {
            theme.applyStyle(theme_id, true);
        }
        return theme;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions start above API 22; older devices go straight to login.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions();
        } else {
            startActivity(new Intent(this, LogInActivity.class));
            // No enter animation; the splash fades out.
            overridePendingTransition(0, R.anim.fade_out);
            finish();
        }
    }

    private void requestPermissions() {
        // The explanation dialog comes before the system prompt; OK sends the request with code
        // 3101993, which onRequestPermissionsResult matches, and Cancel finishes the activity.
        if (ContextCompat.checkSelfPermission(SplashActivity.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Dialog dialog = new Dialog(this, R.style.dialogTheme);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_permission);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView_header = dialog.findViewById(R.id.txtViewError);
            textView_header.setText(getString(R.string.please_allow_us_access_to_storage));
            Button buttonOK = dialog.findViewById(R.id.buttonOK);
            Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
            buttonOK.setOnClickListener(v -> {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, 3101993);
                dialog.dismiss();
            });
            buttonCancel.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Storage is already granted here; the next gate is permission to install
                // packages.
                if (!getPackageManager().canRequestPackageInstalls()) {
                    // Opens the dialog only when none exists or the existing one is closed.
                    if (installDialog != null) {
                        if (!installDialog.isShowing()) {
                            dialog();
                        }
                    } else {
                        dialog();
                    }
                    // Stays on the splash; returning from the settings screen triggers onResume,
                    // which re-runs this check and continues once installs are allowed.
                    return;
                } else {
                    startActivity(new Intent(this, LogInActivity.class));
                    overridePendingTransition(0, R.anim.fade_out);
                    finish();
                }
            } else {
                startActivity(new Intent(this, LogInActivity.class));
                overridePendingTransition(0, R.anim.fade_out);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3101993) {
            // An empty result, as when the request is interrupted, counts as a denial, and
            // finishAffinity closes the task.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        if (installDialog != null) {
                            if (!installDialog.isShowing()) {
                                dialog();
                            }
                        } else {
                            dialog();
                        }
                        return;
                    } else {
                        startActivity(new Intent(this, LogInActivity.class));
                        overridePendingTransition(0, R.anim.fade_out);
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LogInActivity.class));
                    overridePendingTransition(0, R.anim.fade_out);
                    finish();
                }
            } else {
                finishAffinity();
            }
        }
    }

    /**
     * Reuses the permission layout with an install message; OK opens the unknown app sources
     * settings screen for this package with a "package:" URI built from getPackageName, and Cancel
     * finishes the activity.
     */
    private void dialog() {
        installDialog = new Dialog(this, R.style.dialogTheme);
        installDialog.setCancelable(true);
        installDialog.setContentView(R.layout.dialog_permission);
        installDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView textView_header = installDialog.findViewById(R.id.txtViewError);
        textView_header.setText(getString(R.string.please_allow_install_apps));

        Button buttonOK = installDialog.findViewById(R.id.buttonOK);
        Button buttonCancel = installDialog.findViewById(R.id.buttonCancel);
        buttonOK.setOnClickListener(v -> {
            startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName()))));
            installDialog.dismiss();
        });
        buttonCancel.setOnClickListener(v -> {
            installDialog.dismiss();
            finish();
        });
        installDialog.show();
    }

}
