/*
 * Walks the start flow from splash through welcome and the library download to home, and checks an
 * app-open ad and the download's error paths. A real shared library is compiled with gcc and
 * served from a local HttpServer. Its address goes to the app through the "fastpdf.opencv.url"
 * system property, and every request path is recorded in requests. next() advances the main looper
 * until an activity start appears. tearDown stops the server and clears the property.
 */
package com.talmelia.fastpdfconverter.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sun.net.httpserver.HttpServer;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.PrefManager;
import com.talmelia.fastpdfconverter.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, welcome, library download, home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application, used for preferences, the files directory and started-activity
     * checks.
     */
    private Application app;
    private HttpServer server;
    /**
     * Paths in the order they reached the local server. The failing-server test uses the size to
     * choose each response.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.prepare();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        System.clearProperty("fastpdf.opencv.url");
    }

    private Intent next() {
        // Up to 50 rounds of 100 ms simulated looper time plus a 20 ms real sleep, so background
        // work can post back. Returns null if no activity is started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * A loadable library of this machine with no dependencies.
     */
    private static byte[] buildLibrary() throws Exception {
        File dir = Files.createTempDirectory("lib").toFile();
        File source = new File(dir, "lib.c");
        Files.write(source.toPath(), "int opencv_java3_loaded(void) { return 1; }\n".getBytes());
        File library = new File(dir, "libopencv_java3.so");
        // -nostdlib leaves the library with no dependencies. The test fails unless gcc exits with
        // 0.
        Process gcc = new ProcessBuilder("gcc", "-shared", "-nostdlib", "-fPIC", "-o", library.getPath(), source.getPath()).inheritIO().start();
        assertEquals(0, gcc.waitFor());
        return Files.readAllBytes(library.toPath());
    }

    private void serveLibrary() throws Exception {
        byte[] bytes = buildLibrary();
        // Port 0 lets the system pick a free port, which is then read back into the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Every path gets status 200 with the exact length of the full library.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fastpdf.opencv.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void firstLaunchGoesThroughWelcomeAndDownloadToHome() throws Exception {
        serveLibrary();
        Robolectric.buildActivity(screen_splash.class).setup();
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The extra is read with default true, so this passes only when the extra is present and
        // false.
        assertFalse(welcome.getBooleanExtra("isSOFileDown", true));

        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        activity.findViewById(R.id.actionContinue).performClick();
        Intent download = next();
        assertEquals(DownloadSoFileActivity.class.getName(), download.getComponent().getClassName());
        // Continuing from welcome clears the first-launch flag.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());

        activity = Robolectric.buildActivity(DownloadSoFileActivity.class, download).setup().get();
        activity.findViewById(R.id.actionDownload).performClick();
        // Waits up to 100 × 50 ms for Continue to become enabled, idling the main looper each
        // round.
        for (int i = 0; i < 100 && !activity.findViewById(R.id.actionContinue).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request, for the armeabi-v7a path, and the file is saved under that path in
        // the files directory.
        assertEquals(List.of("/armeabi-v7a/libopencv_java3.so"), requests);
        assertTrue(new File(app.getFilesDir(), "armeabi-v7a/libopencv_java3.so").exists());
        activity.findViewById(R.id.actionContinue).performClick();
        assertEquals(Screen_home.class.getName(), next().getComponent().getClassName());
    }

    private Intent laterStart() throws Exception {
        // With first launch already done and a valid library in place, splash must go straight to
        // home.
        new PrefManager(app).setFirstTimeLaunch(false);
        File library = new File(app.getFilesDir(), "armeabi-v7a/libopencv_java3.so");
        library.getParentFile().mkdirs();
        Files.write(library.toPath(), buildLibrary());
        Robolectric.buildActivity(screen_splash.class).setup();
        Intent home = next();
        assertEquals(Screen_home.class.getName(), home.getComponent().getClassName());
        return home;
    }

    @Test
    public void laterStartWithTheLibraryGoesStraightHome() throws Exception {
        Robolectric.buildActivity(Screen_home.class, laterStart()).setup();
    }

    /**
     * The ad service with an app-open ad that fills once the next screen is up.
     */
    @Implements(InterstitialAd.class)
    public static class ShadowFilledAd {
        /**
         * Static, so it holds the callback from the latest load across tests until the next load
         * replaces it.
         */
        static InterstitialAdLoadCallback pending;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            // Keeps the callback instead of loading, so the test decides when the ad fills.
            pending = callback;
        }
    }

    @Test
    @Config(shadows = ShadowFilledAd.class)
    public void filledOpenAdShowsOverTheScreenInFront() throws Exception {
        Activity home = Robolectric.buildActivity(Screen_home.class, laterStart()).setup().get();
        List<Activity> shownOver = new ArrayList<>();
        // Fills the ad only after home is set up. show must then be called exactly once, on home.
        ShadowFilledAd.pending.onAdLoaded(new InterstitialAd() {
            @Override
            public void setAdListener(AdListener adListener) {
            }

            @Override
            public void show(Activity activity) {
                shownOver.add(activity);
            }
        });
        assertEquals(List.of(home), shownOver);
    }

    @Test
    public void aBrokenLibraryIsDownloadedAgain() throws Exception {
        // Nothing loaded yet in this run: SoLoader's state outlives a test.
        Method reset = Class.forName("com.facebook.soloader.SoLoader$TestOnlyUtils").getDeclaredMethod("resetStatus");
        reset.setAccessible(true);
        reset.invoke(null);
        new PrefManager(app).setFirstTimeLaunch(false);
        File library = new File(app.getFilesDir(), "armeabi-v7a/libopencv_java3.so");
        library.getParentFile().mkdirs();
        byte[] bytes = buildLibrary();
        // Keeps only the first quarter of the library, so the file exists but is truncated.
        Files.write(library.toPath(), Arrays.copyOf(bytes, bytes.length / 4));
        // the second start finds the loader set up by the first
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(screen_splash.class).setup();
            assertEquals(DownloadSoFileActivity.class.getName(), next().getComponent().getClassName());
        }

        // The host fails once, then sends the library without a length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // requests.size() is read after add, so the first request sees 1. It gets status 500
            // with length -1, which means no body. Later requests get 200 with length 0, which
            // makes HttpServer send a chunked body of unknown length.
            exchange.sendResponseHeaders(requests.size() == 1 ? 500 : 200, requests.size() == 1 ? -1 : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(requests.size() == 1 ? new byte[0] : bytes);
            }
        });
        server.start();
        System.setProperty("fastpdf.opencv.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Built without an intent, so the download screen is reached directly.
        Activity activity = Robolectric.buildActivity(DownloadSoFileActivity.class).setup().get();
        View download = activity.findViewById(R.id.actionDownload);
        download.performClick();
        // A failed download shows the download button again. The test waits for that and then
        // expects the failure toast.
        for (int i = 0; i < 100 && download.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Download failed please try again!", ShadowToast.getTextOfLatestToast());
        download.performClick();
        for (int i = 0; i < 100 && !activity.findViewById(R.id.actionContinue).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The second click succeeds. The saved file must equal the full library bytes, replacing
        // the truncated one.
        assertEquals(2, requests.size());
        assertArrayEquals(bytes, Files.readAllBytes(library.toPath()));
        // With no length sent, the percentage shown must still be within 0 to 100.
        int shown = Integer.parseInt(((TextView) activity.findViewById(R.id.progressPercentage)).getText().toString().replace("%", ""));
        assertTrue(shown >= 0 && shown <= 100);
        activity.findViewById(R.id.actionContinue).performClick();
        assertEquals(Screen_home.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void downloadWithoutNetworkShowsTheDialog() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(DownloadSoFileActivity.class).setup().get();
        activity.findViewById(R.id.actionDownload).performClick();
        // The download click must show the no-connection dialog instead of making a request, so
        // requests stays empty.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(requests.isEmpty());
    }
}
