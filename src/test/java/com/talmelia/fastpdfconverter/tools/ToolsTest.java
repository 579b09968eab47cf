/*
 * Runs each tool of the app in Robolectric from its tile to the file it writes, using PDFs that
 * the inherited harness builds. Each test makes its input with pdf, opens the tool's file list
 * through tile, picks a row, and then starts each Intent that next() hands back after a click. It
 * waits on the job screen with await and reads the written file through result. Each test then
 * checks the file's path under its Constant folder and the contents: text, pictures, sheet cells,
 * page order, pixels or size. The harness's app context and its queue of started intents are
 * shared by every step, so each click that starts a screen must be followed by next() before the
 * following click.
 */
package com.talmelia.fastpdfconverter.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.pdfview.PDFView;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.activity.ImageActivity;
import com.talmelia.fastpdfconverter.activity.PDFListActivity;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each Tools job from its tile to the written file, on PDFs made here.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends ToolsHarness {

    @Test
    public void pdfToTextWritesThePagesText() throws Exception {
        pdf("notes.pdf", null, "First page text", "Second page text");
        Activity list = tile(R.id.pdf_to_text_layout);
        row(list, "notes").performClick();
        Activity preview = start(next());
        // The PDFView's first child holds one view per page, so the two pages made above give a
        // child count of 2.
        assertEquals("the preview shows both pages", 2, ((ViewGroup) ((PDFView) preview.findViewById(R.id.pdfviewer)).getChildAt(0)).getChildCount());
        preview.findViewById(R.id.actionConvert).performClick();
        Activity job = await(start(next()));
        File text = result(job);
        assertEquals(Constant.PDF_TO_TEXT + "notes.txt", text.getPath());
        // Each page's text ends with its own newline, so two pages give two lines that both end
        // with "\n".
        assertEquals("First page text\nSecond page text\n", new String(Files.readAllBytes(text.toPath())));
        job.findViewById(R.id.viewFile).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // Viewing hands the file on as a content URI, not as a file path.
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void pdfToWordWritesTextAndPictureAndSharesIt() throws Exception {
        // The first page is built with a picture, from photo(60).
        File report = pdf("report.pdf", photo(60), "Chapter one");
        // and a second page whose picture is inline in the page's content
        PdfStamper stamper = new PdfStamper(new PdfReader(Files.readAllBytes(report.toPath())), new FileOutputStream(report));
        stamper.insertPage(2, PageSize.A6);
        // The last argument (true) makes the image inline in the content stream. It is an 8x8 RGB
        // image with 8 bits per component and 192 zero bytes, drawn at 40x40 points from (20, 20).
        stamper.getOverContent(2).addImage(Image.getInstance(8, 8, 3, 8, new byte[8 * 8 * 3]), 40, 0, 0, 40, 20, 20, true);
        stamper.close();
        Activity job = job(R.id.pdf_to_doc_layout, "report");
        File docx = result(job);
        assertEquals(Constant.PDF_TO_DOC + "report.docx", docx.getPath());
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            String text = document.getParagraphs().stream().map(XWPFParagraph::getText).collect(Collectors.joining());
            assertTrue(text, text.contains("Chapter one"));
            // One picture comes from page one's photo and one from page two's inline image.
            assertEquals(2, document.getAllPictures().size());
            // Both pictures must also sit in runs of the text, so counting each run's embedded
            // pictures across all paragraphs gives 2.
            assertEquals(2, document.getParagraphs().stream().mapToInt(p -> p.getRuns().stream().mapToInt(r -> r.getEmbeddedPictures().size()).sum()).sum());
        }
        job.findViewById(R.id.shareFile).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the send intent, and the
        // file's URI is in that intent's EXTRA_STREAM.
        Uri shared = next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
    }

    @Test
    public void pdfToJpgWritesAnImagePerPageAndViewListsThem() throws Exception {
        pdf("album.pdf", null, "one", "two", "three");
        Activity job = job(R.id.pdf_to_jpg_layout, "album");
        // The folder of the first image is named after the PDF without its extension.
        File folder = result(job).getParentFile();
        assertEquals(Constant.PDF_TO_IMAGE + "album", folder.getPath());
        // File.list gives no set order, so the names are sorted first: the base name plus a
        // 1-based page number.
        assertEquals(Arrays.asList("album1.jpg", "album2.jpg", "album3.jpg"), Arrays.stream(folder.list()).sorted().collect(Collectors.toList()));
        // The corner pixel is the page's background, which checks that the page was not rendered
        // onto a transparent or black bitmap.
        assertEquals("the page's white", Color.WHITE, BitmapFactory.decodeFile(folder + "/album1.jpg").getPixel(0, 0));
        job.findViewById(R.id.viewFile).performClick();
        Intent view = next();
        assertEquals(ImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(folder.getPath(), view.getStringExtra("path"));
        Activity images = start(view);
        // Idling lets the image screen load its list before the adapter is counted.
        idle(300);
        assertEquals(3, ((RecyclerView) images.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void pdfToExcelWritesARowPerLineAndACellPerColumn() throws Exception {
        // Columns are split by runs of spaces, and rows carry on across pages: two lines on page
        // one plus one on page two give 3 rows.
        pdf("prices.pdf", null, "Item  Qty  Price\nApple  3  1.50", "Pear  5  2.00");
        File xls = result(job(R.id.pdf_to_excel_layout, "prices"));
        assertEquals(Constant.PDF_TO_EXCEL + "prices.xls", xls.getPath());
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            assertEquals(3, sheet.getPhysicalNumberOfRows());
            String[][] expected = {{"Item", "Qty", "Price"}, {"Apple", "3", "1.50"}, {"Pear", "5", "2.00"}};
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    assertEquals(expected[r][c], sheet.getRow(r).getCell(c).getStringCellValue());
                }
                // Exactly three cells per row, so a double space does not make an empty cell.
                assertEquals(3, sheet.getRow(r).getPhysicalNumberOfCells());
            }
        }
    }

    @Test
    public void mergeJoinsThePickedFilesInTheChosenOrder() throws Exception {
        pdf("first.pdf", null, "A1", "A2");
        pdf("second.pdf", null, "B1");
        Activity list = tile(R.id.mergePDF);
        row(list, "first").findViewById(R.id.root_main).performClick();
        row(list, "second").findViewById(R.id.root_main).performClick();
        // Tapping root_main selects each file, and iv_done confirms the selection.
        list.findViewById(R.id.iv_done).performClick();
        Activity merge = start(next());
        // Moving "first" down puts "second" ahead of it, so the merged pages are B1, then A1, A2.
        row(merge, "first").findViewById(R.id.btn_down).performClick();
        merge.findViewById(R.id.action_convert).performClick();
        File merged = result(await(start(next())));
        // getParent drops the trailing slash that the Constant folder keeps, so one is added back.
        assertEquals(Constant.SCAN_Merge_PDF, merged.getParent() + "/");
        assertEquals(Arrays.asList("B1", "A1", "A2"), pageTexts(merged.getPath()));
    }

    @Test
    public void splitWritesThePartsTheUserAsksFor() throws Exception {
        pdf("book.pdf", null, "P1", "P2", "P3", "P4");
        Activity list = tile(R.id.splitPDF);
        row(list, "book").performClick();
        Activity preview = start(next());
        preview.findViewById(R.id.actionConvert).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("1, 3-4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent split = next();
        // The range text reaches the split job unchanged, spaces included.
        assertEquals("1, 3-4", split.getStringExtra("splitValue"));
        File first = result(await(start(split)));
        File folder = new File(Constant.SCAN_Split_PDF + "book");
        assertEquals(folder, first.getParentFile());
        assertEquals(Arrays.asList("P1"), pageTexts(folder + "/book_1.pdf"));
        assertEquals(Arrays.asList("P3", "P4"), pageTexts(folder + "/book_3-4.pdf"));
        // Each comma-separated part becomes one file named book_<range>.pdf, and nothing else is
        // written.
        assertEquals(2, folder.list().length);
        // a name ending in ".PDF" gives each part its own file
        File upper = pdf("NOTES.PDF", null, "N1", "N2", "N3");
        // The split is called directly with no spaces in the ranges and a callback that does
        // nothing, and it returns the path of each part in order.
        List<String> parts = PDFUtils.splitPDF(app, upper.getPath(), "1,2-3", () -> { });
        // The parts get a lower-case ".pdf" even though the source ends in ".PDF".
        assertEquals(Arrays.asList("NOTES_1.pdf", "NOTES_2-3.pdf"), parts.stream().map(p -> new File(p).getName()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("N2", "N3"), pageTexts(parts.get(1)));
    }

    @Test
    public void invertTurnsWhiteToBlack() throws Exception {
        pdf("light.pdf", null, "Dark text");
        File inverted = result(job(R.id.invertPDF, "light"));
        assertEquals(Constant.SCAN_Invert_PDF + "light.pdf", inverted.getPath());
        // The source PDF keeps its white corner, which shows the inversion wrote a new file.
        assertEquals(Color.WHITE, corner(new File(Constant.PARENT_DIR, "light.pdf")));
        assertEquals(Color.BLACK, corner(inverted));
    }

    /**
     * Renders page one with PDFBox at its default scale and reads the ARGB value at (5, 5), near
     * the corner and clear of the text.
     */
    private static int corner(File pdf) throws Exception {
        try (PDDocument document = PDDocument.load(pdf)) {
            return new PDFRenderer(document).renderImage(0).getRGB(5, 5);
        }
    }

    @Test
    public void compressWritesASmallerFile() throws Exception {
        // A 400-pixel picture gives the file enough image data to shrink.
        File original = pdf("photo.pdf", photo(400), "Holiday");
        Activity list = tile(R.id.compressPDF);
        row(list, "photo").performClick();
        Activity preview = start(next());
        preview.findViewById(R.id.actionConvert).performClick();
        Activity job = start(next());
        ((IndicatorSeekBar) job.findViewById(R.id.progress_compression)).setProgress(60);
        job.findViewById(R.id.btn_convert).performClick();
        // Compression runs on the screen already open, so the test waits on that screen and not on
        // a new one.
        File compressed = result(await(job));
        assertEquals(Constant.SCAN_Compress_PDF + "photo.pdf", compressed.getPath());
        // The file must be under half the original size, and on failure the message shows both
        // sizes.
        assertTrue(compressed.length() + " < " + original.length(), compressed.length() < original.length() / 2);
        assertEquals(Arrays.asList("Holiday"), pageTexts(compressed.getPath()));
    }

    @Test
    public void removeDuplicateDropsTheRepeatedPage() throws Exception {
        pdf("twice.pdf", null, "Same page", "Other page", "Same page");
        File single = result(job(R.id.remove_duplicate, "twice"));
        assertEquals(Constant.SCAN_Remove_Duplicate + "twice.pdf", single.getPath());
        List<String> pages = pageTexts(single.getPath());
        // The first copy of the repeated page is kept and the page order stays the same.
        assertEquals(Arrays.asList("Same page", "Other page"), pages);
    }

    @Test
    public void pickerListChangesOnTheMainThreadOnly() throws Exception {
        pdf("notes.pdf", null, "Text");
        List<Runnable> scans = new ArrayList<>();
        // The IO scheduler only queues its tasks in scans, so the test decides when the file scan
        // runs and on which thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(scans::add));
        try {
            Activity list = start(new Intent(app, PDFListActivity.class));
            RecyclerView rows = list.findViewById(R.id.allfilelistview);
            Thread scan = new Thread(() -> scans.forEach(Runnable::run));
            scan.start();
            // The queued scan runs on a separate thread and is joined, so it has ended before the
            // checks below.
            scan.join();
            // the scan is done; what it found reaches the list when the main thread runs
            assertEquals(0, rows.getAdapter().getItemCount());
            // Finding the "notes" row shows that the scan's result reached the list once the main
            // thread ran.
            row(list, "notes");
        } finally {
            // Resetting puts the real schedulers back for the tests that follow, even if an
            // assertion failed.
            RxJavaPlugins.reset();
        }
    }
}
