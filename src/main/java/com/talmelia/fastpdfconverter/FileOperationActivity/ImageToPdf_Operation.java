/*
 * Converts the PDF at PrefranceManager.GETFILEPATH() into image files and shows the progress in
 * three steps. onCreate sets up the labels and buttons, then calls DataUpload, which runs
 * PDFUtils.PDfTOImage on an io thread with a DownloadProgressListener that advances step two. A
 * non-empty result is stored in imageDownList, steps two and three are checked off, and one second
 * later setFileConvertedLayout swaps in the completion panel. An exception, a null result or an
 * empty result shows setErrorView instead. The view and share buttons both read imageDownList,
 * which only DataUpload's success branch fills.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.ImageActivity;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreated2Binding;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImageToPdf_Operation extends Activity {

    /**
     * Dialog id checked in onCreateDialog.
     */
    public final static int progress_bar_type = 0;
    public static String Upload_Url = "";
    public static String val_name = "";
    public static String val_id;
    private static final String TAG = "LOGID:--";
    public static boolean SuccessfullyDownload = false;
    /**
     * Set in onCreate and left package-private, because DownloadProgressListener reads it
     * directly.
     */
    ActivityFileCreated2Binding binding;
    private static final int BUFFER = 2048;
    String OutPUT;
    /**
     * Image paths returned by PDfTOImage, in the order PDfTOImage returns them; index 0 supplies
     * the file shown on the completion panel and the folder opened by the view button.
     */
    ArrayList<String> imageDownList = new ArrayList<>();
    private String showPlateformAd;
    String JOBID;
    private String filename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_created_2);
        binding.txtTital.setText("PDF To Image");
        binding.textMsg.setText("File converting from pdf to image \nplease wait ...");
        // The name is shown with a .jpg extension.
        binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".jpg");

        binding.fileIcon.setImageResource(R.drawable.jpgfile);
        binding.viewFile.setOnClickListener(v -> {
            // This handler needs at least one entry in imageDownList, which exists only after a
            // successful DataUpload; ImageActivity receives the parent folder, not the file
            // itself.
            File file = new File(imageDownList.get(0));
            Intent intent = new Intent(this, ImageActivity.class);
            intent.putExtra("path",file.getParent());
            startActivity(intent);
        });
        binding.shareFile.setOnClickListener(v -> {
            ArrayList<Uri> filelist = new ArrayList<>();
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // Each path becomes a content URI under the package's ".provider" FileProvider
            // authority, so receivers can read the images once FLAG_GRANT_READ_URI_PERMISSION is
            // granted.
            for (int i = 0; i < imageDownList.size(); i++) {
                filelist.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageDownList.get(i))));
            }
            share.setType("*/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filelist);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(share, "Share with..."));
        });
        binding.completeGif.addAnimatorListener(new AnimatorListenerAdapter() {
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
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Log.e("onAnimation first", "Repeat");
                // The animation is paused when its first cycle ends, so the completion animation
                // plays once rather than looping.
                binding.completeGif.pauseAnimation();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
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
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnHome.setVisibility(View.GONE);

        binding.btnHome.setOnClickListener(view -> finish());
        binding.btnHome.setVisibility(View.GONE);

        binding.btnHome.setOnClickListener(view -> finish());
        // The conversion starts only after every view and click handler above is set up.
        DataUpload();

    }


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                return null;

            default:
                return null;
        }
    }

    /**
     * Opens the file in an external viewer for the given MIME type. A missing viewer shows a
     * toast, and any other exception is caught and ignored.
     */
    public void openFileIntent(File file, String mimeType) {
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            try {
                startActivity(intent);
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

    void DataUpload() {
        // Step one is highlighted and its spinner shown before the work starts;
        // DownloadProgressListener later turns this spinner off.
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        // subscribeOn(Schedulers.io()) runs the callable off the main thread, and no observeOn is
        // set, so both result paths switch back with runOnUiThread.
        Observable.fromCallable(() -> {
            File file = new File(PrefranceManager.GETFILEPATH());
            return PDFUtils.PDfTOImage(this, file.getPath(), new DownloadProgressListener(this));
        }).subscribeOn(Schedulers.io()).doOnError(throwable -> runOnUiThread(() -> {
            setErrorView();
        })).subscribe(downloadlist -> {
            runOnUiThread(() -> {
                // A null or empty list is treated as a failure, the same as an exception.
                if (downloadlist == null || downloadlist.size() == 0) {
                    setErrorView();
                } else {
                    // Clearing first makes the list hold only this run's paths.
                    imageDownList.clear();
                    imageDownList.addAll(downloadlist);

                    binding.progressBar2.setVisibility(View.GONE);
                    binding.progressBar3.setVisibility(View.GONE);
                    binding.progress2.setImageResource(R.drawable.ic_checkmark);
                    binding.progress3.setImageResource(R.drawable.ic_checkmark);
                    binding.progressText2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.progressText3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.progressText3.setText("Complete");
                    binding.textMsg.setText("Download Complete");
                    // The Handler is created on the main thread inside runOnUiThread, so after
                    // 1000 ms the completion panel replaces the checked steps on that thread.
                    new Handler().postDelayed(this::setFileConvertedLayout, 1000);
                }
            });
        }, throwable -> {
            // already reported to the user by doOnError
        });

    }

    /**
     * Runs on the UI thread from both failure paths in DataUpload. It stops the spinners for steps
     * two and three, labels step three "Fail" and asks the user to retry; step one is left as it
     * is.
     */
    private void setErrorView() {
        binding.progressBar2.setVisibility(View.GONE);
        binding.progressBar3.setVisibility(View.GONE);
        binding.progressText3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressText3.setText("Fail");
        binding.textMsg.setText("Server Error.");
        Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Swaps the progress panel for the completion panel and fills in the name, absolute path and
     * last-modified date of the first image, so imageDownList must not be empty.
     */
    public void setFileConvertedLayout() {
        binding.convertLayout.setVisibility(View.GONE);
        binding.fileCompleteLayout.setVisibility(View.VISIBLE);
        binding.completeGif.playAnimation();
        File file = new File(imageDownList.get(0));
        binding.fileName1.setText(file.getName());
        binding.filePath.setText(file.getAbsolutePath());
        // The pattern gives the day, the short month name and a four-digit year, using the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
        binding.createdDate.setText(dateFormat.format(file.lastModified()));
        binding.btnHome.setVisibility(View.VISIBLE);
        binding.btnHome.setVisibility(View.VISIBLE);

    }

    /**
     * Copies the whole source into destFile with a single FileChannel.transferFrom of
     * source.size() bytes. If the source file does not exist, it returns without creating
     * destFile. FileOutputStream truncates an existing destination first.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!sourceFile.exists()) {
            return;
        }

        FileChannel source = null;
        FileChannel destination = null;
        source = new FileInputStream(sourceFile).getChannel();
        destination = new FileOutputStream(destFile).getChannel();
        if (destination != null && source != null) {
            destination.transferFrom(source, 0, source.size());
        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }
    }
}
