/*
 * Shows a splash screen, then decides where the app goes next based on whether a native OpenCV
 * library file is already present in the app's private files folder. After 500 ms, loadSoFiles
 * picks a folder name from the device's first recognised ABI and looks for libopencv_java3.so
 * there. If the file exists it loads it through SoLoader and then calls init. init waits 1500 ms
 * more, shows the open ad and moves to the home screen or the welcome screen. If loading is not
 * possible, the user is sent to the download screen, or to the welcome screen with a false
 * "isSOFileDown" extra on first launch.
 */
package com.talmelia.fastpdfconverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.facebook.soloader.DirectorySoSource;
import com.facebook.soloader.SoLoader;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PrefManager;

import java.io.File;

public class screen_splash extends Activity {

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_splash);

        // Sets the shared static flag in Constant before anything else runs.
        Constant.isSplashScreen = true;

        // Only on API 19 and 20 is the status bar made translucent through the window flag; from
        // Lollipop on, the flag is cleared again below and a solid colour is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Deferring the library work by 500 ms on this thread's looper lets the splash layout be
        // drawn before the loading runs on that same thread.
        new Handler(Looper.myLooper()).postDelayed(this::loadSoFiles, 500);

    }

    /**
     * Example: if the first matching ABI is "arm64-v8a", getSupportedABI returns "aarch64" and the
     * file looked for is files/arm64-v8a/libopencv_java3.so. An unmatched ABI leaves MyFile null,
     * which leads to the download or welcome branch.
     */
    public void loadSoFiles() {
        // Must be set here because the delayed runnables in both branches and in init read
        // prefManager.
        prefManager = new PrefManager(this);

        String filepath = "";
        File MyFile = null;
        String soABI = getSupportedABI();
        if (soABI.equalsIgnoreCase("aarch64")) {
            filepath = getFilesDir().getAbsolutePath() + "/" + "arm64-v8a" + "/";
            MyFile = new File(filepath, "libopencv_java3.so");
        } else if (soABI.equalsIgnoreCase("arm")) {
            filepath = getFilesDir().getAbsolutePath() + "/" + "armeabi-v7a" + "/";
            MyFile = new File(filepath, "libopencv_java3.so");
        } else if (soABI.equalsIgnoreCase("x86_64")) {
            filepath = getFilesDir().getAbsolutePath() + "/" + "x86_64" + "/";
            MyFile = new File(filepath, "libopencv_java3.so");
        } else if (soABI.equalsIgnoreCase("i686")) {
            filepath = getFilesDir().getAbsolutePath() + "/" + "x86" + "/";
            MyFile = new File(filepath, "libopencv_java3.so");
        }

        boolean isSfFileDown = false;

        if (MyFile != null && MyFile.exists()) {
            try {
                // An already initialised SoLoader is not set up again, but the library is still
                // loaded from this directory; loading fails by throwing, and false only means
                // that it was loaded before.
                if (!SoLoader.isInitialized()) {
                    SoLoader.init(this, SoLoader.SOLOADER_ALLOW_ASYNC_INIT);
                }
                File directory = new File(filepath);
                // Prepending puts this folder ahead of SoLoader's other sources, so the downloaded
                // copy and its dependencies are found first.
                SoLoader.prependSoSource(new DirectorySoSource(directory, DirectorySoSource.RESOLVE_DEPENDENCIES));
                SoLoader.loadLibrary("opencv_java3");
                isSfFileDown = true;

            } catch (Exception | UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }

        if (isSfFileDown) {
            init();
        } else {
            // The lambda needs an effectively final copy, and on this path its value is always
            // false.
            boolean finalIsSfFileDown = isSfFileDown;
            new Handler(Looper.myLooper()).postDelayed(() -> {
                Intent intent;
                if (!prefManager.isFirstTimeLaunch()) {
                    intent = new Intent(screen_splash.this, DownloadSoFileActivity.class);
                } else {
                    intent = new Intent(screen_splash.this, WelcomeActivity.class);
                    intent.putExtra("isSOFileDown", finalIsSfFileDown);
                }
                startActivity(intent);
                finish();
            }, 1500);
        }

    }

    /**
     * Walks SUPPORTED_ABIS in the device's preference order, and the first known ABI wins; it
     * returns an empty string when none match.
     */
    private String getSupportedABI() {
        for (String abi : Build.SUPPORTED_ABIS) {
            switch (abi) {
                case "arm64-v8a":
                    return "aarch64";
                case "armeabi-v7a":
                    return "arm";
                case "x86_64":
                    return "x86_64";
                case "x86":
                    return "i686";
            }
        }
        return "";
    }

    /**
     * Example: flags 0b0110 with bits 0b0100 and on = false gives 0b0010; the attributes must be
     * set back on the window to take effect.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * finish removes the splash from the back stack, so Back does not return here.
     */
    public void init() {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.showOpenAd(screen_splash.this);
                Intent intent;
                if (!prefManager.isFirstTimeLaunch()) {
                    intent = new Intent(screen_splash.this, Screen_home.class);
                } else {
                    intent = new Intent(screen_splash.this, WelcomeActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 1500);
    }
}
