/*
 * Drives the scanner's modes through their screens in Robolectric, with camera pictures the tests
 * draw themselves, and checks the frame-edge processor and the editor's cut directly. setCamera
 * saves a picture as a PNG and puts its path in the "fastpdf.camera.image" system property, which
 * tearDown clears. Each activity started through start() is recorded in controllers so tearDown
 * can pause, stop and destroy it. Work that finishes off the test thread is awaited with waitFor,
 * which idles the main looper between polls. Corners are compared as fractions of the picture's
 * width and height through assertCorners.
 */
package com.talmelia.fastpdfconverter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.customViews.EdgeFrameProcessor;
import com.talmelia.fastpdfconverter.databinding.ActivityCropDocumentBinding;
import com.talmelia.fastpdfconverter.databinding.ActivityDocumentEditBinding;
import com.talmelia.fastpdfconverter.databinding.ActivityScannerBinding;
import com.talmelia.fastpdfconverter.databinding.ListItemScanTypeBinding;
import com.talmelia.fastpdfconverter.host.Device;
import com.talmelia.fastpdfconverter.model.BitmapDocument;
import com.talmelia.fastpdfconverter.model.RawBitmapDocument;
import com.talmelia.fastpdfconverter.scanner.activity.CropDocumentActivity;
import com.talmelia.fastpdfconverter.scanner.controller.session.DocumentSession;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner's modes through their screens, with camera images the tests make, and the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    /**
     * Gives each test a fresh directory for the camera PNG, so folder.newFile("camera.png") does
     * not clash with an earlier test's file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Every controller a test builds, kept so that tearDown can end each activity's lifecycle.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();
    // The sheet's corners in a 600x800 picture: TL TR BR BL.
    private static final float[] SHEET = {150, 120, 470, 160, 450, 680, 130, 640};

    @Before
    public void setUp() {
        // Called before each test, ahead of any activity being built.
        Device.prepare();
    }

    @After
    public void tearDown() {
        // Runs pause, stop and destroy in that order on each controller. Tests that leave a
        // controller stopped resume it first, as the camera-thread test does.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Clears the picture path so it does not carry over into a later test.
        System.clearProperty("fastpdf.camera.image");
    }

    @Test
    public void qrCodeShowsItsTextAndCopies() throws Exception {
        // The 400x400 QR matrix is copied below at offset (100, 200). It ends at x = 500 and y =
        // 600, inside the 600x800 white frame.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/scan?id=42", BarcodeFormat.QR_CODE, 400, 400);
        Bitmap qr = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.WHITE);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (matrix.get(x, y)) {
                    qr.setPixel(100 + x, 200 + y, Color.BLACK);
                }
            }
        }
        // Mode 0 is QR here. The picture holds only the code, with no sheet in it.
        setCamera(qr);
        // Because nothing is captured, the decoded text has to come from the camera frames.
        ScannerActivity activity = startScanner(0);
        // QR mode takes no picture
        activity.findViewById(R.id.m_capture_icon).performClick();
        // The decode result arrives later, so the test polls until a dialog exists.
        assertEquals(0, activity.mBitmapDocuments.size());

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text must be exactly the encoded string. Copying then has to put that same
        // string on the clipboard and show the toast.
        assertEquals("https://example.org/scan?id=42", ((TextView) dialog.findViewById(R.id.scanData)).getText().toString());
        dialog.findViewById(R.id.copyData).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/scan?id=42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentScanSavesOnePdfPagePerCapture() throws Exception {
        // The sheet picture is dark with a white quadrilateral at SHEET.
        setCamera(sheetPicture());
        // Mode 1 collects one page per capture.
        ScannerActivity scanner = startScanner(1);
        ActivityScannerBinding binding = binding(scanner);
        // The live edges reach the marker view.
        float[] shown = new float[8];
        // The marker view's points start at zero. The test waits until the first x passes 0.1,
        // because the expected value is 150 / 600 = 0.25.
        waitFor(() -> {
            scanner.getPoints(shown);
            return shown[0] > 0.1f;
        });
        // A tolerance of 0.03 allows about 18 px horizontally and 24 px vertically on the 600x800
        // picture.
        assertCorners(SHEET, 600, 800, shown, 0.03f);

        // Each capture waits for the counter to show the new total, so the second capture starts
        // only after the first page is counted.
        capture(binding, "1");
        capture(binding, "2");
        // Tapping the thumbnail must open CropDocumentActivity. The started intent is handed on to
        // build that activity.
        binding.thumbanilImage.performClick();
        Intent crop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CropDocumentActivity.class.getName(), crop.getComponent().getClassName());

        // The crop screen's action button leads on to the editor, whose pages are filled in later.
        CropDocumentActivity cropActivity = start(CropDocumentActivity.class, crop);
        ActivityCropDocumentBinding cropBinding = binding(cropActivity);
        cropBinding.actionButton.performClick();
        Intent edit = shadowOf(cropActivity).getNextStartedActivity();
        assertEquals(DocumentEditorActivity.class.getName(), edit.getComponent().getClassName());

        DocumentEditorActivity editor = start(DocumentEditorActivity.class, edit);
        ActivityDocumentEditBinding editBinding = binding(editor);
        // The editor's session must hold both captures before the page note reads "1 / 2".
        waitFor(() -> DocumentSession.getInstance().mBitmapDocuments.size() == 2);
        assertEquals("1 / 2", editBinding.pageNote.getText().toString());
        // Saving takes three steps: open the save form, set the name "sheet", then confirm. The
        // test then waits until the completion layout is visible.
        editBinding.actionButtonSave.performClick();
        editBinding.fileName.setText("sheet");
        editBinding.actionSave.performClick();
        waitFor(() -> editBinding.fileCompleteLayout.getVisibility() == View.VISIBLE);

        // The file name is the save folder constant plus the name typed into the form.
        File pdf = new File(Constant.SCAN_IMAGE_PDF + "sheet.pdf");
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            for (int page = 0; page < 2; page++) {
                // Each page is rendered and its blue byte is counted above 200. The white sheet
                // has 255 there and the table colour rgb(40, 35, 30) only 30, so a page cut to the
                // sheet is almost all bright.
                BufferedImage image = new PDFRenderer(document).renderImage(page);
                int white = 0;
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        if ((image.getRGB(x, y) & 0xff) > 200) {
                            white++;
                        }
                    }
                }
                // The page is the sheet, cut out of the dark table.
                assertTrue(white > 0.9 * image.getWidth() * image.getHeight());
            }
        }
        // The view action has to send an ACTION_VIEW intent typed application/pdf.
        editBinding.viewFile.performClick();
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void idModeOpensCropAfterSecondCapture() throws Exception {
        // Mode 2 needs two captures before it moves on.
        setCamera(sheetPicture());
        ScannerActivity scanner = startScanner(2);
        ActivityScannerBinding binding = binding(scanner);
        // After the first capture no screen is started yet, and the prompt asks for the back side.
        capture(binding, "1");
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("Scan the back side", binding.scanDiscription.getText().toString());
        // The second capture is not awaited through the counter. The test instead waits for the
        // started crop intent, and the prompt goes back to the front side.
        binding.mCaptureIcon.performClick();
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(CropDocumentActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Scan the front side", binding.scanDiscription.getText().toString());
    }

    @Test
    public void modeChangeKeepsPagesOnCancelAndFlashCycles() throws Exception {
        // Starts in mode 1 with one page captured, then asks to switch to the item at adapter
        // position 2.
        setCamera(sheetPicture());
        ScannerActivity scanner = startScanner(1);
        ActivityScannerBinding binding = binding(scanner);
        capture(binding, "1");
        RecyclerView.ViewHolder idCard = binding.scanTypeList.findViewHolderForAdapterPosition(2);
        ((ListItemScanTypeBinding) DataBindingUtil.getBinding(idCard.itemView)).scanItem.performClick();
        // The switch asks first. Its negative button must leave the mode at 1 and keep the page
        // and its counter.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's click handling run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scanner.scanActionPosition);
        assertEquals(1, scanner.mBitmapDocuments.size());
        assertEquals("1", binding.imageCount.getText().toString());

        // Each flash click moves one step through On, Off, Auto in that order. The toast shows the
        // new state.
        String[] toasts = {"Flash On", "Flash Off", "Flash Auto"};
        for (String toast : toasts) {
            binding.actionFlash.performClick();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachModeHoldsTheCameraAloneAndLetsGoWhenHidden() throws Exception {
        setCamera(sheetPicture());
        // Threads alive before the activity exists, so running() reports only threads started
        // since.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 1);
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        controllers.add(controller);
        ScannerActivity scanner = controller.get();
        for (int mode : new int[]{2, 4, 1}) {
            // Switching through modes 2, 4 and 1 must leave exactly one fotoapparat-frames thread.
            // List equality fails on zero or two.
            scanner.onItemClick(mode, null);
        }
        waitFor(() -> running(before).equals(List.of("fotoapparat-frames")));
        // QR mode 0 swaps that thread for a single camview-scanner thread.
        scanner.onItemClick(0, null);
        waitFor(() -> running(before).equals(List.of("camview-scanner")));
        // Once paused and stopped, no such thread may remain.
        controller.pause().stop();
        waitFor(() -> running(before).isEmpty());
        // After restart and resume the QR thread is checked at once, without waitFor.
        controller.restart().resume();
        assertEquals(List.of("camview-scanner"), running(before));
    }

    @Test
    public void edgeProcessorFindsTheBrightQuadrilateralTurnedAsThePageOrTheWholeFrame() {
        // The processor is fed a synthetic NV21 buffer of 300 * 400 * 3 / 2 = 180000 bytes. Only
        // the luminance plane, the first 120000 bytes, is written, and the chroma bytes stay zero.
        EdgeFrameProcessor processor = new EdgeFrameProcessor(RuntimeEnvironment.getApplication(), null);
        int width = 300, height = 400;
        byte[] nv21 = new byte[width * height * 3 / 2];
        float[] quad = {60, 50, 250, 80, 230, 350, 40, 320};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each pixel is tested at its centre: luminance 235 inside the quad and 25
                // outside.
                nv21[y * width + x] = (byte) (inside(quad, x + 0.5f, y + 0.5f) ? 235 : 25);
            }
        }
        // At rotation 0 the edges equal the quad divided by 300 across and 400 down, for example
        // 60 / 300 = 0.2.
        processor.process(new Frame(new Resolution(width, height), nv21, 0));
        assertCorners(quad, width, height, processor.getAutoCapturer().getLatestEdges(), 0.03f);

        // a frame of rotation 90 is turned by 270, as the captured page is
        processor.process(new Frame(new Resolution(width, height), nv21, 90));
        // Turning by 270 maps each corner (x, y) to (y, 300 - x) in a 400x300 frame, and the
        // corner order shifts. The original top right (250, 80) becomes the new top left (80, 50),
        // and the original top left (60, 50) becomes the bottom left (50, 240).
        float[] turned = {80, 50, 350, 70, 320, 260, 50, 240};
        // Width and height are swapped here to match the turned frame.
        assertCorners(turned, height, width, processor.getAutoCapturer().getLatestEdges(), 0.03f);

        // With the luminance plane made uniformly dark, no quad is found. The edges fall back to
        // the whole frame as exact unit corners.
        Arrays.fill(nv21, 0, width * height, (byte) 25);
        processor.process(new Frame(new Resolution(width, height), nv21, 0));
        float[] whole = processor.getAutoCapturer().getLatestEdges();
        assertEquals("[0.0, 0.0, 1.0, 0.0, 1.0, 1.0, 0.0, 1.0]", Arrays.toString(whole));
        processor.destroy();
    }

    @Test
    public void editorCutMapsTheFourPointsToThePageCorners() throws Exception {
        // A black 400x300 picture gets a 16x16 coloured square centred on each quad corner, red,
        // green, blue and yellow in TL TR BR BL order.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        float[] quad = {60, 40, 340, 70, 360, 260, 40, 250};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(quad[2 * i] - 8, quad[2 * i + 1] - 8, quad[2 * i] + 8, quad[2 * i + 1] + 8, paint);
        }
        float[] edges = new float[8];
        for (int i = 0; i < 8; i++) {
            // Even indices are x and are divided by 400; odd indices are y and are divided by 300.
            // For example 60 / 400 = 0.15 and 40 / 300 ≈ 0.133.
            edges[i] = quad[i] / (i % 2 == 0 ? 400f : 300f);
        }
        ArrayList<RawBitmapDocument> pages = new ArrayList<>();
        pages.add(new RawBitmapDocument(picture, 0, new float[]{3, 4}, edges));
        // The raw page is handed to the editor before it starts. The test waits until the session
        // holds one processed page.
        DocumentEditorActivity.add(pages);
        start(DocumentEditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), DocumentEditorActivity.class));
        waitFor(() -> DocumentSession.getInstance().mBitmapDocuments.size() == 1);

        BitmapDocument page = DocumentSession.getInstance().mBitmapDocuments.get(0);
        Bitmap cut = page.mDocumentBitmap;
        int w = cut.getWidth(), h = cut.getHeight();
        // The quad's top side is about 282 px long and its left side about 211 px, so the cut must
        // come out at least near that size.
        assertTrue(w > 270 && h > 200);
        // Samples 2 px in from each corner. Each must carry the colour drawn at the matching quad
        // point, which shows that the four points land on the page corners in order.
        int[][] corners = {{2, 2}, {w - 3, 2}, {w - 3, h - 3}, {2, h - 3}};
        for (int i = 0; i < 4; i++) {
            assertEquals(colours[i], cut.getPixel(corners[i][0], corners[i][1]));
        }
        // The middle of the quad is unpainted, so it stays black.
        assertEquals(Color.BLACK, cut.getPixel(w / 2, h / 2));
    }

    // --- helpers ---

    private Bitmap sheetPicture() {
        // A 600x800 dark table with the white sheet filled in along SHEET. Its edges match what
        // the document test expects the marker view to show.
        Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 35, 30));
        Path sheet = new Path();
        sheet.moveTo(SHEET[0], SHEET[1]);
        for (int i = 2; i < 8; i += 2) {
            sheet.lineTo(SHEET[i], SHEET[i + 1]);
        }
        sheet.close();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(picture).drawPath(sheet, paint);
        return picture;
    }

    /**
     * The picture is saved losslessly as a PNG, and its path is put in the system property that
     * tearDown clears.
     */
    private void setCamera(Bitmap picture) throws Exception {
        File file = folder.newFile("camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("fastpdf.camera.image", file.getAbsolutePath());
    }

    /**
     * Passes the mode number as the EXTRA_SCAN_ACTION extra.
     */
    private ScannerActivity startScanner(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class);
        intent.putExtra(Constant.EXTRA_SCAN_ACTION, mode);
        return start(ScannerActivity.class, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is recorded
        // for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static <B extends ViewDataBinding> B binding(Activity activity) {
        // The data-binding root is the first child of the content frame. The cast to B is
        // unchecked, so the caller's type must match the layout.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void capture(ActivityScannerBinding binding, String count) throws Exception {
        binding.mCaptureIcon.performClick();
        // Waits for the counter to be visible and to read exactly the expected total. A counter
        // stuck at the previous value times out.
        waitFor(() -> binding.imageCount.getVisibility() == View.VISIBLE && count.equals(binding.imageCount.getText().toString()));
    }

    /**
     * The camera's and the QR scanner's frame threads started since before and still running.
     */
    private static List<String> running(Set<Thread> before) {
        List<String> names = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads that are new since the snapshot, still alive and named exactly one of
            // the two frame-thread names count.
            if (!before.contains(thread) && thread.isAlive() && thread.getName().matches("fotoapparat-frames|camview-scanner")) {
                names.add(thread.getName());
            }
        }
        return names;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds of real time. Each round idles the main looper and then
        // sleeps 20 ms, so main-thread posts from worker threads get run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void assertCorners(float[] expected, int width, int height, float[] actual, float delta) {
        for (int i = 0; i < 8; i++) {
            // Divides expected x by width and y by height before comparing, and names the failing
            // index.
            assertEquals("point " + i, expected[i] / (i % 2 == 0 ? width : height), actual[i], delta);
        }
    }

    private static boolean inside(float[] quad, float x, float y) {
        boolean in = false;
        // Even-odd ray casting: j starts at corner 3, so the first edge joins the last corner to
        // the first.
        for (int i = 0, j = 3; i < 4; j = i++) {
            float xi = quad[2 * i], yi = quad[2 * i + 1], xj = quad[2 * j], yj = quad[2 * j + 1];
            // Flips on each edge that straddles y and crosses the horizontal ray to the right of
            // x. An odd count means inside, and the straddle test keeps horizontal edges from
            // dividing by zero.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }
}
