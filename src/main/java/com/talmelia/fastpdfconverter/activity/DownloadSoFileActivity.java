/*
 * Downloads a native OpenCV library built for the device's CPU into app-private storage, then
 * loads it through SoLoader before letting the user continue. Tapping download checks for an
 * active network, switches the screen to its downloading state and runs download on a worker
 * thread. download picks a folder by ABI, fileGet streams the file while posting percentages to
 * the UI, and the outcome is reported back on the UI thread. The fields progress, main_file and
 * isDownloading are written by the worker thread and read by onDestroy, which deletes a partly
 * written file if the screen closes mid-transfer. Continue stays disabled and gray until
 * setDownloadCompleteView enables it.
 */
package com.talmelia.fastpdfconverter.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.facebook.soloader.DirectorySoSource;
import com.facebook.soloader.SoLoader;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.PrefManager;
import com.talmelia.fastpdfconverter.databinding.ActivityDowanloadSoFileBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class DownloadSoFileActivity extends AppCompatActivity {

    ActivityDowanloadSoFileBinding binding;
    private PrefManager prefManager;
    int progress = 0;
    File main_file = null;
    boolean isDownloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dowanload_so_file);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes only while a transfer is running and at least one percent has been recorded;
        // with an unknown content length progress stays 0, so nothing is deleted.
        if (isDownloading && progress > 0 && main_file != null) {
            main_file.delete();
        }
    }

    public void initView() {
        prefManager = new PrefManager(this);
        binding.actionDownload.setOnClickListener(view -> {
            // getActiveNetworkInfo returns null when no network is active, and then only the
            // dialog is shown and no download starts.
            if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
                new AlertDialog.Builder(this).setCancelable(false).setMessage("No Internet Connection").setPositiveButton("OK", null).show();
            } else {
                setDownloadingView();
                // Network and file I/O run off the main thread; any Throwable from download,
                // including HTTP, file or linking errors, lands in the catch and brings the
                // download button back.
                new Thread(() -> {
                    try {
                        download();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        runOnUiThread(() -> {
                            isDownloading = false;
                            Toast.makeText(DownloadSoFileActivity.this, "Download failed please try again!", Toast.LENGTH_SHORT).show();
                            binding.actionDownload.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                        });
                    }
                }).start();
            }
        });
        // A returning user goes to Screen_home and a first-time user to WelcomeActivity; finish
        // removes this screen from the back stack.
        binding.actionContinue.setOnClickListener(view -> {
            if (!prefManager.isFirstTimeLaunch()) {
                startActivity(new Intent(DownloadSoFileActivity.this, Screen_home.class));
            } else {
                startActivity(new Intent(DownloadSoFileActivity.this, WelcomeActivity.class));
            }
            finish();
        });

        // On each repeat the animation is paused, so it stops after its first pass instead of
        // looping.
        binding.downloadComplete.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                Log.e("onAnimation first", "end");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
                Log.e("onAnimation first", "Repeat");
                binding.downloadComplete.pauseAnimation();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }

            @Override
            public void onAnimationPause(Animator animator) {
                super.onAnimationPause(animator);
            }

            @Override
            public void onAnimationResume(Animator animator) {
                super.onAnimationResume(animator);
            }
        });
    }

    /**
     * Continue is shown but disabled and gray, so the user sees it and cannot leave before the
     * library is loaded.
     */
    public void setDownloadingView() {
        binding.actionDownload.setVisibility(View.GONE);
        binding.actionContinue.setVisibility(View.VISIBLE);
        binding.downloadingLayout.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.actionContinue.setEnabled(false);
        binding.actionContinue.setClickable(false);
        ViewCompat.setBackgroundTintList(binding.actionContinue, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray)));
    }

    /**
     * The entry keyed by null holds the HTTP status line; the spaces around the code make it match
     * as its own token, so "HTTP/1.1 302 Found" matches but "1302" would not.
     */
    private static boolean isRedirected(Map<String, List<String>> header) {
        for (String hv : header.get(null)) {
            if (hv.contains(" 301 ")
                    || hv.contains(" 302 ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every ABI uses the same file name in its own folder; an empty ABI string matches no branch,
     * so nothing is fetched.
     */
    public void download() throws Throwable {
        String path = "";
        String ABI = getSupportedABI();
        SoLoader.init(this, SoLoader.SOLOADER_ALLOW_ASYNC_INIT);
        boolean downloadSuccess = false;
        // Set before any bytes are written so onDestroy can tell an interrupted transfer from a
        // finished one.
        isDownloading = true;
        // Example: on an arm64-v8a device the file goes to filesDir/arm64-v8a/libopencv_java3.so
        // and is fetched from the base URL plus "arm64-v8a/libopencv_java3.so"; mkdirs creates the
        // folder first.
        if (ABI.equalsIgnoreCase("aarch64")) {
            path = getFilesDir().getAbsolutePath() + "/arm64-v8a/";
            File mkFile = new File(path);
            mkFile.mkdirs();
            main_file = new File(path, "libopencv_java3.so");
            if (main_file != null){
                fileGet(getBaseUrl() + "arm64-v8a/libopencv_java3.so", path, "libopencv_java3.so");
            }
        } else if (ABI.equalsIgnoreCase("arm")) {
            path = getFilesDir().getAbsolutePath() + "/armeabi-v7a/";
            File mkFile = new File(path);
            mkFile.mkdirs();
            main_file = new File(path, "libopencv_java3.so");
            if (main_file != null){
                fileGet(getBaseUrl() + "armeabi-v7a/libopencv_java3.so", path, "libopencv_java3.so");
            }
        } else if (ABI.equalsIgnoreCase("x86_64")) {
            path = getFilesDir().getAbsolutePath() + "/x86_64/";
            File mkFile = new File(path);
            mkFile.mkdirs();
            main_file = new File(path, "libopencv_java3.so");
            if (main_file != null){
                fileGet(getBaseUrl() + "x86_64/libopencv_java3.so", path, "libopencv_java3.so");
            }
        } else if (ABI.equalsIgnoreCase("i686")) {
            path = getFilesDir().getAbsolutePath() + "/x86/";
            File mkFile = new File(path);
            mkFile.mkdirs();
            main_file = new File(path, "libopencv_java3.so");
            if (main_file != null){
                fileGet(getBaseUrl() + "x86/libopencv_java3.so", path, "libopencv_java3.so");
            }
        }

        // The file's presence only allows the load attempt; the result of loadLibrary sets
        // downloadSuccess.
        if (main_file != null && main_file.exists()) {
            try {
                SoLoader.init(this, SoLoader.SOLOADER_ALLOW_ASYNC_INIT);
                File libdir = new File(path);
                // Prepending puts the download folder ahead of SoLoader's other sources so
                // "opencv_java3" resolves to the fetched file, and RESOLVE_DEPENDENCIES lets its
                // dependencies be loaded too.
                SoLoader.prependSoSource(new DirectorySoSource(libdir, DirectorySoSource.RESOLVE_DEPENDENCIES));
                downloadSuccess = SoLoader.loadLibrary("opencv_java3");
            } catch (IOException e) {
                e.printStackTrace();
                downloadSuccess = false;
            }
        }

        // View changes must run on the main thread; both branches clear isDownloading there so
        // onDestroy keeps the file.
        if (downloadSuccess) {
            runOnUiThread(() -> {
                Toast.makeText(DownloadSoFileActivity.this, "Download Complete!", Toast.LENGTH_SHORT).show();
                isDownloading = false;
                setDownloadCompleteView();
            });
        } else {
            runOnUiThread(() -> {
                isDownloading = false;
                Toast.makeText(DownloadSoFileActivity.this, "Download failed please try again!", Toast.LENGTH_SHORT).show();
                binding.actionDownload.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Stops the downloading animation, enables Continue with the primary tint and swaps the
     * downloading layout for the completed one.
     */
    public void setDownloadCompleteView() {
        binding.downloading.pauseAnimation();
        binding.actionContinue.setEnabled(true);
        binding.actionContinue.setClickable(true);
        ViewCompat.setBackgroundTintList(binding.actionContinue, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
        binding.downloadingLayout.setVisibility(View.GONE);
        binding.completeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The library host, from the setting fastpdf.opencv.url; each ABI's file lies under it.
     */
    private static String getBaseUrl() {
        return System.getProperty("fastpdf.opencv.url", "https://downloads.example/OpenCVFiles/raw/main/");
    }

    /**
     * SUPPORTED_ABIS lists the preferred ABI first, so the first recognized name wins; e.g.
     * ["arm64-v8a", "armeabi-v7a"] gives "aarch64", and no match gives "".
     */
    private String getSupportedABI() {
        for (String abi : Build.SUPPORTED_ABIS) {
            switch (abi) {
                case "x86_64":
                    return "x86_64";
                case "x86":
                    return "i686";
                case "armeabi-v7a":
                    return "arm";
                case "arm64-v8a":
                    return "aarch64";
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Writes the response body to filePath plus fileName, replacing any file there, and updates
     * progress after every chunk.
     */
    public void fileGet(String url, String filePath, String fileName) throws Throwable {

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Connect and read each time out after 10 seconds.
        connection.connect();

        long downloaded = 0;

        Map<String, List<String>> header = connection.getHeaderFields();
        // getHeaderFields performs the request; the loop follows Location as long as each new
        // response is still a 301 or 302.
        while (isRedirected(header)) {
            String newUrl = header.get("Location").get(0);
            connection = (HttpURLConnection) new URL(newUrl).openConnection();
            header = connection.getHeaderFields();
        }
        // getContentLength is -1 when the server sends no length.
        int fileSize = connection.getContentLength();
        Log.d("File length %d", String.valueOf(fileSize));
        InputStream is = connection.getInputStream();
        byte[] buffer = new byte[4096];
        int len1 = 0;
        OutputStream output = new FileOutputStream(new File(filePath + fileName));
        while ((len1 = is.read(buffer)) != -1) {
            output.write(buffer, 0, len1);
            downloaded += len1;

            // Example: fileSize 2,000,000 and downloaded 500,000 gives 500,000 * 100 / 2,000,000 =
            // 25; downloaded is a long, so the product does not overflow int, and an unknown size
            // shows 0.
            progress = fileSize > 0 ? (int) ((downloaded * 100) / fileSize) : 0;
            // One runnable is posted per chunk; each reads the shared progress field when it runs,
            // so it may show a later value than the one computed here.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (binding.progressBar != null) {
                    binding.progressBar.setProgress(progress);
                    binding.progressPercentage.setText(progress + "%");
                }
            });
        }
        output.close();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
