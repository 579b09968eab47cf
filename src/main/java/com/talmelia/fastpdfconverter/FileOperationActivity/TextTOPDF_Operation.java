/*
 * Runs a PDF-to-text extraction in the background and shows its progress as three on-screen steps,
 * then switches to a completion panel from which the user can open or share the resulting text
 * file. onCreate wires the buttons and starts DataUpload, which passes the PDF path stored in
 * PrefranceManager to PDFUtils.extractText on an IO thread. A listener callback moves the display
 * from step one to step two, and a non-empty returned string is kept in textFile as the output
 * path. The view, share and completion-layout code all read textFile afterwards. Back and Home
 * leave this screen, and Back opens the file list.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Interfaces.DownloadListener;
import com.talmelia.fastpdfconverter.Utils.FileUtils;
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.viewAllFiles;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreated2Binding;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Random;

public class TextTOPDF_Operation extends Activity {
    private static final String TAG = "LOGID:--";
    public static String Upload_Url      = "";
    public static String val_id;
    public static String val_name = "";
    public static boolean SuccessfullyDownload;
    public static final int progress_bar_type = 0;
    /**
     * textFile stays null until extraction returns a non-empty path, so the view and share
     * handlers depend on a finished conversion.
     */
    String URLIs, OutPUT, JOBID, textFile;
    private String filename;

    ActivityFileCreated2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_created_2);
        binding.textMsg.setText("File converting from pdf to text \nplease wait ...");
        binding.txtTital.setText("PDF To Text");
        // The label shows the source file's base name with a .txt suffix, which is the name
        // expected for the output.
        binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".txt");
        binding.fileIcon.setImageResource(R.drawable.text_icon);
        binding.viewFile.setOnClickListener(view -> {
            File file = new File(textFile);
            System.out.println("=======>>OpenFile====>screee=====>>>" + file);
            OpenTextFile(file);

        });
        binding.shareFile.setOnClickListener(view -> {
            ShareFile();
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.completeGif.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e("onAnimation first", "end");
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Log.e("onAnimation first", "Repeat");
                // Play the completion animation only once
                binding.completeGif.pauseAnimation();
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        // Home stays hidden while converting and is shown again only by setFileConvertedLayout.
        binding.btnHome.setVisibility(View.GONE);

        binding.btnHome.setOnClickListener(view -> finish());
        DataUpload();


    }


    public void OpenTextFile(File file) {
        // The returned MIME type is discarded, and the viewer is always asked for text/plain.
        FileUtils.getMimeType(file);
        openFileIntent(file, "text/plain");
    }


    public void openFileIntent(File file, String type) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                uri = FileProvider
                        .getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",
                                file);

            } else {
                uri = Uri.fromFile(file);
            }
            intent
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving viewer open the content URI, which it could not
            // otherwise read.
            intent
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            // The inner catch handles the case where no installed app can view text/plain and
            // shows a toast. Any other exception thrown while building the intent reaches the
            // outer catch and is ignored.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("Error_FIle", e.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Sorry, couldn't find a viewer for this kind of file",
                        Toast.LENGTH_SHORT).show();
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


    /**
     * Builds a 16-character string from a 36-symbol alphabet of capitals and digits. nextFloat is
     * in [0,1), so the index is always between 0 and 35. For example, 0.5 × 36 = 18 picks 'S'.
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

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }


    void DataUpload() {
        // Colouring the first step's label and showing its spinner marks step one as in progress
        // before the background work starts.
        binding.progressText1.setTextColor(ContextCompat.getColor(TextTOPDF_Operation.this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        // fromCallable defers extraction until subscription. Any exception inside is caught and
        // turned into "", so extraction failures end in the subscriber's else branch rather than
        // in doOnError.
        Observable<String> observable = Observable.fromCallable(() -> {
            try {
                return PDFUtils.extractText(TextTOPDF_Operation.this, new File(PrefranceManager.GETFILEPATH()).getPath(), new DownloadListener() {
                    @Override
                    public void onDownload() {
                        // The listener may be called from the worker thread, so view changes are
                        // posted to the UI thread. This finishes step one and starts step two's
                        // spinner.
                        runOnUiThread(() -> {
                            binding.progressBar1.setVisibility(View.GONE);
                            binding.progressBar2.setVisibility(View.VISIBLE);
                            binding.progress1.setImageResource(R.drawable.ic_checkmark);
                            binding.progressText2.setTextColor(ContextCompat.getColor(TextTOPDF_Operation.this, R.color.colorPrimary));

                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        });


        // subscribeOn(io) runs the callable off the main thread, and the result is delivered on
        // that worker thread, which is why the subscriber hops back with runOnUiThread.
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(this::setErrorView))
                .subscribe(s -> runOnUiThread(() -> {
                    // A non-empty string is taken as the output file path. Null or "" both count
                    // as failure.
                    if (s != null && !s.equals("")) {
                        textFile = s;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(TextTOPDF_Operation.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(TextTOPDF_Operation.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        // Scanning registers the new file with the media store so other apps can
                        // find it. Nothing is done when the scan completes.
                        MediaScannerConnection.scanFile(TextTOPDF_Operation.this, new String[]{s}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                        // The no-argument Handler binds to the current looper, which here is the
                        // main thread. The completion panel therefore appears one second after the
                        // checkmarks, giving the final step time to show.
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else setErrorView();
                }));
    }

    /**
     * Hides both remaining spinners and marks step three as failed. The message then depends on
     * the static PDFUtils.isNotAddTextFile flag: when it is set, the PDF yielded no text;
     * otherwise a generic retry message is shown.
     */
    private void setErrorView() {
        binding.progressBar2.setVisibility(View.GONE);
        binding.progressBar3.setVisibility(View.GONE);
        binding.progressText3.setTextColor(ContextCompat.getColor(TextTOPDF_Operation.this, R.color.colorPrimary));
        binding.progressText3.setText("Fail");
        if (PDFUtils.isNotAddTextFile) {
            binding.textMsg.setText("Text not detect.");
            Toast.makeText(TextTOPDF_Operation.this, "Text not detect chosen other PDF", Toast.LENGTH_SHORT).show();
        } else {
            binding.textMsg.setText("Server Error.");
            Toast.makeText(TextTOPDF_Operation.this, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the output through a content URI placed in EXTRA_STREAM, wrapped in a chooser so the
     * user picks the target app.
     */
    void ShareFile() {

        File file = new File(textFile);
        System.out.println("======InFileArrayName====>" + file);
        Uri thisUri = FileProvider.getUriForFile(TextTOPDF_Operation.this,
                getPackageName() + ".provider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, thisUri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), viewAllFiles.class);
        intent.putExtra("from", "text");
        startActivity(intent);
        finish();
    }

    /**
     * Swaps the progress layout for the completion panel and plays the animation once. It then
     * shows the output's absolute path, its name and its last-modified time formatted as a
     * two-digit day, short month name and four-digit year. format receives the millisecond long
     * that lastModified returns.
     */
    public void setFileConvertedLayout() {
        binding.convertLayout.setVisibility(View.GONE);
        binding.fileCompleteLayout.setVisibility(View.VISIBLE);
        binding.completeGif.playAnimation();
        File file = new File(textFile);
        binding.filePath.setText(file.getAbsolutePath());
        binding.fileName1.setText(file.getName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        binding.createdDate.setText(simpleDateFormat.format(file.lastModified()));
        binding.btnHome.setVisibility(View.VISIBLE);
    }

}
