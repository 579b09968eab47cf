/*
 * Runs one PDF job and walks the user through a three-step progress display. The job is chosen by
 * an integer action from the launching intent: Excel export, merge, split, invert, compress or
 * duplicate-page removal. intView sets the title, message and expected file name, then starts the
 * matching job; compression first shows a slider and starts only on confirm. Each job calls a
 * PDFUtils method inside Observable.fromCallable on the io scheduler and passes a callback that
 * advances the display to step two. On success the job stores the output path in pdfFile, or the
 * split paths in splitFileList, and after one second the completed layout and the view and share
 * buttons read that state.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PDFUtils;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.Utils.Util;
import com.talmelia.fastpdfconverter.activity.ImageActivity;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreated2Binding;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * All job state lives in instance fields, and intView starts at most one job per creation; only
 * mergeFiles is static and outlives an instance.
 */
public class ModifyPdfActivity extends Activity {
    /**
     * Binding for the inflated layout; every method and job callback writes to the screen through
     * it, so onCreate must set it before intView runs.
     */
    ActivityFileCreated2Binding binding;
    /**
     * Action code from the intent extra: 5 Excel, 6 merge, 7 split, 8 invert, 9 compress, 10
     * duplicate removal. Any other value, including the default 0, starts no job, and 7 alone
     * makes the completed layout and buttons use splitFileList.
     */
    int convertAction = 0;
    /**
     * Slider value in percent; compressPdf passes 100 minus this, so a higher slider value hands a
     * lower number to PDFUtils.compressPdf.
     */
    int compressValue = 0;
    /**
     * Output path for every job except split, set only when the result is non-null and non-empty;
     * setFileConvertedLayout and the view and share buttons read it.
     */
    String pdfFile;
    /**
     * Nothing in this class adds to this list; mergePDF only reads each entry's file path, in list
     * order, when the merge starts.
     */
    public static ArrayList<DetailClass> mergeFiles = new ArrayList<>();
    /**
     * Split setting read from the "splitValue" extra only for action 7 and passed unchanged to
     * PDFUtils.splitPDF.
     */
    String splitValue;
    /**
     * Paths returned by a split; the first entry decides the path shown and the folder
     * ImageActivity opens, while sharing sends all entries.
     */
    ArrayList<String> splitFileList = new ArrayList<>();
    /**
     * The error consumer of each job: doOnError has shown the error view, and taking the error here
     * keeps it from crashing the app.
     */
    private final Consumer<Throwable> errorShown = throwable -> {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before intView because the title, message and job callbacks all
        // write through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_created_2);
        intView();
    }

