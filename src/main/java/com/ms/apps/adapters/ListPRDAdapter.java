/*
 * Runs and displays APK downloads, one row per entry, with PRDownloader doing the transfer into an
 * .ApkFile folder inside the app's external files directory. Binding a row first checks that the
 * target path stays inside that folder. If the file already exists, the row is shown as finished.
 * Otherwise a download starts, and its numeric id is written into the row's prDownloaderId text
 * view. The pause, cancel and install buttons later read that id and the file name back from the
 * views. The download callbacks write progress, status text and button states straight into the
 * row's views.
 */
package com.ms.apps.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.ms.apps.R;
import com.ms.apps.databinding.ItemListDownloadBinding;
import com.ms.apps.models.ListPRDModel;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ListPRDAdapter extends RecyclerView.Adapter<ListPRDAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the list of entries to download. Each entry gives a link and a title, and the title
     * is also used as the file name on disk.
     */
    private final List<ListPRDModel> listPRDModelList;
    private final DownloadOnClickCancel downloadOnClickCancel;
    private final DownloadLayout downloadLayout;

    public interface DownloadOnClickCancel {
        /**
         * Receives the views holding the download id and the file name, plus the row's layout
         * position. The receiver is expected to read those values to cancel the download.
         */
        void onClickDownloadCancel(TextView downloadId, TextView fileName, int position);
    }

    public interface DownloadLayout {
        /**
         * Called each time a download starts or resumes.
         */
        void onClickOpenDownloadLayout();
    }

    public ListPRDAdapter(Context context, List<ListPRDModel> listPRDModelList,
                          DownloadOnClickCancel downloadOnClickCancel, DownloadLayout downloadLayout) {
        this.context = context;
        this.listPRDModelList = listPRDModelList;
        this.downloadOnClickCancel = downloadOnClickCancel;
        this.downloadLayout = downloadLayout;
    }

    @NonNull
    @Override
    public ListPRDAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListDownloadBinding binding = ItemListDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListPRDAdapter.ViewHolder holder, int position) {
        holder.setDownloadData(listPRDModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return listPRDModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemListDownloadBinding binding;

        // directory where downloaded APK files are stored
        private final String dirPath = context.getExternalFilesDir("/") + "/.ApkFile/";

        ViewHolder(ItemListDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // pause or resume the download
            binding.downloadPause.setOnClickListener(v -> {
                // The id is parsed from the text set by setDownloadData. The button acts on the
                // downloader's current state: a running download is paused; a paused one is
                // resumed; a failed one is restarted by binding the same entry again.
                if (Status.RUNNING == PRDownloader.getStatus(Integer.parseInt(binding.prDownloaderId.getText().toString()))) {
                    PRDownloader.pause(Integer.parseInt(binding.prDownloaderId.getText().toString()));
                } else if (Status.PAUSED == PRDownloader.getStatus(Integer.parseInt(binding.prDownloaderId.getText().toString()))) {
                    PRDownloader.resume(Integer.parseInt(binding.prDownloaderId.getText().toString()));
                    // After a resume, the button stays disabled and the bar indeterminate until
                    // the start-or-resume callback enables the button and shows real progress
                    // again.
                    binding.downloadPause.setEnabled(false);
                    binding.progressBar.setIndeterminate(true);
                } else if (Status.FAILED == PRDownloader.getStatus(Integer.parseInt(binding.prDownloaderId.getText().toString()))) {
                    // retry a failed download
                    setDownloadData(listPRDModelList.get(getAdapterPosition()));
                }
            });

            binding.downloadCancel.setOnClickListener(view ->
                    downloadOnClickCancel.onClickDownloadCancel(binding.prDownloaderId, binding.downloadAppName, getLayoutPosition()));


            binding.downloadInstall.setOnClickListener(view -> {
                File file = new File(dirPath + binding.downloadAppName.getText().toString());
                // The file must resolve inside the download folder and already exist. Otherwise
                // only a toast is shown and nothing is opened.
                if (isInsideDir(file) && file.exists()) { // check if file already exists
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uriFromFile(context.getApplicationContext(), file), "application/vnd.android.package-archive");
                    // The activity is started from the application context, which is not an
                    // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the package installer read the content URI from uriFromFile without
                    // holding storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Log.e("TAG", "Error in opening the file!");
                    }
                } else {
                    Toast.makeText(context, "installing", Toast.LENGTH_LONG).show();
                }
            });
        }

        private boolean isInsideDir(File file) {
            try {
                // A separator is added after the canonical folder path, so a sibling folder such
                // as ".ApkFile2" does not pass the prefix test. A title like "../x.apk" resolves
                // outside the folder and returns false. If canonicalisation fails, the result is
                // also false.
                String base = new File(dirPath).getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                return false;
            }
        }

        Uri uriFromFile(Context context, File file) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context,
                        "com.ms.apps.provider", file);
            } else {
                return Uri.fromFile(file);
            }
        }

        public void setDownloadData(ListPRDModel listPRDModel) {

            String appLink = listPRDModel.getDownload_link();

            String appName = listPRDModel.getDownload_title();
            File f = new File(dirPath + appName);
            // A title that would place the file outside the download folder gets an error state.
            // The method returns before any download starts.
            if (!isInsideDir(f)) {
                binding.downloadAppName.setText(appName);
                binding.downloadPause.setEnabled(false);
                binding.downloadInstall.setEnabled(false);
                binding.progressBar.setIndeterminate(false);
                binding.progressBar.setProgress(0);
                binding.downloadStatus.setText("خطأ في التحميل");
                return;
            }
            // An existing regular file counts as already downloaded. The row goes straight to the
            // finished state, and both byte labels show the file's length.
            if (f.exists() && !f.isDirectory()) {
                binding.downloadAppName.setText(appName);
                binding.downloadPause.setEnabled(false);
                binding.downloadPause.setImageResource(R.drawable.ic_round_check_24);
                binding.downloadPause.getBackground().setTint(Color.parseColor("#2ecc71"));
                binding.downloadPause.setImageTintList(ColorStateList.valueOf(Color.parseColor("#2ecc71"))) ;
                binding.downloadStatus.setText("اكتمل التحميل");
                binding.downloadInstall.setEnabled(true);
                binding.downloadInstall.getBackground().setTint(Color.parseColor("#f39c12"));
                binding.downloadInstall.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f39c12")));
                binding.progressBar.setIndeterminate(false);
                binding.progressBar.setProgress(100);
                binding.downloadTotalBytes.setText(Utils.getTotalBytes(f.length()));
                binding.downloadCurrentBytes.setText(Utils.getCurrentBytes(f.length()));
            } else {

            /* set downloadAppName to textView */
                binding.downloadAppName.setText(appName);
                binding.downloadPause.setImageResource(R.drawable.ic_round_pause_24);
                binding.downloadPause.getBackground().setTint(Color.parseColor("#BFBFBF"));
                binding.downloadPause.setImageTintList(ColorStateList.valueOf(Color.parseColor("#BFBFBF"))) ;
                binding.downloadStatus.setText("انتظر من فضلك");

                binding.downloadInstall.setEnabled(false); // disable download install button
                binding.downloadInstall.getBackground().setTint(Color.parseColor("#BFBFBF"));
                binding.downloadInstall.setImageTintList(ColorStateList.valueOf(Color.parseColor("#BFBFBF")));

                binding.downloadPause.setEnabled(false); // disable download pause button

            /* start download from here; the listeners below update this holder's views, so it
               is never recycled to show another item */
                setIsRecyclable(false);
                binding.progressBar.setIndeterminate(true);
                // The id returned by start() is saved as text. Every later pause, resume, failure
                // check and cancel looks the download up through it.
                binding.prDownloaderId.setText
                        (String.valueOf(PRDownloader.download(appLink, dirPath, appName)
                                .build()
                                .setOnStartOrResumeListener(() -> {
                                            binding.progressBar.setIndeterminate(false);
                                            binding.downloadPause.setEnabled(true);
                                            binding.downloadPause.setImageResource(R.drawable.ic_round_pause_24);
                                            binding.downloadStatus.setText("جاري التحميل");
                                            // The callback runs on each start and on each resume,
                                            // not only the first time.
                                            downloadLayout.onClickOpenDownloadLayout();
                                        }
                                )
                                .setOnPauseListener(() -> {
                                            binding.downloadPause.setImageResource(R.drawable.ic_round_play_arrow_24); // show the play icon
                                            binding.downloadStatus.setText("أيقاف مؤقت"); // show the paused status
                                        }
                                )

                                .setOnCancelListener(() -> {
                                    /* if you cancel the download the progressBar and the current length should be 0 */
                                            binding.progressBar.setProgress(0);
                                            binding.downloadTotalBytes.setText(context.getResources().getString(R.string._0_0_mb));
                                            binding.downloadCurrentBytes.setText(context.getResources().getString(R.string._0_0_mb));
                                            binding.progressBar.setIndeterminate(false);
                                            binding.downloadPause.setImageResource(R.drawable.ic_round_play_arrow_24);
                                            binding.downloadStatus.setText("ألغيى التحميل");
                                        }
                                )

                                .setOnProgressListener(progress -> {
                                            // Multiplying before dividing keeps whole-percent
                                            // precision in long arithmetic. For example, 5,242,880
                                            // of 10,485,760 bytes gives 524,288,000 / 10,485,760 =
                                            // 50.
                                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                            binding.progressBar.setProgress((int) progressPercent);
                                            binding.downloadTotalBytes.setText(Utils.getTotalBytes(progress.totalBytes)); // totalBytes
                                            binding.downloadCurrentBytes.setText(Utils.getCurrentBytes(progress.currentBytes)); // currentBytes
                                            binding.progressBar.setIndeterminate(false);
                                            binding.downloadStatus.setText("جاري التحميل");
                                        }
                                )

                                .start(new OnDownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        // Disable download pause button
                                        binding.downloadPause.setEnabled(false);
                                        binding.downloadPause.setImageResource(R.drawable.ic_round_check_24);
                                        binding.downloadPause.getBackground().setTint(Color.parseColor("#2ecc71"));
                                        binding.downloadPause.setImageTintList(ColorStateList.valueOf(Color.parseColor("#2ecc71")));
                                        binding.downloadStatus.setText("اكتمل التحميل");
                                        // Enable download install button
                                        binding.downloadInstall.setEnabled(true);
                                        binding.downloadInstall.getBackground().setTint(Color.parseColor("#f39c12"));
                                        binding.downloadInstall.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f39c12")));
                                    }

                                    @Override
                                    public void onError(com.downloader.Error error) {
                                        Toast.makeText(context.getApplicationContext()
                                                , "download error", Toast.LENGTH_SHORT).show();
                                        binding.downloadTotalBytes.setText(context.getResources().getString(R.string._0_0_mb));
                                        binding.downloadCurrentBytes.setText(context.getResources().getString(R.string._0_0_mb));
                                        binding.progressBar.setProgress(0);
                                        binding.progressBar.setIndeterminate(false);
                                        // The pause button is enabled again with the play icon. A
                                        // later tap reaches the retry branch of its click handler
                                        // when the downloader reports FAILED for this id.
                                        binding.downloadPause.setEnabled(true);
                                        binding.downloadPause.setImageResource(R.drawable.ic_round_play_arrow_24);
                                        binding.downloadStatus.setText("خطأ في التحميل");
                                    }
                                })));
            }
        }
    }

    private static class Utils {
        private static String getCurrentBytes(long bytes) {
            return getBytesToMBString(bytes);
        }

        private static String getTotalBytes(long bytes) {
            return getBytesToMBString(bytes);
        }

        private static String getBytesToMBString(long bytes) {
            // Divides by 1,048,576 and keeps two decimals. Locale.ENGLISH forces a dot as the
            // decimal separator, so 5,242,880 bytes shows as "5.00Mb" whatever the device locale.
            return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
        }
    }
}
