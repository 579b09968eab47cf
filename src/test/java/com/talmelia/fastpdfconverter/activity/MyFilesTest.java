/*
 * Robolectric tests for the My Work page and the file screens, run on files they write into the
 * app's output folders with set sizes and modification times. Each test starts viewAllFiles (or
 * the home screen, or ImageActivity), waits for each tab's background scan to finish and then
 * reads the rows through labels. Actions go through row(), which finds a row by its label, and
 * sheet(), which opens that row's bottom sheet and taps an action; rename() and search() build on
 * these. File ages count in days back from now, so a smaller daysAgo means a newer file.
 */
package com.talmelia.fastpdfconverter.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.talmelia.fastpdfconverter.adeptor.AllDocumentfile_adeptor;
import com.talmelia.fastpdfconverter.adeptor.AllExcelfile_adeptor;
import com.talmelia.fastpdfconverter.adeptor.AllImageFile_adeptor;
import com.talmelia.fastpdfconverter.adeptor.AllPPTfile_adeptor;
import com.talmelia.fastpdfconverter.adeptor.AllTextfile_adeptor;
import com.talmelia.fastpdfconverter.Fragment.Fragment_doctopdf;
import com.talmelia.fastpdfconverter.Fragment.Fragment_imagetopdf;
import com.talmelia.fastpdfconverter.Fragment.Fragment_texttopdf;
import com.talmelia.fastpdfconverter.Fragment.ModifyPDFFragment;
import com.talmelia.fastpdfconverter.Fragment.MyWorkFragment;
import com.talmelia.fastpdfconverter.Fragment.ScanPDFFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Work and the my-files screens (viewAllFiles, ImageActivity) on files the tests put in the
 * output folders.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {

    /**
     * The L makes daysAgo * DAY a long product; e.g. 6 days is 518,400,000 ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Rounded down to a whole second, e.g. 1,234,567 ms becomes 1,234,000, since file systems may
     * keep modification times only to the second.
     */
    private final long now = System.currentTimeMillis() / 1000 * 1000;

    @Before
    public void setUp() {
        Device.prepare();
    }

    @Test
    public void eachTabListsItsFilesNewestFirst() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "scanOld.pdf", 3);
        pdf(Constant.SCAN_IMAGE_PDF + "scanNew.pdf", 1);
        file(Constant.PDF_TO_TEXT + "textOld.txt", 2);
        file(Constant.PDF_TO_TEXT + "textNew.txt", 1);
        // A .doc in the text folder must not appear on the text tab.
        file(Constant.PDF_TO_TEXT + "ignored.doc", 1);
        // JPGs sit in a subfolder named after their book, and the tab finds them there.
        jpg(Constant.PDF_TO_IMAGE + "book/jpgOld.jpg", 5);
        jpg(Constant.PDF_TO_IMAGE + "book/jpgNew.jpg", 4);
        file(Constant.PDF_TO_DOC + "docOld.doc", 3);
        file(Constant.PDF_TO_DOC + "docNew.docx", 2);
        pdf(Constant.SCAN_Merge_PDF + "mergeOld.pdf", 6);
        pdf(Constant.SCAN_Split_PDF + "splitNew.pdf", 1);

        viewAllFiles activity = start(null);
        assertEquals(Arrays.asList("scanNew.pdf", "scanOld.pdf"), labels(list(activity, ScanPDFFragment.class)));
        assertEquals(Arrays.asList("textNew.txt", "textOld.txt"), labels(list(activity, Fragment_texttopdf.class)));
        assertEquals(Arrays.asList("jpgNew.jpg", "jpgOld.jpg"), labels(list(activity, Fragment_imagetopdf.class)));
        assertEquals(Arrays.asList("docNew.docx", "docOld.doc"), labels(list(activity, Fragment_doctopdf.class)));
        // the PDF tab shows MediaStore titles
        assertEquals(Arrays.asList("splitNew", "mergeOld"), labels(list(activity, ModifyPDFFragment.class)));
    }

    @Test
    public void openAndShareSendTheChosenFile() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "first.pdf", 1);
        pdf(Constant.SCAN_IMAGE_PDF + "second.pdf", 2);
        file(Constant.PDF_TO_TEXT + "notes.txt", 1);
        file(Constant.PDF_TO_DOC + "paper.docx", 1);
        viewAllFiles activity = start(null);

        // The path check below shows the content Uri still ends in the file's folder and name.
        sheet(row(list(activity, ScanPDFFragment.class), "second.pdf"), R.id.OpenFiles);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("com.talmelia.fastpdfconverter.provider", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/SCAN_IMAGE_PDF/second.pdf"));

        sheet(row(list(activity, ScanPDFFragment.class), "first.pdf"), R.id.ShareFile);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, and the real ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/SCAN_IMAGE_PDF/first.pdf"));

        // a Word file is shared as one
        sheet(row(list(activity, Fragment_doctopdf.class), "paper.docx"), R.id.ShareFile);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/msword", share.getType());

        // a tap on a row opens it too
        row(list(activity, Fragment_texttopdf.class), "notes.txt").performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", open.getType());
        assertTrue(open.getData().getPath().endsWith("/PDF_TO_TEXT/notes.txt"));
    }

    @Test
    public void searchFiltersAndRenameActsOnTheChosenFile() throws Exception {
        file(Constant.PDF_TO_TEXT + "alpha.txt", 3);
        file(Constant.PDF_TO_TEXT + "beta.txt", 2);
        file(Constant.PDF_TO_TEXT + "gamma.txt", 1);
        // "text" opens on tab 1, so the text list is loaded first.
        viewAllFiles activity = start("text");
        RecyclerView list = list(activity, Fragment_texttopdf.class);

        // "ALP" matches alpha.txt, so the filter ignores case.
        search(activity, "ALP");
        assertEquals(Arrays.asList("alpha.txt"), labels(list));
        sheet(row(list, "alpha.txt"), R.id.Renamefile);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_name)).setText("omega");
        rename.findViewById(R.id.bt_rename).performClick();
        idle();

        assertFalse(new File(Constant.PDF_TO_TEXT + "alpha.txt").exists());
        assertTrue(new File(Constant.PDF_TO_TEXT + "omega.txt").exists());
        assertTrue(new File(Constant.PDF_TO_TEXT + "gamma.txt").exists());
        // The list shows the new name without a new search.
        assertTrue(labels(list).contains("omega.txt"));

        // An empty query brings back all three files: omega, beta and gamma.
        search(activity, "");
        assertEquals(3, labels(list).size());
    }

    @Test
    public void myWorkOpensEachTabAndRecountsAfterADeleteAfterSearchAndOnResume() throws Exception {
        file(Constant.PDF_TO_DOC + "report.docx", 3);
        file(Constant.PDF_TO_DOC + "letter.docx", 2);
        file(Constant.PDF_TO_DOC + "memo.doc", 1);
        file(Constant.PDF_TO_TEXT + "a.txt", 1);

        ActivityController<Screen_home> home = Robolectric.buildActivity(Screen_home.class).setup();
        ((ViewPager2) home.get().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        MyWorkFragment myWork = fragment(home.get().getSupportFragmentManager().getFragments(), MyWorkFragment.class);
        View page = myWork.getView();
        // The doc count covers both .docx and .doc; no scan was written, so it shows 0.
        assertEquals("3", text(page, R.id.doc_count));
        assertEquals("1", text(page, R.id.text_count));
        assertEquals("0", text(page, R.id.scan_count));

        List<String> from = new ArrayList<>();
        for (int row : new int[]{R.id.scan_layout, R.id.text_layout, R.id.jpg_layout, R.id.doc_layout, R.id.pdf_layout}) {
            page.findViewById(row).performClick();
            Intent intent = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(viewAllFiles.class.getName(), intent.getComponent().getClassName());
            from.add(intent.getStringExtra("from"));
        }
        // The scan row and the PDF row both send "main", which opens tab 0.
        assertEquals(Arrays.asList("main", "text", "image", "docs", "main"), from);

        viewAllFiles activity = start(null);
        ((ViewPager) activity.findViewById(R.id.viewpager_main)).setCurrentItem(3);
        idle();
        RecyclerView list = list(activity, Fragment_doctopdf.class);
        // Deleting a filtered row must delete that file and not the one at the same position in
        // the unfiltered list.
        search(activity, "let");
        assertEquals(Arrays.asList("letter.docx"), labels(list));
        sheet(row(list, "letter.docx"), R.id.lay_deletefile);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file goes only after the positive button of the confirm dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(new File(Constant.PDF_TO_DOC + "letter.docx").exists());
        assertTrue(new File(Constant.PDF_TO_DOC + "report.docx").exists());
        assertTrue(new File(Constant.PDF_TO_DOC + "memo.doc").exists());

        activity.findViewById(R.id.btn_back_view).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The home page's doc count drops from 3 to 2 once the file screen has finished.
        assertEquals("2", text(page, R.id.doc_count));

        // a file made elsewhere is counted when home shows again
        file(Constant.PDF_TO_TEXT + "b.txt", 0);
        home.pause().resume();
        assertEquals("2", text(page, R.id.text_count));
    }

    @Test
    public void fromSelectsItsTab() {
        // The "from" extra picks the tab: text 1, image 2, docs 3, main 0.
        assertEquals(1, ((ViewPager) start("text").findViewById(R.id.viewpager_main)).getCurrentItem());
        assertEquals(2, ((ViewPager) start("image").findViewById(R.id.viewpager_main)).getCurrentItem());
        assertEquals(3, ((ViewPager) start("docs").findViewById(R.id.viewpager_main)).getCurrentItem());
        assertEquals(0, ((ViewPager) start("main").findViewById(R.id.viewpager_main)).getCurrentItem());
    }

    @Test
    public void searchOnScanAndPdfTabsFiltersAndRenameActsOnTheChosenFile() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "alpha.pdf", 2);
        pdf(Constant.SCAN_IMAGE_PDF + "beta.pdf", 1);
        pdf(Constant.SCAN_Merge_PDF + "gamma.pdf", 2);
        pdf(Constant.SCAN_Split_PDF + "delta.pdf", 1);
        viewAllFiles activity = start(null);
        RecyclerView scans = list(activity, ScanPDFFragment.class);
        search(activity, "ALP");
        assertEquals(Arrays.asList("alpha.pdf"), labels(scans));
        rename(row(scans, "alpha.pdf"), "omega");
        assertTrue(new File(Constant.SCAN_IMAGE_PDF + "omega.pdf").exists());
        assertTrue(new File(Constant.SCAN_IMAGE_PDF + "beta.pdf").exists());

        ((ViewPager) activity.findViewById(R.id.viewpager_main)).setCurrentItem(4);
        idle();
        RecyclerView pdfs = list(activity, ModifyPDFFragment.class);
        search(activity, "gam");
        // The PDF tab labels rows by title without the extension.
        assertEquals(Arrays.asList("gamma"), labels(pdfs));
        rename(row(pdfs, "gamma"), "sigma");
        assertTrue(new File(Constant.SCAN_Merge_PDF + "sigma.pdf").exists());
        assertTrue(new File(Constant.SCAN_Split_PDF + "delta.pdf").exists());
        // After a rename the row is labelled by the new file name, extension included.
        assertEquals(Arrays.asList("sigma.pdf"), labels(pdfs));
    }

    @Test
    public void renameOntoAnotherFileKeepsBothAndShowsNoSuccess() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "alpha.pdf", 2);
        pdf(Constant.SCAN_IMAGE_PDF + "beta.pdf", 1);
        pdf(Constant.SCAN_Merge_PDF + "gamma.pdf", 2);
        pdf(Constant.SCAN_Merge_PDF + "delta.pdf", 1);
        file(Constant.PDF_TO_TEXT + "one.txt", 2);
        file(Constant.PDF_TO_TEXT + "two.txt", 1);
        byte[] beta = Files.readAllBytes(new File(Constant.SCAN_IMAGE_PDF + "beta.pdf").toPath());
        byte[] delta = Files.readAllBytes(new File(Constant.SCAN_Merge_PDF + "delta.pdf").toPath());
        viewAllFiles activity = start(null);

        // Each rename targets a file name that already exists in the same folder.
        rename(row(list(activity, ScanPDFFragment.class), "alpha.pdf"), "beta");
        rename(row(list(activity, ModifyPDFFragment.class), "gamma"), "delta");
        rename(row(list(activity, Fragment_texttopdf.class), "one.txt"), "two");

        // No file is overwritten: the source keeps its name, the target keeps its bytes, and no
        // toast appears.
        assertTrue(new File(Constant.SCAN_IMAGE_PDF + "alpha.pdf").exists());
        assertTrue(Arrays.equals(beta, Files.readAllBytes(new File(Constant.SCAN_IMAGE_PDF + "beta.pdf").toPath())));
        assertTrue(new File(Constant.SCAN_Merge_PDF + "gamma.pdf").exists());
        assertTrue(Arrays.equals(delta, Files.readAllBytes(new File(Constant.SCAN_Merge_PDF + "delta.pdf").toPath())));
        assertTrue(new File(Constant.PDF_TO_TEXT + "one.txt").exists());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aTabMadeAgainListsEachFileOnce() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "scan.pdf", 1);
        file(Constant.PDF_TO_TEXT + "notes.txt", 1);
        jpg(Constant.PDF_TO_IMAGE + "book/page.jpg", 1);
        file(Constant.PDF_TO_DOC + "paper.docx", 1);
        pdf(Constant.SCAN_Merge_PDF + "merged.pdf", 1);
        viewAllFiles activity = start(null);
        FragmentManager manager = activity.getSupportFragmentManager();

        for (Class<? extends Fragment> type : Arrays.asList(ScanPDFFragment.class, Fragment_texttopdf.class,
                Fragment_imagetopdf.class, Fragment_doctopdf.class, ModifyPDFFragment.class)) {
            assertEquals(1, labels(list(activity, type)).size());
            Fragment tab = fragment(manager.getFragments(), type);
            // Detaching and attaching rebuilds the tab's view and reruns its load, which must not
            // add the rows a second time.
            manager.beginTransaction().detach(tab).commitNow();
            manager.beginTransaction().attach(tab).commitNow();
            assertEquals(type.getSimpleName(), 1, labels(list(activity, type)).size());
        }
    }

    @Test
    public void leavingBeforeTheScansEndRaisesNoError() throws Exception {
        pdf(Constant.SCAN_IMAGE_PDF + "scan.pdf", 1);
        pdf(Constant.SCAN_Merge_PDF + "merged.pdf", 1);
        // Background work goes to this TestScheduler and stays queued until triggerActions().
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Collects errors RxJava would otherwise throw, such as one from a result delivered after
        // the screen is gone.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Robolectric.buildActivity(viewAllFiles.class).setup().pause().stop().destroy();
            // The queued scans run only now, after the activity has been destroyed.
            io.triggerActions();
        } finally {
            // Restores the normal schedulers and error handling for the tests that follow.
            RxJavaPlugins.reset();
        }
        // Comparing with an empty list puts any caught errors in the failure message.
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void renameKeepsTheJpgFolderAndTheDocxExtension() throws Exception {
        jpg(Constant.PDF_TO_IMAGE + "book/page1.jpg", 2);
        jpg(Constant.PDF_TO_IMAGE + "book/page2.jpg", 1);
        file(Constant.PDF_TO_DOC + "paper.docx", 1);
        viewAllFiles activity = start("image");

        // The user types only the base name; the JPG stays in its book folder and keeps ".jpg".
        rename(row(list(activity, Fragment_imagetopdf.class), "page1.jpg"), "cover");
        assertTrue(new File(Constant.PDF_TO_IMAGE + "book/cover.jpg").exists());
        assertFalse(new File(Constant.PDF_TO_IMAGE + "book/page1.jpg").exists());
        assertTrue(new File(Constant.PDF_TO_IMAGE + "book/page2.jpg").exists());

        // The original ".docx" extension is kept.
        rename(row(list(activity, Fragment_doctopdf.class), "paper.docx"), "essay");
        assertTrue(new File(Constant.PDF_TO_DOC + "essay.docx").exists());
        assertFalse(new File(Constant.PDF_TO_DOC + "paper.docx").exists());
    }

    @Test
    public void imageActivityListsTheFolderAndOpensARow() throws Exception {
        // album_2 is the newer file, yet the list below is in name order; other.jpg is not listed.
        jpg(Constant.PDF_TO_IMAGE + "album/album_2.jpg", 1);
        jpg(Constant.PDF_TO_IMAGE + "album/album_1.jpg", 2);
        jpg(Constant.PDF_TO_IMAGE + "album/other.jpg", 3);
        // The stored file name is set to "album", the name of the folder that is opened.
        PrefranceManager.PUTONLYFILENAME("album");
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("path", Constant.PDF_TO_IMAGE + "album/");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("album_1.jpg", "album_2.jpg"), labels(list));

        row(list, "album_2.jpg").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());
        assertTrue(open.getData().getPath().endsWith("/album/album_2.jpg"));

        // a device older than Android N is handed the file itself
        int sdk = Build.VERSION.SDK_INT;
        // Reported as Android M for this one tap and restored in finally, so no other test sees
        // the changed level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            row(list, "album_1.jpg").performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Uri.fromFile(new File(Constant.PDF_TO_IMAGE + "album/album_1.jpg")), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void fileListsSortBySizeAndNewestFirstAsTheSortPreferenceSays() throws Exception {
        File a = place(Constant.PDF_TO_TEXT + "a.txt");
        File b = place(Constant.PDF_TO_TEXT + "b.txt");
        // a is 10 KB and b is 9 KB; b is also given the later date, so b must lead under every
        // filter.
        Files.write(a.toPath(), new byte[10 * 1024]);
        Files.write(b.toPath(), new byte[9 * 1024]);
        a.setLastModified(new GregorianCalendar(2023, Calendar.DECEMBER, 10).getTimeInMillis());
        b.setLastModified(new GregorianCalendar(2024, Calendar.JANUARY, 5).getTimeInMillis());
        Context context = RuntimeEnvironment.getApplication();
        List<Consumer<ArrayList<DetailClass>>> adapters = Arrays.asList(rows -> new AllImageFile_adeptor(context, rows),
                rows -> new AllPPTfile_adeptor(context, rows), rows -> new AllExcelfile_adeptor(context, rows),
                rows -> new AllTextfile_adeptor(context, rows), rows -> new AllDocumentfile_adeptor(context, rows));
        // the sizes and dates as the lists show them: "10 Kb" sorts before "9 Kb" as text
        for (String filter : new String[]{"Size", "Date Modified", "Modified Date"}) {
            // commit() writes synchronously, so each adapter built below sees the new filter.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("FILTER_BY", filter).commit();
            // the text list knows the date order as "Modified Date", the others as "Date Modified"
            for (Consumer<ArrayList<DetailClass>> adapter : filter.equals("Size") ? adapters
                    : filter.equals("Date Modified") ? adapters.subList(0, 3) : adapters.subList(3, 4)) {
                ArrayList<DetailClass> rows = new ArrayList<>(Arrays.asList(new DetailClass("a.txt", "10 Kb", a.getPath(), "10 Dec 2023", 0),
                        new DetailClass("b.txt", "9 Kb", b.getPath(), "05 Jan 2024", 0)));
                // The adapter must reorder the given list in place, since rows itself is checked
                // right after.
                adapter.accept(rows);
                assertEquals(filter, "b.txt", rows.get(0).getName());
            }
        }
    }

    // --- the screens

    private viewAllFiles start(String from) {
        // With no "from" extra the screen opens on tab 0.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (from != null) {
            intent.putExtra("from", from);
        }
        viewAllFiles activity = Robolectric.buildActivity(viewAllFiles.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the first fragment of the type and fails the test if none is attached.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The list of the tab that shows fragment type, once its loader is gone.
     */
    private RecyclerView list(viewAllFiles activity, Class<? extends Fragment> type) {
        // Waits until the loader is hidden and the RecyclerView has an adapter; tabs load in the
        // background, so reading earlier would see no rows.
        View root = fragment(activity.getSupportFragmentManager().getFragments(), type).getView();
        waitFor(() -> root.findViewById(R.id.lin_loader).getVisibility() == View.GONE
                && ((RecyclerView) find(root, RecyclerView.class)).getAdapter() != null);
        return find(root, RecyclerView.class);
    }

    /**
     * Depth-first search that returns the first RecyclerView under view, or null if there is none.
     */
    private static RecyclerView find(View view, Class<RecyclerView> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> labels(RecyclerView list) {
        idle();
        // Without a measure and layout the RecyclerView makes no child rows; 1080 by 2000 gives
        // room for every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the children in order, so index i in the result is child i.
            labels.add(text(list.getChildAt(i), R.id.label));
        }
        return labels;
    }

    private static View row(RecyclerView list, String label) {
        // labels() lays the list out again, so the index matches getChildAt below.
        int index = labels(list).indexOf(label);
        assertTrue(label + " not listed", index >= 0);
        return list.getChildAt(index);
    }

    /**
     * Opens the row's bottom sheet and taps one of its actions.
     */
    private static void sheet(View row, int action) {
        // R.id.more on a row opens its bottom sheet of actions.
        row.findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(action).performClick();
        idle();
    }

    private static void rename(View row, String name) {
        sheet(row, R.id.Renamefile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.bt_rename).performClick();
        idle();
    }

    private static void search(viewAllFiles activity, String text) {
        SearchView searchView = activity.findViewById(R.id.serch_view);
        // The search view is expanded first so the query reaches its listener; false means it is
        // not submitted.
        searchView.setIconified(false);
        searchView.setQuery(text, false);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the background scans have handed their lists over.
     */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of 10 ms looper time plus a 10 ms sleep for the scan threads, then
        // fails with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    // --- the files

    private static File place(String path) {
        // Creates the parent folders only; the file itself is written by the caller.
        File file = new File(path);
        file.getParentFile().mkdirs();
        return file;
    }

    private void file(String path, int daysAgo) throws IOException {
        File file = place(path);
        // 3000 bytes of 'x' give each file a fixed, nonzero size.
        byte[] bytes = new byte[3000];
        Arrays.fill(bytes, (byte) 'x');
        Files.write(file.toPath(), bytes);
        file.setLastModified(now - daysAgo * DAY);
    }

    private void pdf(String path, int daysAgo) throws Exception {
        File file = place(path);
        Document document = new Document();
        try (OutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            // The PDF's one paragraph is its own file name.
            document.add(new Paragraph(file.getName()));
            document.close();
        }
        file.setLastModified(now - daysAgo * DAY);
    }

    /**
     * A noisy JPEG, large enough (over 2 KB) for the JPG tab to list it.
     */
    private void jpg(String path, int daysAgo) throws IOException {
        File file = place(path);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Seeded with the path's hash, so the same path always yields the same pixels.
        Random random = new Random(path.hashCode());
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Random pixels at quality 95 compress poorly, which keeps the file over the 2 KB the
            // tab requires.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        file.setLastModified(now - daysAgo * DAY);
    }
}
