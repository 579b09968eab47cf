/*
 * Converts the PDF whose path PrefranceManager supplies into a .docx on the device and walks the
 * user through three progress steps. DataUpload runs the work on an RxJava io thread: it collects
 * image models through PDFUtils.extractImage and the trimmed text of each page, then pdfToDoc
 * merges them by page number into a CustomXWPFDocument written under Constant.PDF_TO_DOC. Every UI
 * change made from that thread is routed through runOnUiThread. On success the output path is kept
 * in docFile, which the view and share buttons read, and setFileConvertedLayout swaps to the
 * completion screen; an empty path leads to setErrorView instead.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.CustomXWPFDocument;
import com.talmelia.fastpdfconverter.Utils.ExtractImageModel;
import com.talmelia.fastpdfconverter.Utils.ExtractTextModel;
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.Utils.Util;
import com.talmelia.fastpdfconverter.activity.viewAllFiles;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreated2Binding;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

import org.apache.poi.util.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class DocumentToPDF_Operation extends Activity {

    private static final String TAG = "LOGID:--";
    /**
     * Static, so it is shared by every instance: DownloadFileFromURL sets it true after copying
     * the whole stream or false on any exception, and its onPostExecute picks the message from it.
     */
    public static boolean SuccessfullyDownload;
    public static String Upload_Url = "";
    public static String val_id;
    public static String val_name = "";
    public static final int progress_bar_type = 0;
    String OutPUT, JOBID;
    private String filename;
    /**
     * Both lists hold models keyed by their 1-based page position; DataUpload replaces each list
     * wholesale rather than appending to it.
     */
    private ArrayList<ExtractImageModel> mExtractImageModels = new ArrayList<>();
    private ArrayList<ExtractTextModel> mExtractTextModels = new ArrayList<>();
    ActivityFileCreated2Binding binding;
    /**
     * Path of the finished .docx; it stays null until DataUpload receives a non-empty result, and
     * the view and share actions build a File from it.
     */
    String docFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_created_2);
        binding.txtTital.setText("PDF To Document");
        binding.textMsg.setText("File converting from pdf to document \nplease wait ...");

        binding.viewFile.setOnClickListener(view -> {
            // docFile is null until a conversion succeeds, and new File(null) throws a
            // NullPointerException.
            File file = new File(docFile);
            System.out.println("=======>>OpenFile====>screee=====>>>" + file);
            OpenDocFile(file);
        });

        binding.shareFile.setOnClickListener(v -> ShareFile());

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        binding.btnHome.setOnClickListener(v -> finish());

        binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".doc");
        binding.fileIcon.setImageResource(R.drawable.word);

        // Starts the background conversion immediately; the animation listener attached below
        // still takes effect because the animation only plays once setFileConvertedLayout runs.
        DataUpload();

        binding.completeGif.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e("onAnimation first", "end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Log.e("onAnimation first", "Repeat");
                // Pausing at the first repeat stops a looping animation after one full pass.
                binding.completeGif.pauseAnimation();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });

        // Hidden until setFileConvertedLayout shows it; the listener set here replaces the earlier
        // one, which had the same action.
        binding.btnHome.setVisibility(View.GONE);
        binding.btnHome.setOnClickListener(v -> finish());

    }

    public void OpenDocFile(File file) {
        openFileIntent(file, "application/msword");
    }

    public void openFileIntent(File file, String fileType) {
        try {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri finalPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                finalPath = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            } else {
                finalPath = Uri.fromFile(file);
            }
            // Each setFlags call replaces the whole flag set, so only
            // FLAG_GRANT_READ_URI_PERMISSION remains, which lets the viewer read the content URI.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.setDataAndType(finalPath, fileType);
            try {
                startActivity(mIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    void MakeURL() {
        getSaltString();
        Upload_Url = "https://s2.aconvert.com/convert/convert-batch-win.php";
    }

    /**
     * Builds 16 characters from the 36 letters and digits; nextFloat is below 1, so the index runs
     * from 0 to 35, e.g. 0.5 times 36 gives index 18, the letter S.
     */
    protected String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 16) { // length of the random string.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();
    }

    /**
     * Runs extraction and conversion in fromCallable on the io scheduler; with no observeOn, the
     * subscriber also runs off the main thread, which is why each UI change is wrapped in
     * runOnUiThread. The step one spinner becomes a checkmark after extraction and before pdfToDoc
     * starts.
     */
    void DataUpload() {

        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> {
            String filePath = "";
            try {
                // Both lists must be filled before pdfToDoc, because getPageOrder and the lookups
                // read these fields rather than taking parameters.
                mExtractImageModels = PDFUtils.extractImage(this, PrefranceManager.GETFILEPATH());
                mExtractTextModels = extractText();
                int pageAll = mExtractTextModels.size();
                runOnUiThread(() -> {
                    binding.progressBar1.setVisibility(View.GONE);
                    binding.progressBar2.setVisibility(View.VISIBLE);
                    binding.progress1.setImageResource(R.drawable.ic_checkmark);
                    binding.progressText2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                });
                filePath = pdfToDoc();

            } catch (Exception e) {
                // Exceptions are swallowed here and the callable returns "", so failures normally
                // reach the subscriber as an empty path rather than through doOnError.
                e.printStackTrace();
            }
            return filePath;
        }).subscribeOn(Schedulers.io()).doOnError(throwable -> {
            runOnUiThread(() -> {
                setErrorView();
            });
        }).subscribe(s -> {
            runOnUiThread(() -> {
                // An empty path comes both from pdfToDoc's own catch and from the catch above, so
                // both count as failure.
                if (s == null || s.equals("")) {
                    setErrorView();
                } else {
                    docFile = s;
                    binding.progressBar2.setVisibility(View.GONE);
                    binding.progressBar3.setVisibility(View.GONE);
                    binding.progress2.setImageResource(R.drawable.ic_checkmark);
                    binding.progress3.setImageResource(R.drawable.ic_checkmark);
                    binding.progressText2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.progressText3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.progressText3.setText("Complete");
                    binding.textMsg.setText("Download Complete");
                    // Registers the new file with the media scanner so other apps can list it; the
                    // completion callback does nothing.
                    MediaScannerConnection.scanFile(DocumentToPDF_Operation.this, new String[]{String.valueOf(s)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    // The Handler is created on the main thread inside runOnUiThread, so
                    // setFileConvertedLayout runs there one second after the checkmarks are set.
                    new Handler().postDelayed(this::setFileConvertedLayout, 1000);
                }
            });

        });
    }


    /**
     * Must run on the main thread; both callers reach it through runOnUiThread. Steps two and
     * three stop spinning and step three reads Fail.
     */
    private void setErrorView() {
        binding.progressBar2.setVisibility(View.GONE);
        binding.progressBar3.setVisibility(View.GONE);
        binding.progressText3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressText3.setText("Fail");
        binding.textMsg.setText("Server Error.");
        Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares a content URI from the same FileProvider authority as openFileIntent, with the MIME
     * type looked up from the path; docFile must already be set.
     */
    void ShareFile() {
        File file = new File(docFile);
        System.out.println("======InFileArrayName====>" + file);
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(Util.getMimeTypeFromFilePath(file.getPath()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    @Override
    public void onBackPressed() {
        // Opens the file list with from=docs and then finishes, so Back from that list does not
        // return to this screen.
        Intent back = new Intent(getApplicationContext(), viewAllFiles.class);
        back.putExtra("from", "docs");
        startActivity(back);
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    /**
     * Walks the view tree depth first and sets the asset typeface on each TextView leaf, loading a
     * fresh Typeface for each one. Every level has its own catch, so a failure such as a missing
     * asset leaves only that view unchanged while its siblings are still processed.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads the URL in the first argument into Constant.PDF_TO_DOC under the stored file name
     * with a .doc extension. The outcome travels in SuccessfullyDownload, because doInBackground
     * always returns null.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                int lenghtOfFile = connection.getContentLength();

                File file = new File(Constant.PDF_TO_DOC);
                try {
                    // mkdir creates only the last directory level and returns false when it
                    // already exists, so the "not created" message also appears when the folder is
                    // present; the download proceeds either way.
                    if (file.mkdir()) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The bytes come from a second stream opened by openStream; the connection above
                // serves only to read the content length.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                System.out.println("======>>>SaveFileNameWithUrl=====>" + Constant.PDF_TO_DOC + PrefranceManager.GETONLYFILENAME() + ".doc");
                OutputStream output = new FileOutputStream(Constant.PDF_TO_DOC + PrefranceManager.GETONLYFILENAME() + ".doc");

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage is bytes so far times 100 divided by the content length, e.g. 512
                    // of 2048 bytes publishes 25; total is a long, so the product stays in range
                    // for large files.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                SuccessfullyDownload = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            } catch (Exception e) {
                System.out.println("=======>>>Error====>" + e);
                SuccessfullyDownload = false;
                // Only failure is written to preferences; the success path leaves the stored flag
                // untouched.
                PrefranceManager.PUTTDOWNLOADSUCCESS(SuccessfullyDownload);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {

            String finel_image = String.valueOf(Constant.PDF_TO_DOC);

            binding.progress3.setImageResource(R.drawable.ic_checkmark);
            binding.progressBar3.setVisibility(View.GONE);

            if (!SuccessfullyDownload) {
                binding.textMsg.setText("Server Error.");

            } else {
                binding.textMsg.setText("Download Complete");
                GetFileSize();

                new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);

            }
        }
    }

    /**
     * Builds the document with one paragraph and run per page, in the order given by getPageOrder.
     * It returns the written file path, or "" on any exception, and the caller treats "" as
     * failure.
     */
    public String pdfToDoc() {

        try {
            ArrayList<Integer> pageOrder = getPageOrder();
            CustomXWPFDocument document = new CustomXWPFDocument();
            // pageOrder holds only positions taken from the two lists, so each iteration finds at
            // least one model.
            for (int i = 0; i < pageOrder.size(); i++) {
                ExtractTextModel extractTextModel = getExtractTextModel(pageOrder.get(i));
                // Each lookup returns the first model with that page number, so a page with
                // several extracted images contributes only the first of them.
                ExtractImageModel extractImageModel = getExtractImageModel(pageOrder.get(i));
                XWPFParagraph paragraph = document.createParagraph();
                XWPFRun run = paragraph.createRun();

                if (extractTextModel != null) {
                    run.setText(extractTextModel.getDataString());
                    run.addBreak();
                    // On pages with text, the picture follows the text and a break at half its
                    // bitmap size, e.g. an 800 by 600 image is passed as 400 by 300.
                    if (extractImageModel != null) {
                        File file = new File(extractImageModel.getPath());
                        int pictureType = getImageFormat(file.getName());
                        // A missing image file makes this constructor throw before file.exists is
                        // checked, and the outer catch then returns "" for the whole document.
                        InputStream in = new FileInputStream(file.getAbsolutePath());
                        byte[] pictureData = IOUtils.toByteArray(in);
                        // The bitmap is decoded only to read its pixel width and height; if the
                        // bytes cannot be decoded it is null, the getWidth call throws, and the
                        // whole conversion returns "".
                        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
                        if (file.exists()) {
                            String pictureId = document.addPictureData(pictureData, pictureType);
                            int picid = document.getNextPicNameNumber(5);
                            document.createPicture(pictureId, picid, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            run.addBreak();
                            in.close();
                        }
                    }
                } else {
                    if (extractImageModel != null) {
                        File file = new File(extractImageModel.getPath());
                        int pictureType = getImageFormat(file.getName());
                        InputStream in = new FileInputStream(file);
                        byte[] pictureData = IOUtils.toByteArray(in);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
                        if (file.exists()) {
                            String pictureId = document.addPictureData(pictureData, pictureType);
                            int picid = document.getNextPicNameNumber(5);
                            // Image-only pages keep the bitmap's full pixel size.
                            document.createPicture(pictureId, picid, bitmap.getWidth(), bitmap.getHeight());
                            run.addBreak();
                            in.close();
                        }
                    } else {
                        finish();
                    }
                }
            }

            File file = new File(Constant.PDF_TO_DOC);
            if (!file.exists()) {
                // mkdirs also creates missing parent folders, unlike the mkdir in the download
                // task.
                file.mkdirs();
            }
            document.getAllPictures();
            String fileName = PrefranceManager.GETONLYFILENAME() + ".docx";
            // The output file comes from PDFUtils.createOutputFile, given the stored base name,
            // this folder and the .docx extension.
            File docFile = PDFUtils.createOutputFile(PrefranceManager.GETONLYFILENAME(), file.getPath(), ".docx");
            FileOutputStream out = new FileOutputStream(docFile);
            document.write(out);
            out.close();
            return docFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * PdfReader pages are 1-based, so page i+1 is read and stored as the position. Text is
     * trimmed, and pages that end up empty get no model, so the list holds only pages with text,
     * in ascending page order.
     */
    public ArrayList<ExtractTextModel> extractText() {
        ArrayList<ExtractTextModel> extractTextModels = new ArrayList<>();
        final String path = PrefranceManager.GETFILEPATH();
        File file = new File(path);
        PdfReader pdfReader = null;

        try {
            pdfReader = new PdfReader(path);
            int pages = pdfReader.getNumberOfPages();

            for (int i = 0; i < pages; i++) {
                String textFromPage = PdfTextExtractor.getTextFromPage(pdfReader, i + 1).trim();
                ExtractTextModel model = new ExtractTextModel();
                if (textFromPage.length() > 0) {
                    model.setDataString(textFromPage);
                    model.setPosition(i + 1);
                    extractTextModels.add(model);
                }
            }
            pdfReader.close();
        } catch (Exception e) {
            // This runs on the io thread: the toast and finish go to the main thread.
            runOnUiThread(() -> {
                Toast.makeText(this, "Try Again later", Toast.LENGTH_SHORT).show();
                finish();
            });
            System.out.println(e);
        }
        // After a failure, the pages read before the exception are still returned, and the caller
        // continues with them while the toast and finish are pending on the main thread.
        return extractTextModels;
    }

    /**
     * Matches the suffix case-sensitively, so "scan.JPG" or an unknown extension leaves the format
     * at 0, while "scan.jpg" maps to PICTURE_TYPE_JPEG.
     */
    private static int getImageFormat(String fileName) {
        int format = 0;
        if (fileName.endsWith(".emf")) format = XWPFDocument.PICTURE_TYPE_EMF;
        else if (fileName.endsWith(".wmf")) format = XWPFDocument.PICTURE_TYPE_WMF;
        else if (fileName.endsWith(".pict")) format = XWPFDocument.PICTURE_TYPE_PICT;
        else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg"))
            format = XWPFDocument.PICTURE_TYPE_JPEG;
        else if (fileName.endsWith(".png")) format = XWPFDocument.PICTURE_TYPE_PNG;
        else if (fileName.endsWith(".dib")) format = XWPFDocument.PICTURE_TYPE_DIB;
        else if (fileName.endsWith(".gif")) format = XWPFDocument.PICTURE_TYPE_GIF;
        else if (fileName.endsWith(".tiff")) format = XWPFDocument.PICTURE_TYPE_TIFF;
        else if (fileName.endsWith(".eps")) format = XWPFDocument.PICTURE_TYPE_EPS;
        else if (fileName.endsWith(".bmp")) format = XWPFDocument.PICTURE_TYPE_BMP;
        else if (fileName.endsWith(".wpg")) format = XWPFDocument.PICTURE_TYPE_WPG;
        return format;
    }

    /**
     * Text pages come first in extraction order, then each image page not yet present is appended,
     * so image-only pages land after all text pages. For example, text on pages 1 and 3 with
     * images on 2 and 3 gives the order 1, 3, 2; the contains check keeps each page once.
     */
    private ArrayList<Integer> getPageOrder() {
        ArrayList<Integer> temp = new ArrayList<>();
        for (int i = 0; i < mExtractTextModels.size(); i++) {
            if (!temp.contains(mExtractTextModels.get(i).getPosition()))
                temp.add(mExtractTextModels.get(i).getPosition());
        }
        for (int i = 0; i < mExtractImageModels.size(); i++) {
            if (!temp.contains(mExtractImageModels.get(i).getPosition()))
                temp.add(mExtractImageModels.get(i).getPosition());
        }
        return temp;
    }

    private ExtractImageModel getExtractImageModel(int page) {
        for (int i = 0; i < mExtractImageModels.size(); i++) {
            if (mExtractImageModels.get(i).getPosition() == page) return mExtractImageModels.get(i);
        }
        return null;
    }

    private ExtractTextModel getExtractTextModel(int page) {
        for (int i = 0; i < mExtractTextModels.size(); i++) {
            if (mExtractTextModels.get(i).getPosition() == page) return mExtractTextModels.get(i);
        }
        return null;
    }

    /**
     * Must run on the main thread. It shows docFile's name, absolute path and last-modified time,
     * formatted as day, short month and year, and reveals the home button hidden in onCreate.
     */
    public void setFileConvertedLayout() {
        binding.convertLayout.setVisibility(View.GONE);
        binding.fileCompleteLayout.setVisibility(View.VISIBLE);
        binding.completeGif.playAnimation();
        File file = new File(docFile);
        binding.fileName1.setText(file.getName()); // file name
        binding.filePath.setText(file.getAbsolutePath()); // file path

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
        binding.createdDate.setText(sdf.format(file.lastModified()));
        binding.btnHome.setVisibility(View.VISIBLE);

        binding.btnHome.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the usable space of the partition holding the path and the file's length, which is 0
     * for a missing file; the KB figure truncates, e.g. 2047 bytes gives 1.
     */
    void GetFileSize() {
        String filePath = Constant.PDF_TO_DOC + PrefranceManager.GETONLYFILENAME() + ".doc";
        File file = new File(filePath);

        long freeSpaceInBytes = file.getUsableSpace();
        long fileLengthInBytes = file.length();
        long fileSizeInKB = fileLengthInBytes / 1024;
    }
}
