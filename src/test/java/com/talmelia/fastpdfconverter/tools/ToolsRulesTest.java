/*
 * Tests the checks that guard the Tools jobs: split page input, the merge file count, the
 * compression level, duplicate removal and files that cannot be read. Most tests skip the list and
 * build ModifyPdfActivity through modify, which stores the path and bare name in PrefranceManager
 * first, then read the outcome from progressText3 and text_msg after await. Split input is also
 * checked directly against PDFUtils' return codes.
 */
package com.talmelia.fastpdfconverter.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talmelia.fastpdfconverter.FileOperationActivity.ModifyPdfActivity;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.ConvertFromPdfActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the Tools jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest extends ToolsHarness {

    /**
     * The job screen for the PDF, as the PDF list hands it on.
     */
    private Activity modify(File pdf, int position, String splitValue) throws Exception {
        // Both values are stored before the screen is built; the name is kept without its .pdf
        // suffix.
        PrefranceManager.PUTFILEPATH(pdf.getPath());
        PrefranceManager.PUTONLYFILENAME(pdf.getName().replace(".pdf", ""));
        // position picks the tool; splitValue carries the page input, and null is passed for tools
        // that take none.
        return start(new Intent(app, ModifyPdfActivity.class)
                .putExtra(Constant.EXTRA_PDF_TOOS_POSITION, position).putExtra("splitValue", splitValue));
    }

    @Test
    public void splitInputMustNamePagesOfTheFile() throws Exception {
        String path = pdf("three.pdf", null, "1", "2", "3").getPath();
        // For a 3-page file, "1" and "2-3" pass, page 4 fails, and a path with no file behind it
        // also fails.
        assertTrue(PDFUtils.isInputValid(path, new String[]{"1", "2-3"}));
        assertFalse(PDFUtils.isInputValid(path, new String[]{"4"}));
        assertFalse(PDFUtils.isInputValid(path + ".gone", new String[]{"1"}));
        // The asserts pin the codes: 0 for valid input, 1 for a page outside 1..3, 2 for a range
        // whose start is not below its end (3-3, 3-1), 3 for empty or malformed input such as "a",
        // "-2", "3-" or "".
        assertEquals(0, PDFUtils.checkRangeValidity(3, new String[]{"3", "1-3"}));
        for (String[] pageError : new String[][]{{"0"}, {"4"}, {"2-4"}, {"0-2"}}) {
            assertEquals(1, PDFUtils.checkRangeValidity(3, pageError));
        }
        for (String[] rangeError : new String[][]{{"3-3"}, {"3-1"}}) {
            assertEquals(2, PDFUtils.checkRangeValidity(3, rangeError));
        }
        for (String[] inputError : new String[][]{{}, {"a"}, {"-2"}, {"3-"}, {""}}) {
            assertEquals(3, PDFUtils.checkRangeValidity(3, inputError));
        }
    }

    @Test
    public void splitAsksForPagesAndRefusesWhatCannotBeSplit() throws Exception {
        File pdf = pdf("one.pdf", null, "Only page");
        Activity preview = start(new Intent(app, ConvertFromPdfActivity.class)
                .putExtra("path", pdf.getPath()).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 7));
        preview.findViewById(R.id.actionConvert).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("Please enter the pages", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // A one-page file split at "1" gets the one-page message; a two-page file asked for page 5
        // ends in Fail.
        Activity job = await(modify(pdf, 7, "1"));
        assertEquals("Pdf can't be split because it has only 1 page.", text(job, R.id.text_msg));
        job = await(modify(pdf("two.pdf", null, "1", "2"), 7, "5"));
        assertEquals("Fail", text(job, R.id.progressText3));
    }

    @Test
    public void mergeNeedsTwoFiles() throws Exception {
        pdf("only.pdf", null, "Alone");
        Activity list = tile(R.id.mergePDF);
        View row = row(list, "only");
        assertEquals("one PDF a day is listed", View.VISIBLE, list.findViewById(R.id.iv_done).getVisibility());
        list.findViewById(R.id.iv_done).performClick();
        assertEquals("Please select file", ShadowToast.getTextOfLatestToast());
        // Selecting the only row marks it, but one file is still below the minimum, so done gives
        // the second toast and no screen starts.
        row.findViewById(R.id.root_main).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_select).getVisibility());
        list.findViewById(R.id.iv_done).performClick();
        assertEquals("Please select the minimum 2 files", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void compressLevelMustLieBetween1And99() throws Exception {
        Activity job = modify(pdf("photo.pdf", photo(100), "Photo"), 9, null);
        IndicatorSeekBar level = job.findViewById(R.id.progress_compression);
        // Both ends, 0 and 100, are rejected; the compression panel stays open and no output file
        // is written.
        for (int outOfRange : new int[]{0, 100}) {
            level.setProgress(outOfRange);
            job.findViewById(R.id.btn_convert).performClick();
            assertEquals("Invalid Entry", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, job.findViewById(R.id.lout_compression).getVisibility());
        }
        assertFalse(new File(Constant.SCAN_Compress_PDF + "photo.pdf").exists());
    }

    @Test
    public void pdfWithAllPagesDifferentGivesNoNewFile() throws Exception {
        // Two pages with different text hold no duplicates, so the job fails and writes nothing.
        Activity job = await(modify(pdf("distinct.pdf", null, "Page A", "Page B"), 10, null));
        assertEquals("Fail", text(job, R.id.progressText3));
        assertEquals("Duplicate pages not found", text(job, R.id.text_msg));
        assertFalse(new File(Constant.SCAN_Remove_Duplicate + "distinct.pdf").exists());
    }

    @Test
    public void unreadableFileIsAFailureNotAResult() throws Exception {
        File broken = new File(Constant.PARENT_DIR, "broken.pdf");
        // Bytes that are not a PDF: each PDFUtils call returns "" instead of a path, and the
        // position-8 job shows the error with no result layout.
        Files.write(broken.toPath(), "not a pdf".getBytes());
        PrefranceManager.PUTONLYFILENAME("broken");
        assertEquals("", PDFUtils.extractText(app, broken.getPath(), null));
        assertEquals("", PDFUtils.InvertPdf(app, broken.getPath(), null));
        assertEquals("", PDFUtils.removeDuplicatePdf(app, broken.getPath(), () -> { }));
        assertEquals("", PDFUtils.pdfToExcel(app, broken.getPath(), null));
        Activity job = await(modify(broken, 8, null));
        assertEquals("Server Error.", text(job, R.id.text_msg));
        assertEquals(View.GONE, job.findViewById(R.id.fileCompleteLayout).getVisibility());

        // a page list that cannot be read throws out of the split job: the failure shows, the app goes on
        Files.write(broken.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n3 0 obj 42 endobj\ntrailer << /Root 1 0 R >>\n").getBytes());
        // Uncaught exceptions from any thread are collected in place of the default handler, which
        // is restored in finally. An empty list shows that the split job's failure on page object
        // 3, a bare number, did not escape the job.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            job = await(modify(broken, 7, "1"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("Server Error.", text(job, R.id.text_msg));
        assertEquals(new ArrayList<>(), crashes);
    }
}