    /**
     * Sets up the screen for convertAction and then starts its job; the set-up block and the
     * job-start block test the same codes, so a new action needs a branch in both. Example: action
     * 9 hides the progress layout, shows the compression panel and starts nothing until Convert is
     * pressed.
     */
    private void intView() {
        // With no intent the action stays 0, so only the generic message shows and no job runs.
        if (getIntent() != null) {
            convertAction = getIntent().getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, 0);
        }
        // Default prefix; merge and split replace it whole, while the other actions append their
        // job name.
        String StMsg = "File converting to ";
        binding.loutCompression.setVisibility(View.GONE);
        binding.convertLayout.setVisibility(View.VISIBLE);
        if (convertAction == 8) {
            StMsg = StMsg + "invert pdf" + " please wait ...";
            binding.txtTital.setText(getText(R.string.Invert_PDF));
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".pdf");
        } else if (convertAction == 10) {
            StMsg = StMsg + "remove duplicate" + " please wait ...";
            binding.txtTital.setText(getText(R.string.Remove_Duplicate));
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".pdf");
        } else if (convertAction == 9) {
            StMsg = StMsg + "compress pdf" + " please wait ...";
            binding.txtTital.setText(getText(R.string.Compress_PDF));
            binding.loutCompression.setVisibility(View.VISIBLE);
            binding.convertLayout.setVisibility(View.GONE);
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".pdf");
        } else if (convertAction == 6) {
            StMsg = "Files Merging " + " please wait ...";
            binding.txtTital.setText(getText(R.string.Merge_PDF));
            binding.progressText1.setText("Merge");
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".pdf");
        } else if (convertAction == 7) {
            StMsg = "Files Split pdf " + " please wait ...";
            splitValue = getIntent().getStringExtra("splitValue");
            binding.txtTital.setText(getText(R.string.Split_PDF));
            binding.progressText1.setText("Split");
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".pdf");
        } else if (convertAction == 5) {
            StMsg = StMsg + "PDF to excel" + " please wait ...";
            binding.txtTital.setText(getText(R.string.pdf_to_excel));
            // Action 5 is the only one that shows an .xls name; all others show .pdf.
            binding.fileName.setText(PrefranceManager.GETONLYFILENAME() + ".xls");
        }
        binding.textMsg.setText(StMsg);
        binding.fileIcon.setImageResource(R.drawable.pdf_icon);

        if (convertAction == 8) {
            invertPDF();
        } else if (convertAction == 10) {
            removeDuplicatePDF();
        } else if (convertAction == 9) {
            showCompress();
        } else if (convertAction == 6) {
            mergePDF();
        } else if (convertAction == 7) {
            splitPDF();
        } else if (convertAction == 5) {
            pdfToExcel();
        }
        // Home stays hidden until setFileConvertedLayout shows it, so it cannot be used while a
        // job runs; the back button still works.
        binding.btnHome.setVisibility(View.GONE);
        binding.btnHome.setOnClickListener(view -> {
            finish();
        });
        // Listeners are attached now, but view and share read pdfFile or splitFileList, which only
        // a successful job sets.
        setClickListener();
    }

    /**
     * Splits the stored file by splitValue; a non-empty list counts as success and is kept in
     * splitFileList, while null or an empty list shows the error view.
     */
    private void splitPDF() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        // fromCallable defers the PDFUtils call until subscription, so the work runs on the io
        // thread chosen below and not on the main thread.
        Observable<ArrayList<String>> observable = Observable.fromCallable(() -> {
            // The last argument is a callback for PDFUtils to invoke partway through; it moves the
            // display to step two through runOnUiThread because the callable runs on the io
            // thread.
            return PDFUtils.splitPDF(ModifyPdfActivity.this, new File(PrefranceManager.GETFILEPATH()).getPath(), splitValue, () -> runOnUiThread(() -> {
                binding.progressBar1.setVisibility(View.GONE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                binding.progress1.setImageResource(R.drawable.ic_checkmark);
                binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
            }));
        });
        // There is no observeOn, so the success and error handlers run on the io thread; each
        // wraps its view work in runOnUiThread.
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);

                }))
                .subscribe(list -> runOnUiThread(() -> {
                    // A list of size zero is treated like null, so setFileConvertedLayout is only
                    // reached when get(0) has an entry.
                    if (null != list && list.size() != 0) {
                        // addAll appends to the list; with one job per screen it holds only this
                        // run's files.
                        splitFileList.addAll(list);
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        // The one-second delay leaves the finished progress steps on screen before
                        // the layout switches.
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        setErrorView();
                        PDFUtils.deleteFile(this);
                    }
                }), errorShown);
    }

    /**
     * Shows the compression panel with the slider at 30 and waits; compressPdf starts only from
     * the Convert button.
     */
    private void showCompress() {
        compressValue = 30;
        binding.progressCompression.setProgress(30);
        binding.progressCompression.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Tracks the slider live, but Convert reads getProgress again, so the value at the
                // moment of the tap is what counts.
                compressValue = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        binding.btnCancel.setOnClickListener(view -> {
            finish();
        });
        binding.btnConvert.setOnClickListener(view -> {
            compressValue = binding.progressCompression.getProgress();
            // Accepts 1 to 99 only; 0 or 100 shows Invalid Entry and leaves the panel open for
            // another try.
            if (compressValue > 0 && compressValue < 100) {
                binding.loutCompression.setVisibility(View.GONE);
                binding.convertLayout.setVisibility(View.VISIBLE);
                compressPdf();
            } else
                Toast.makeText(this, "Invalid Entry", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Compresses the stored file and keeps the output path in pdfFile; a null or empty result
     * counts as failure.
     */
    private void compressPdf() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable<String> observable = Observable.fromCallable(() -> {
            // The slider is inverted before the call: slider 30 passes 70, slider 99 passes 1.
            return PDFUtils.compressPdf(ModifyPdfActivity.this, new File(PrefranceManager.GETFILEPATH()).getPath(), 100 - compressValue, () -> runOnUiThread(() -> {
                binding.progressBar1.setVisibility(View.GONE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                binding.progress1.setImageResource(R.drawable.ic_checkmark);
                binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
            }));
        });
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);
                }))
                .subscribe(outputPath -> runOnUiThread(() -> {
                    // An empty string is handled the same as null and leads to the error view.
                    if (null != outputPath && !outputPath.equals("")) {
                        pdfFile = outputPath;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        // Scanning lets the media store index the new file so other apps can find
                        // it; the empty listener ignores the outcome.
                        MediaScannerConnection.scanFile(ModifyPdfActivity.this, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        setErrorView();
                        PDFUtils.deleteFile(ModifyPdfActivity.this);
                    }
                }), errorShown);
    }

    /**
     * Merges every file in mergeFiles, in list order, into one output whose path goes to pdfFile.
     */
    private void mergePDF() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> {
            // Paths are gathered inside the callable, so mergeFiles is read on the io thread when
            // the job starts; an empty list still reaches PDFUtils.mergePdf.
            ArrayList<String> pathList = new ArrayList<>();
            for (DetailClass detailClass : mergeFiles) {
                pathList.add(detailClass.getFilePath());
            }
            // toArray(new String[0]) builds an array sized to the list, in the same order.
            return PDFUtils.mergePdf(ModifyPdfActivity.this, pathList.toArray(new String[0]), () -> runOnUiThread(() -> {
                binding.progressBar1.setVisibility(View.GONE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                binding.progress1.setImageResource(R.drawable.ic_checkmark);
                binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
            }));
        }).subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);
                }))
                .subscribe(outputPath -> runOnUiThread(() -> {
                    if (null != outputPath && !outputPath.equals("")) {
                        pdfFile = outputPath;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        MediaScannerConnection.scanFile(ModifyPdfActivity.this, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        setErrorView();
                        PDFUtils.deleteFile(ModifyPdfActivity.this);
                    }
                }), errorShown);
    }

    /**
     * Removes duplicate pages from the stored file; setErrorView reports any failure of this
     * action as no duplicates found.
     */
    private void removeDuplicatePDF() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable<String> observable = Observable.fromCallable(() -> {
            return PDFUtils.removeDuplicatePdf(ModifyPdfActivity.this, new File(PrefranceManager.GETFILEPATH()).getPath(), () -> runOnUiThread(() -> {
                binding.progressBar1.setVisibility(View.GONE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                binding.progress1.setImageResource(R.drawable.ic_checkmark);
                binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
            }));
        });
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);
                }))
                .subscribe(outputPath -> runOnUiThread(() -> {
                    // A null or empty path here reaches the duplicates-not-found message, since
                    // setErrorView picks text by action and not by cause.
                    if (null != outputPath && !outputPath.equals("")) {
                        pdfFile = outputPath;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        MediaScannerConnection.scanFile(ModifyPdfActivity.this, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        //set Error View
                        setErrorView();
                        PDFUtils.deleteFile(ModifyPdfActivity.this);
                    }
                }), errorShown);
    }

    /**
     * Writes the stored file's text to an .xls sheet and keeps its path in pdfFile.
     */
    private void pdfToExcel() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable<String> observable = Observable.fromCallable(() -> {
            return PDFUtils.pdfToExcel(ModifyPdfActivity.this, new File(PrefranceManager.GETFILEPATH()).getPath(),
                    () -> runOnUiThread(() -> {
                        binding.progressBar1.setVisibility(View.GONE);
                        binding.progressBar2.setVisibility(View.VISIBLE);
                        binding.progress1.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                    }));
        });
        // Failures take the generic message, because setErrorView has no branch for action 5.
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);
                }))
                .subscribe(outputPath -> runOnUiThread(() -> {
                    if (null != outputPath && !outputPath.equals("")) {
                        pdfFile = outputPath;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        // The scan here passes no listener; as in the other jobs, its outcome is
                        // not used.
                        MediaScannerConnection.scanFile(ModifyPdfActivity.this, new String[]{outputPath}, null, null);
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        setErrorView();
                        PDFUtils.deleteFile(ModifyPdfActivity.this);
                    }
                }), errorShown);
    }

    /**
     * Inverts the stored file with the same flow as removeDuplicatePDF; a failure gets the generic
     * retry message.
     */
    private void invertPDF() {
        binding.progressText1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressBar1.setVisibility(View.VISIBLE);
        Observable<String> observable = Observable.fromCallable(() -> {
            return PDFUtils.InvertPdf(ModifyPdfActivity.this, new File(PrefranceManager.GETFILEPATH()).getPath(),
                    () -> runOnUiThread(() -> {
                        binding.progressBar1.setVisibility(View.GONE);
                        binding.progressBar2.setVisibility(View.VISIBLE);
                        binding.progress1.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                    }));
        });
        observable.subscribeOn(Schedulers.io())
                .doOnError(throwable -> runOnUiThread(() -> {
                    setErrorView();
                    PDFUtils.deleteFile(ModifyPdfActivity.this);
                }))
                .subscribe(outputPath -> runOnUiThread(() -> {
                    if (null != outputPath && !outputPath.equals("")) {
                        pdfFile = outputPath;
                        binding.progressBar2.setVisibility(View.GONE);
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.progress2.setImageResource(R.drawable.ic_checkmark);
                        binding.progress3.setImageResource(R.drawable.ic_checkmark);
                        binding.progressText2.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setTextColor(ContextCompat.getColor(ModifyPdfActivity.this, R.color.colorPrimary));
                        binding.progressText3.setText("Complete");
                        binding.textMsg.setText("Download Complete");
                        MediaScannerConnection.scanFile(ModifyPdfActivity.this, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        new Handler().postDelayed(() -> setFileConvertedLayout(), 1000);
                    } else {
                        //set Error View
                        setErrorView();
                        PDFUtils.deleteFile(ModifyPdfActivity.this);
                    }
                }), errorShown);
    }

    /**
     * Switches to the completed layout, starts the animation and fills in the output's name, full
     * path and modified date, then shows Home.
     */
    public void setFileConvertedLayout() {
        binding.convertLayout.setVisibility(View.GONE);
        binding.fileCompleteLayout.setVisibility(View.VISIBLE);
        binding.completeGif.playAnimation();
        File file;
        // Action 7 reads splitFileList because a split never sets pdfFile; for a split only the
        // first file is described.
        if (convertAction != 7)
            file = new File(pdfFile);
        else
            file = new File(splitFileList.get(0));
        binding.filePath.setText(file.getAbsolutePath());
        binding.fileName1.setText(file.getName());
        // Day, short month name and four-digit year from the file's lastModified time, in the
        // device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        binding.createdDate.setText(simpleDateFormat.format(file.lastModified()));
        binding.btnHome.setVisibility(View.VISIBLE);
    }

    /**
     * Marks step three as Fail and picks the message by action: 10 always means no duplicates, 7
     * checks PDFUtils.isSplitPageOne for a one-page file, and anything else gets the generic retry
     * text.
     */
    private void setErrorView() {
        // Hides the step-two and step-three spinners so the display settles on the failed state.
        binding.progressBar2.setVisibility(View.GONE);
        binding.progressBar3.setVisibility(View.GONE);
        binding.progressText3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.progressText3.setText("Fail");
        if (convertAction == 10) {
            binding.textMsg.setText("Duplicate pages not found");
            Toast.makeText(ModifyPdfActivity.this, "Duplicate pages not found.No new PDF created.", Toast.LENGTH_SHORT).show();
        } else if ((convertAction == 7) && PDFUtils.isSplitPageOne) {
            binding.textMsg.setText("Pdf can't be split because it has only 1 page.");
            Toast.makeText(ModifyPdfActivity.this, "Pdf can't be split because it has only 1 page!", Toast.LENGTH_SHORT).show();
        } else {
            binding.textMsg.setText("Server Error.");
            Toast.makeText(ModifyPdfActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires back, the completion animation, view and share; view and share branch on action 7 to
     * use the split files or the single pdfFile.
     */
    private void setClickListener() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the repeat callback acts: it pauses on the first repeat, so the completion
        // animation plays through once and then stops.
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
        // For a single output, asks the system for any app that handles its MIME type; for a
        // split, opens ImageActivity on the folder holding the first split file.
        binding.viewFile.setOnClickListener(view -> {
            if (convertAction != 7) {
                File file = new File(pdfFile);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri fileUri = null;
                // From Android N a file URI cannot be handed to other apps, so a FileProvider
                // content URI with authority package name plus ".provider" is used; older versions
                // take the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            getApplicationContext().getPackageName() + ".provider", file
                    );
                } else {
                    fileUri = Uri.fromFile(file);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The MIME type is derived from the output path, so the same code serves both the
                // .xls and the .pdf outputs.
                intent.setDataAndType(fileUri, Util.getMimeTypeFromFilePath(pdfFile));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Error_FIle", e.getMessage());
                    Toast.makeText(getApplicationContext(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
                }
            } else {
                File file = new File(splitFileList.get(0));
                Intent intent = new Intent(this, ImageActivity.class);
                // Only the parent folder is passed, under the "path" key, not the list of split
                // files.
                intent.putExtra("path", file.getParent());
                startActivity(intent);
            }
        });
        // A split sends every file in splitFileList in one intent; other jobs send pdfFile alone
        // with its own MIME type.
        binding.shareFile.setOnClickListener(view -> {
            if (convertAction == 7) {
                ArrayList<Uri> uris = new ArrayList<>();
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                for (int i = 0; i < splitFileList.size(); i++) {
                    uris.add(FileProvider.getUriForFile(ModifyPdfActivity.this, getPackageName() + ".provider", new File(splitFileList.get(i))));
                }
                // The wildcard type lets any app that accepts several files appear in the chooser;
                // the read grant lets receivers open the content URIs.
                share.setType("*/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(share, "Share with..."));
            } else {
                File file = new File(pdfFile);
                // This branch always uses the FileProvider URI, whatever the Android version.
                Uri uri = FileProvider.getUriForFile(ModifyPdfActivity.this, getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType(Util.getMimeTypeFromFilePath(pdfFile));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share pdf using"));
            }
        });
    }
}
