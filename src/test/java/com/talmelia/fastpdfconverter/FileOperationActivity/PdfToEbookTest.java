/*
 * Robolectric tests that drive the Kindle and EPUB conversion screens against a local HttpServer
 * that answers the upload and download requests. setUp writes a one-paragraph PDF, starts the
 * server, points the fastpdf.converter.url setting at it and stores the file's path and name in
 * preferences. convert() starts a screen, holds its upload at a semaphore for one looper second,
 * then lets it through and runs the looper until the loading GIF hides. The server thread writes
 * requests and upload, which the tests read afterwards, and failConversion switches the download
 * to an error.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpServer;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.ConvertFromPdfActivity;
import com.talmelia.fastpdfconverter.activity.PDFListActivity;
import com.talmelia.fastpdfconverter.activity.Screen_home;
import com.talmelia.fastpdfconverter.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PDF to Kindle and PDF to EPUB: the tiles' route to their screens, and each screen against a
 * converter in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfToEbookTest {

    private Application app;
    private HttpServer server;
    private File pdf;
    /**
     * Each request as "METHOD path" in arrival order, for example "POST
     * /s3/convert/convert-batch.php"; filled on the server's thread.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * The last upload body decoded as ISO-8859-1, which maps every byte to one char, so the PDF
     * bytes can be searched for as a substring.
     */
    private String upload = "";
    /**
     * When true, the download path answers 500 instead of the converted file.
     */
    private boolean failConversion;
    /**
     * Starts with no permits, so the upload handler blocks until convert() releases one.
     */
    private final Semaphore uploads = new Semaphore(0);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare();
        // Under the emulated external storage, so the screens can read it by the path stored
        // below.
        pdf = new File(Environment.getExternalStorageDirectory(), "Download/book.pdf");
        pdf.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.addTitle("My Book");
        document.add(new Paragraph("Chapter one"));
        document.close();

        // The converter: the upload answers a file name on server 7, whose result is the target
        // format's name followed by the uploaded size.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, not the main looper, which is why the tests
        // have to poll with runUntil.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] reply;
            int status = 200;
            if (path.equals("/s3/convert/convert-batch.php")) {
                try {
                    // Waits up to 10 seconds for convert() to release a permit; the boolean result
                    // is not checked, so after the timeout the upload goes ahead anyway.
                    uploads.tryAcquire(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                upload = new String(body, StandardCharsets.ISO_8859_1);
                // A multipart field value sits between a blank line and CRLF, so
                // "\r\n\r\nepub\r\n" finds a targetformat of epub; any other body counts as azw3.
                String format = upload.contains("\r\n\r\nepub\r\n") ? "epub" : "azw3";
                // The "server" value is what the client puts in the next URL, as the expected
                // "/s7/..." download path shows.
                reply = ("{\"filename\":\"out." + format + "\",\"server\":\"7\"}").getBytes();
            } else if (path.startsWith("/s7/convert/p3r68-cdx67/out.") && !failConversion) {
                reply = ("converted " + path.substring(path.lastIndexOf('.') + 1)).getBytes();
            } else {
                // Any other path, and every download while failConversion is set, answers 500.
                status = 500;
                reply = "error".getBytes();
            }
            // The exact body length is sent, so the client reads a complete, fixed-length reply.
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The "%s" is filled with the server number: "3" for the upload and the "7" from the
        // upload's reply for the download.
        System.setProperty("fastpdf.converter.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/s%s/");
        // As the PDF list does for the tapped file.
        PrefranceManager.PUTFILEPATH(pdf.getAbsolutePath());
        PrefranceManager.PUTONLYFILENAME("book");
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without delay; the property is cleared so it cannot leak into
        // other tests.
        server.stop(0);
        System.clearProperty("fastpdf.converter.url");
    }

    /**
     * Each round advances the main looper 100 ms of virtual time and sleeps 20 ms of real time so
     * the HTTP thread can progress; after 30 real seconds it returns without failing, and the
     * caller's assertions report the outcome.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity convert(Class<? extends Activity> screen) throws InterruptedException {
        // The screen's gift animation restarts itself when it ends: draw no frames.
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start and resume, which begins the upload.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The upload takes a second, as uploads do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        uploads.release();
        // Both the success and the error path hide the GIF, so this same wait serves
        // aFailedConversionShowsServerError.
        runUntil(() -> activity.findViewById(R.id.animated_gif).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void kindleUploadsThePdfAndSavesTheAzw3() throws Exception {
        Activity activity = convert(PDfToKindle_Operation.class);
        assertEquals("PDF To Kindle", text(activity, R.id.txt_tital));
        // (?s) lets "." cross lines, and the lazy ".*?" ties the check to the first blank line
        // after the targetformat field name.
        assertTrue(upload.matches("(?s).*name=\"targetformat\".*?\r\n\r\nazw3\r\n.*"));
        assertTrue(upload.contains("filename=\"book.pdf\""));
        assertTrue(upload.contains(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1)));
        assertEquals("Download Complete", text(activity, R.id.txt_messageview));
        // The Kindle result is expected in the PDF_TO_EXCEL folder, under the PDF's name with the
        // azw3 extension.
        File result = new File(Constant.PDF_TO_EXCEL + "book.azw3");
        assertArrayEquals("converted azw3".getBytes(), Files.readAllBytes(result.toPath()));
        assertEquals("book.azw3", text(activity, R.id.filetitle));

        activity.findViewById(R.id.fileopen).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/azw3", open.getType());
        assertTrue(open.getData().toString().endsWith("book.azw3"));
    }

    @Test
    public void epubUploadsThePdfAndSavesTheEpub() throws Exception {
        Activity activity = convert(PDFToEpub_Operation.class);
        assertEquals("PDF To EPUB", text(activity, R.id.txt_tital));
        assertTrue(upload.matches("(?s).*name=\"targetformat\".*?\r\n\r\nepub\r\n.*"));
        assertTrue(upload.contains(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1)));
        // Only the first two requests are checked: the upload to server 3 and then the download
        // from server 7.
        assertEquals(List.of("POST /s3/convert/convert-batch.php", "GET /s7/convert/p3r68-cdx67/out.epub"),
                requests.subList(0, 2));
        File result = new File(Constant.PDF_TO_EPUB + "book.epub");
        assertArrayEquals("converted epub".getBytes(), Files.readAllBytes(result.toPath()));
        assertEquals("book.epub", text(activity, R.id.filetitle));

        activity.findViewById(R.id.fileopen).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("application/epub+zip", open.getType());
        assertTrue(open.getData().toString().endsWith("book.epub"));

        // with no viewer for EPUB
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.fileopen).performClick();
        assertEquals("First Install EPUB Reader App In Your Mobile For Read that File", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedConversionShowsServerError() throws Exception {
        failConversion = true;
        // Each pass releases one upload permit and both screens get the 500 download.
        for (Class<? extends Activity> screen : List.of(PDfToKindle_Operation.class, PDFToEpub_Operation.class)) {
            Activity activity = convert(screen);
            // trim() allows for surrounding whitespace in the message text.
            assertEquals("Server Error.", text(activity, R.id.txt_messageview).trim());
            assertEquals(View.GONE, activity.findViewById(R.id.rel_openfile).getVisibility());
        }
        assertFalse(new File(Constant.PDF_TO_EXCEL + "book.azw3").exists());
        assertFalse(new File(Constant.PDF_TO_EPUB + "book.epub").exists());
    }

    @Test
    public void kindleAndEpubTilesLeadToTheirScreens() throws Exception {
        Activity home = Robolectric.buildActivity(Screen_home.class).setup().get();
        int[] tiles = {R.id.pdf_to_kindle_layout, R.id.pdf_to_ePub_layout};
        Class<?>[] screens = {PDfToKindle_Operation.class, PDFToEpub_Operation.class};
        for (int i = 0; i < 2; i++) {
            int tile = tiles[i];
            // The tiles may appear only after later layout passes, so the looper is run until this
            // one exists.
            runUntil(() -> home.findViewById(tile) != null);
            home.findViewById(tile).performClick();
            Intent list = shadowOf(app).getNextStartedActivity();
            assertEquals(PDFListActivity.class.getName(), list.getComponent().getClassName());
            // The Kindle tile sends position 3 and the EPUB tile 4, and the same value must reach
            // ConvertFromPdfActivity.
            assertEquals(3 + i, list.getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, -1));

            Activity pdfList = Robolectric.buildActivity(PDFListActivity.class, list).setup().get();
            RecyclerView rows = pdfList.findViewById(R.id.allfilelistview);
            // Waits for the file scan to fill the list before tapping its first row.
            runUntil(() -> rows.findViewById(R.id.root_main) != null);
            rows.findViewById(R.id.root_main).performClick();
            Intent convert = shadowOf(app).getNextStartedActivity();
            assertEquals(ConvertFromPdfActivity.class.getName(), convert.getComponent().getClassName());
            assertEquals(3 + i, convert.getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, -1));
            // The row tap stores the chosen file's path in preferences, where the conversion
            // screens read it.
            assertEquals(pdf.getAbsolutePath(), PrefranceManager.GETFILEPATH());

            Activity preview = Robolectric.buildActivity(ConvertFromPdfActivity.class, convert).setup().get();
            // actionConvert picks the screen from the position passed along, which the assertion
            // below checks against screens[i].
            preview.findViewById(R.id.actionConvert).performClick();
            Intent job = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), job.getComponent().getClassName());
        }
    }
}
