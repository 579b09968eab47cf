// Host piece: the start command. Robolectric is the app's host here; this does the host's part only.
package com.talmelia.fastpdfconverter.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelia.fastpdfconverter.activity.screen_splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: launches screen_splash, runs the main looper through its
 * timers, follows each screen the app starts, prints its name and saves a PNG of it under
 * target/screens/ (and of the last screen once more at the end), with an open dialog drawn over it. The system property "clicks"
 * names the views to tap (by id, else by the text or hint they show; an open dialog first), one per
 * settled screen, e.g. -Dclicks="actionContinue;actionDownload;actionContinue"; "id=text" types the
 * text into that view instead, and "back" presses back. A screen that finishes shows the one
 * behind it again. The app's data and external
 * storage are kept in target/device between starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final File screens = new File("target/screens");
    private final File state = new File("target/device");
    private int shot;
    private Activity current;
    /** The screens started and not finished, the one in front first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        setDefault("fastpdf.opencv.url", "http://127.0.0.1:8090/");
        setDefault("fastpdf.converter.url", "http://127.0.0.1:8092/");
        setDefault("fastpdf.math.url", "http://127.0.0.1:8091/");
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare();
        // Frames come as the clock advances: an endless animation would otherwise never let idle end.
        ShadowChoreographer.setPaused(true);
        copy(new File(state, "data").toPath(), app.getDataDir().toPath());
        copy(new File(state, "external").toPath(), Environment.getExternalStorageDirectory().toPath());
        delete(screens.toPath());
        screens.mkdirs();

        stack.push(Robolectric.buildActivity(screen_splash.class).setup());
        Activity activity = show(stack.peek().get());
        String[] clicks = System.getProperty("clicks", "").split(";");
        int step = 0;
        while (true) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // the screen behind stops, or goes when it finished itself
                if (activity.isFinishing()) {
                    stack.pop().pause().stop().destroy();
                } else {
                    stack.peek().pause().stop();
                }
                stack.push(Robolectric.buildActivity(type, next).setup());
                activity = show(stack.peek().get());
            } else if (next != null) {
                System.out.println("intent: " + next);
            } else if (activity.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                activity = show(stack.peek().restart().resume().get());
            } else if (step < clicks.length && clicks[step].equals("back")) {
                step++;
                System.out.println("back");
                activity.onBackPressed();
            } else if (step < clicks.length && !clicks[step].isEmpty()) {
                String[] action = clicks[step++].split("=", 2);
                View view = find(activity, action[0]);
                System.out.println((action.length == 2 ? "type " : "tap ") + clicks[step - 1] + (view == null ? ": no such view" : ""));
                if (view instanceof TextView && action.length == 2) {
                    ((TextView) view).setText(action[1]);
                } else if (view != null) {
                    view.performClick();
                }
            } else {
                break;
            }
        }
        show(activity);
        delete(state.toPath());
        copy(app.getDataDir().toPath(), new File(state, "data").toPath());
        copy(Environment.getExternalStorageDirectory().toPath(), new File(state, "external").toPath());
    }

    /**
     * The view with that id name, else the clickable view showing that text or hint; an open dialog
     * first, and a view on screen before one that a user would scroll to.
     */
    private static View find(Activity activity, String name) {
        int id = name.startsWith("android:")
                ? activity.getResources().getIdentifier(name.substring(8), "id", "android")
                : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View root : dialog != null && dialog.isShowing()
                ? new View[]{dialog.getWindow().getDecorView(), activity.getWindow().getDecorView()}
                : new View[]{activity.getWindow().getDecorView()}) {
            for (boolean onScreen : new boolean[]{true, false}) {
                View view = id != 0 ? find(root, id, null, onScreen) : null;
                if (view == null) {
                    view = find(root, 0, name, onScreen);
                }
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    private static View find(View view, int id, String text, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (id != 0 ? view.getId() == id : view instanceof TextView
                && (((TextView) view).getText().toString().equalsIgnoreCase(text)
                || String.valueOf(((TextView) view).getHint()).equalsIgnoreCase(text))) {
            while (id == 0 && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /**
     * Runs the main looper for four seconds of its clock while background work goes on, drawing
     * the screen after each step as a device's frames would (scrolls and animations advance in draw).
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (current != null) {
                draw(current.getWindow().getDecorView());
            }
            Thread.sleep(50);
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Activity show(Activity activity) throws IOException, InterruptedException {
        current = activity;
        settle();
        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        Canvas canvas = new Canvas(bitmap);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.exists(from)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    private static void delete(Path path) throws IOException {
        if (Files.exists(path)) {
            try (Stream<Path> paths = Files.walk(path)) {
                paths.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }
}
