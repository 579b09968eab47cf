/*
 * Runs MathSolutionActivity under Robolectric against a local HttpServer that answers its two JSON
 * requests. setUp starts the server on a free loopback port and publishes its base URL in the
 * fastpdf.math.url system property. The handler records each request's path and body, answers the
 * first request with latexReply and any later one with the solvelatex reply built by solution()
 * from preview(). Each test hands the activity its picture through the static setBitmap before
 * building it, then pumps the main looper with runUntil while the server thread replies. The last
 * test drives ScannerActivity's math capture and checks the crop it leaves in
 * MathSolutionActivity.bitmap.
 */
package com.talmelia.fastpdfconverter.scanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.activity.ScannerActivity;
import com.talmelia.fastpdfconverter.host.Device;
import com.talmelia.fastpdfconverter.scanner.model.MathSolution;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MathSolutionActivity against a solver in the test: getlatex, then solvelatex, then the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MathSolutionTest {

    /**
     * Created fresh in every setUp and stopped in tearDown, so each test gets its own port and
     * empty request lists.
     */
    private HttpServer server;
    /**
     * Filled on the server's thread and read on the test thread only after runUntil has waited;
     * index 0 is the first request received.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();
    /**
     * First reply the server sends; a test may overwrite it before building the activity, as the
     * isError test does, since the handler reads it on each request.
     */
    private String latexReply = "{\"isError\":false,\"latex\":\"2x+3=11\"}";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply;
            try {
                paths.add(exchange.getRequestURI().getPath());
                bodies.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                // The size is checked after the add, so the first request (getlatex) gets
                // latexReply and the second (solvelatex) and any later one get solution().
                reply = paths.size() == 1 ? latexReply : solution();
            } catch (Exception e) {
                // The handler may only throw IOException, so the checked JSONException is wrapped;
                // that exchange then gets no response.
                throw new RuntimeException(e);
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The exact body length must be sent before the body is written; closing the stream in
            // the try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Base URL with the chosen port and a trailing slash; the test expects requests to land at
        // /getlatex and /solvelatex under it.
        System.setProperty("fastpdf.math.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so a later test in the same JVM cannot pick up a stopped server's port.
        System.clearProperty("fastpdf.math.url");
    }

    private static JSONObject step(String prev, String step) throws Exception {
        return new JSONObject().put("prevExpression", prev).put("step", step);
    }

    /**
     * A solvelatex reply: results[0].tags[0].actions[0].customData holds previewText, the solution
     * as a JSON string.
     */
    private static String solution() throws Exception {
        // preview() is serialized into the previewText string, and that object is serialized again
        // into customData, so the solution arrives as JSON text nested inside JSON text.
        String customData = new JSONObject().put("previewText", preview().toString()).toString();
        return new JSONObject().put("results", new JSONArray().put(new JSONObject().put("tags", new JSONArray()
                .put(new JSONObject().put("actions", new JSONArray().put(new JSONObject().put("customData", customData))))))).toString();
    }

    /**
     * The solution: "Solve for x" with two templates, then "Check" with one.
     */
    private static JSONObject preview() throws Exception {
        // Two steps here and one in oneSide, which is why the test sees 2 step rows for the first
        // template and 1 for the second.
        JSONObject isolate = new JSONObject().put("templateName", "Isolate x").put("steps", new JSONArray()
                .put(step("2x+3=11", "Subtract 3 from both sides: 2x=8")).put(step("2x=8", "Divide both sides by 2: x=4")));
        JSONObject oneSide = new JSONObject().put("templateName", "Move terms to one side").put("steps", new JSONArray()
                .put(step("2x+3=11", "Move all terms to the left side: 2x-8=0")));
        JSONObject solve = new JSONObject().put("actionName", "Solve for x").put("solution", "x=4")
                .put("templateSteps", new JSONArray().put(isolate).put(oneSide));
        // A single template, so this action is the one-template row the test checks second.
        JSONObject check = new JSONObject().put("actionName", "Check").put("solution", "11=11")
                .put("templateSteps", new JSONArray().put(new JSONObject().put("templateName", "Substitute")
                        .put("steps", new JSONArray().put(step("2\\cdot4+3", "11")))));
        return new JSONObject().put("mathSolverResult", new JSONObject()
                .put("problem", "2x+3=11").put("actions", new JSONArray().put(solve).put(check)));
    }

    /**
     * At most 150 rounds, each advancing the looper clock 100 ms and sleeping 20 ms of real time
     * so the server and any worker threads can run. It returns quietly on timeout, leaving callers
     * to assert. Given a condition that is never true, it always spends the whole budget, about 3
     * s real and 15 s of looper time.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Width and height differ, so the 60 and 20 checks after the JPEG round trip would catch
     * swapped dimensions.
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(5, 5, Color.BLACK);
        return bitmap;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsThePictureAndListsTheSolverActionsAndSteps() throws Exception {
        MathSolutionActivity.setBitmap(picture());
        Activity activity = Robolectric.buildActivity(MathSolutionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.solution_list_view);
        // Two rows are expected: "Solve for x" and "Check".
        runUntil(() -> list.getChildCount() == 2);

        assertEquals(List.of("/getlatex", "/solvelatex"), paths);
        // The first body carries the picture as Base64 text; FF D8 is the JPEG start-of-image
        // marker.
        byte[] jpeg = Base64.decode(bodies.get(0).getString("data"), Base64.DEFAULT);
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(60, sent.getWidth());
        assertEquals(20, sent.getHeight());
        assertEquals("Image", bodies.get(0).getString("inputForm"));
        assertEquals("2x+3=11", bodies.get(1).getString("latexExpression"));

        assertEquals("2x+3=11", text(activity.getWindow().getDecorView(), R.id.math_question));
        View first = list.getChildAt(0);
        assertEquals("Solve for x", text(first, R.id.action_name));
        assertEquals("x=4", text(first, R.id.solution));
        assertEquals(View.VISIBLE, first.findViewById(R.id.set_step_layout).getVisibility());
        assertEquals("Isolate x", text(first, R.id.template_title1));
        assertEquals("Move terms to one side", text(first, R.id.template_title2));
        assertEquals("Check", text(list.getChildAt(1), R.id.action_name));

        // The first template, then the second: each expand shows the chosen template's steps.
        LinearLayout steps = first.findViewById(R.id.solution_steps);
        // Choose the first template, then expand: its 2 steps appear. Choosing the second
        // collapses the list (GONE), a new expand shows its 1 step, and a further click on the
        // same layout collapses it again.
        first.findViewById(R.id.template_title1).performClick();
        first.findViewById(R.id.solution_step_layout).performClick();
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(2, steps.getChildCount());
        assertEquals("2x=8", text(steps.getChildAt(1), R.id.prevExpression));
        assertEquals("Divide both sides by 2: x=4", text(steps.getChildAt(1), R.id.step));
        first.findViewById(R.id.template_title2).performClick();
        assertEquals(View.GONE, steps.getVisibility());
        first.findViewById(R.id.solution_step_layout).performClick();
        assertEquals(1, steps.getChildCount());
        assertEquals("Move all terms to the left side: 2x-8=0", text(steps.getChildAt(0), R.id.step));
        first.findViewById(R.id.solution_step_layout).performClick();
        assertEquals(View.GONE, steps.getVisibility());

        // The second template chosen above leaves the one-template row its own steps.
        View second = list.getChildAt(1);
        // The one-template row expands to its own step "11", not to a step of the template chosen
        // in the first row.
        second.findViewById(R.id.solution_step_layout).performClick();
        assertEquals("11", text(((LinearLayout) second.findViewById(R.id.solution_steps)).getChildAt(0), R.id.step));

        // Both rows bound again to two-template actions: each offers both templates, the first
        // marked, collapsed.
        JSONObject solves = preview();
        JSONArray actions = solves.getJSONObject("mathSolverResult").getJSONArray("actions");
        // Action 1 is replaced by a copy of action 0, so both rows now show "Solve for x" with two
        // templates. The checks then show that the earlier choice of template 2 and the open step
        // list do not carry over into the rebound rows.
        actions.put(1, actions.get(0));
        ((MathSolutionActivity) activity).setSolutionData(new Gson().fromJson(solves.toString(), MathSolution.class));
        // Gives the RecyclerView a looper pass to rebind and lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals("Solve for x", text(row, R.id.action_name));
            // isShown needs the view and all its ancestors to be visible, not just the view
            // itself.
            assertTrue(row.findViewById(R.id.template_title2).isShown());
            assertEquals(View.GONE, row.findViewById(R.id.select_template2).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.solution_steps).getVisibility());
        }
    }

    @Test
    public void anUnreadPictureStopsAfterTheFirstCall() throws Exception {
        latexReply = "{\"isError\":true}";
        MathSolutionActivity.setBitmap(picture());
        Activity activity = Robolectric.buildActivity(MathSolutionActivity.class).setup().get();
        // No condition ends the wait, so the full budget passes, leaving time for any second
        // request that would be sent.
        runUntil(() -> false);
        assertEquals(List.of("/getlatex"), paths);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.solution_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void withNoNetworkNothingIsSent() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the server should see no request
        // at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MathSolutionActivity.setBitmap(picture());
        Activity activity = Robolectric.buildActivity(MathSolutionActivity.class).setup().get();
        runUntil(() -> false);
        assertTrue(paths.isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.solution_list_view)).getAdapter().getItemCount());
    }

    /**
     * A black picture with a red rectangle at left, top, width, height.
     */
    private static Bitmap pictureWithRed(int width, int height, int left, int top, int redWidth, int redHeight) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(left, top, left + redWidth, top + redHeight, red);
        return bitmap;
    }

    /**
     * The crop must be exactly 200x100 with red at all four corners and the centre, so any offset
     * or scaling error in the crop would bring black in at some checked pixel.
     */
    private static void assertAllRed(Bitmap crop) {
        assertEquals(200, crop.getWidth());
        assertEquals(100, crop.getHeight());
        for (int[] p : new int[][]{{0, 0}, {199, 0}, {0, 99}, {199, 99}, {100, 50}}) {
            assertEquals(Color.RED, crop.getPixel(p[0], p[1]));
        }
    }

    /**
     * The crop window, in screen pixels, maps into the picture as the CenterCrop preview shows it:
     * on a 320x480 screen a square 960 picture shows its middle 640 columns at scale 2, and a
     * 640x1600 picture its middle 960 rows.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void mathCaptureCutsTheCropWindowOutOfThePicture() throws Exception {
        // Tracing the first picture, with the preview taken as the 320x480 screen: 960/480 gives
        // scale 2, and (960-640)/2 = 160 columns are cut at each side. The window's left 40 maps
        // to 160+80 = 240, right 140 to 440, top 100 to 200 and bottom 150 to 300, which is
        // exactly the red rectangle at 240,200 of size 200x100.
        Device.prepare();
        File camera = File.createTempFile("camera", ".png");
        try (FileOutputStream out = new FileOutputStream(camera)) {
            pictureWithRed(960, 960, 240, 200, 200, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The capture is expected to cut from the picture written at this path; the property is
        // cleared in the finally block.
        System.setProperty("fastpdf.camera.image", camera.getAbsolutePath());
        Intent math = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 4);
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, math).setup();
        try {
            ScannerActivity scanner = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Edge coordinates are static and in screen pixels; they are set directly after the
            // scanner has laid out.
            Edge.LEFT.setCoordinate(40);
            Edge.TOP.setCoordinate(100);
            Edge.RIGHT.setCoordinate(140);
            Edge.BOTTOM.setCoordinate(150);
            // Reset to null so that a bitmap left by an earlier test cannot satisfy the assertion.
            MathSolutionActivity.setBitmap(null);
            scanner.findViewById(R.id.m_capture_icon).performClick();
            runUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
            assertEquals(MathSolutionActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
            assertAllRed(MathSolutionActivity.bitmap);

            // Same crop window on a 640x1600 picture: 640/320 gives scale 2, and (1600-960)/2 =
            // 320 rows are cut at the top, so the window maps to 80..280 by 520..620, again the
            // red rectangle.
            scanner.cropMathImage(pictureWithRed(640, 1600, 80, 520, 200, 100));
            assertAllRed(MathSolutionActivity.bitmap);
        } finally {
            // Runs even when an assertion fails, so the scanner is torn down, the property is
            // cleared and the temp file is removed.
            controller.pause().stop().destroy();
            System.clearProperty("fastpdf.camera.image");
            camera.delete();
        }
    }
}
