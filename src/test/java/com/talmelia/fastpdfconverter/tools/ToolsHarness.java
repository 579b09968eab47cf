/*
 * Base class for the Robolectric tests of the Tools screens; subclasses supply the runner, and
 * prepare runs before each test. The static helpers write test PDFs with iText into
 * Constant.PARENT_DIR, read page text back, and pump the main looper between short real sleeps.
 * The navigation helpers chain together: tile builds the home screen and clicks a tile, next
 * collects the intent that was started, start builds that activity, row finds a listed file, and
 * job runs tile, row, preview Convert and job screen in that order. await waits for progressText3
 * to read Complete or Fail, and result checks the output file.
 */
package com.talmelia.fastpdfconverter.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.activity.Screen_home;
import com.talmelia.fastpdfconverter.host.Device;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the Tools screens as a user does: home, a tile, a PDF of the list, Convert, the job.
 * Test PDFs are made with iText under external storage.
 */
abstract class ToolsHarness {

    /**
     * Set in prepare before each test; next reads started activities from its shadow.
     */
    Application app;

    @Before
    public void prepare() {
        app = RuntimeEnvironment.getApplication();
        Device.prepare();
    }

    /**
     * A PDF under external storage with one page per text (lines split by "\n"), each with the
     * image when there is one.
     */
    static File pdf(String name, Bitmap image, String... pages) throws Exception {
        File file = new File(Constant.PARENT_DIR, name);
        Document document = new Document(PageSize.A6);
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 0; i < pages.length; i++) {
            // A new page before every text but the first, so the PDF has exactly one page per
            // text.
            if (i > 0) {
                document.newPage();
            }
            document.add(new Paragraph(pages[i]));
            if (image != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.PNG, 100, png);
                Image picture = Image.getInstance(png.toByteArray());
                // Fits within 200x200 points and keeps the aspect ratio, so the image sits on the
                // A6 page below the paragraph.
                picture.scaleToFit(200, 200);
                document.add(picture);
            }
        }
        document.close();
        return file;
    }

    /**
     * A photo-like picture: a gradient with noise.
     */
    static Bitmap photo(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same pixels on every run. Channels stay in range: x*200/size is
        // at most 199, plus noise up to 39, gives at most 238; blue runs from 120 to 159.
        Random random = new Random(7);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int noise = random.nextInt(40);
                bitmap.setPixel(x, y, Color.rgb((x * 200 / size) + noise, (y * 200 / size) + noise, 120 + noise));
            }
        }
        return bitmap;
    }

    static List<String> pageTexts(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        List<String> texts = new ArrayList<>();
        // PdfReader numbers pages from 1, so the loop runs from 1 to the page count inclusive.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            texts.add(PdfTextExtractor.getTextFromPage(reader, i).trim());
        }
        reader.close();
        return texts;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next screen the app starts, or null.
     */
    Intent next() {
        // Up to 20 rounds of 50 ms looper time and 20 ms real sleep. getNextStartedActivity
        // removes the intent it returns, so each started screen is returned only once.
        for (int i = 0; i < 20; i++) {
            idle(50);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            sleep();
        }
        return null;
    }

    static Activity start(Intent intent) throws Exception {
        // The class named by the intent's component is built with that intent; a name that is not
        // an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree holds none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Home, then the Tools tile: the PDF list it opens.
     */
    Activity tile(int tileId) throws Exception {
        Activity home = Robolectric.buildActivity(Screen_home.class).setup().get();
        // Waits up to 50 rounds of 50 ms for the tile to exist; if it never appears, the click
        // below throws NullPointerException.
        for (int i = 0; i < 50 && home.findViewById(tileId) == null; i++) {
            idle(50);
        }
        home.findViewById(tileId).performClick();
        // If no screen was started, next returns null and start fails on the null intent.
        return start(next());
    }

    /**
     * The row of the PDF list (or merge list) whose name is title, once listed.
     */
    static View row(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.allfilelistview);
        // Up to 200 rounds; each checks only the rows currently bound, then idles and sleeps so
        // the list can load, and fails with the title once the rounds run out.
        for (int i = 0; i < 200; i++) {
            idle(20);
            for (int c = 0; c < rows.getChildCount(); c++) {
                TextView label = rows.getChildAt(c).findViewById(R.id.label);
                if (label != null && label.getText().toString().equals(title)) {
                    return rows.getChildAt(c);
                }
            }
            sleep();
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Tile, the PDF's row, Convert: the job screen, after its job.
     */
    Activity job(int tileId, String title) throws Exception {
        Activity list = tile(tileId);
        row(list, title).performClick();
        // txtnodata is GONE once the list holds at least one file.
        assertEquals(View.GONE, list.findViewById(R.id.txtnodata).getVisibility());
        Activity preview = start(next());
        preview.findViewById(R.id.actionConvert).performClick();
        return await(start(next()));
    }

    /**
     * Waits for the job to end and the result screen to show.
     */
    static Activity await(Activity job) {
        // Up to 1500 rounds of 10 ms idle and 20 ms sleep; matches needs the whole text to be
        // Complete or Fail. It returns even on timeout, so callers check the status themselves.
        for (int i = 0; i < 1500 && !text(job, R.id.progressText3).matches("Complete|Fail"); i++) {
            idle(10);
            sleep();
        }
        // One more second of looper time lets the result screen finish showing after the status
        // text changes.
        idle(1000);
        return job;
    }

    /**
     * The result screen's file, after the job completed.
     */
    static File result(Activity job) {
        assertEquals("Complete", text(job, R.id.progressText3));
        assertEquals(View.VISIBLE, job.findViewById(R.id.fileCompleteLayout).getVisibility());
        File file = new File(text(job, R.id.filePath));
        // Passes null when the file is missing, so the assertion fails naming no path.
        assertNotNull(file.exists() ? file : null);
        return file;
    }
}
