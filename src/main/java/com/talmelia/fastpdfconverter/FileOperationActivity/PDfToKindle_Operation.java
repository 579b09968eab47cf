/*
 * Runs one conversion per screen. onCreate wires the views, posts timed progress labels and then
 * calls MakeURL, FillValue and DataUpload in that order, because DataUpload reads the Upload_Url
 * that MakeURL sets. The upload callback reads the converter's JSON reply, builds the download
 * address into OutPUT and starts a DownloadFileFromURL task 15 seconds later. The background
 * download reports its outcome only through the static SuccessfullyDownload flag, which
 * onPostExecute reads on the UI thread. Open, share and size all rebuild the same output path from
 * outputDir, the stored file name and targetFormat, so these must match the download path.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.AdManager;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.Screen_home;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the chosen PDF to azw3. It uploads the file to a remote converter, waits, downloads the
 * result to Constant.PDF_TO_EXCEL plus the stored file name plus ".azw3", then shows the file's
 * size and offers to open it. PDFToEpub_Operation runs the same flow with its own format values.
 */
public class PDfToKindle_Operation extends Activity {

    private static final String TAG = "LOGID:--";
    FrameLayout framenative;
    ImageButton btfilegift;
    RelativeLayout rel_main;
    ImageView btback;
    public static String FILENAME;
    LottieAnimationView gif;
    public static String OnlyFileName;
    /**
     * Set true just before the download copies bytes and set false in its catch block. Being
     * static, it is shared by every instance of this class and its subclasses.
     */
    public static boolean SuccessfullyDownload;
    public static  String val_name = "" ;
    /**
     * Upload_Url stays empty until MakeURL runs, so MakeURL must come before DataUpload.
     */
    public static String val_id,Upload_Url = "";
    /**
     * OutPUT is written in the upload callback and read by the delayed runnable that starts the
     * download; JOBID copies val_id in FillValue.
     */
    String OutPUT,JOBID;
    String URLIs;
    public static String ValueFirstUrl;
    TextView  fileopen,txtprocessmsg, txt_result,txttitle,txtsize, txtmessage ;

    // The values that differ between the formats; a subclass sets its own.
    String screenTitle = "PDF To Kindle";
    String targetFormat = "azw3";
    /**
     * Paths join this directly to the file name with no separator, so it must end with one or the
     * file lands beside the directory instead of inside it.
     */
    String outputDir = Constant.PDF_TO_EXCEL;
    /**
     * Sent as the intent type in openFileIntent, so it decides which installed apps are offered
     * the file.
     */
    String mimeType = "application/azw3";
    String noViewerMessage = "First Install Kindle App In Your Mobile For Read that File";

    /**
     * Made visible only in onPostExecute after a successful download.
     */
    RelativeLayout rel_openfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.texttopdf_operation);

        RelativeLayout nativeadview = findViewById(R.id.nativview);
        // Loads a native ad into the nativview container; the rest of the screen does not depend
        // on it.
        AdManager.nativeAdCustom(this, nativeadview);


        TextView txt_tital = findViewById(R.id.txt_tital);
        txt_tital.setText(screenTitle);

        framenative = findViewById(R.id.frame);
        btfilegift = findViewById(R.id.btfile_gift);

        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myanimation);
        btfilegift.startAnimation(myAnim);

        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart the animation so it keeps looping
                btfilegift.startAnimation(myAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animation.setRepeatCount(2);
                System.out.println("=====>callreverse--->");
            }
        });
        btfilegift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        gif = findViewById(R.id.animated_gif);

        rel_main  = findViewById(R.id.mainrootview);
        overrideFonts(getApplicationContext(), rel_main);

        btback = findViewById(R.id.btn_back);
        // The field names are crossed with the view ids: txtmessage shows the upload and download
        // stage, while txtprocessmsg shows the timed Process labels and the final result.
        txtmessage  = findViewById(R.id.txt_processmsg);
        txtprocessmsg  = findViewById(R.id.txt_messageview);
        rel_openfile = findViewById(R.id.rel_openfile);
        txttitle = findViewById(R.id.filetitle);
        txtsize = findViewById(R.id.filesize);

        fileopen = findViewById(R.id.fileopen);
        fileopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the path at click time from the stored name, so it must match the name
                // doInBackground wrote to.
                File file = new File(outputDir + PrefranceManager.GETONLYFILENAME() + "." + targetFormat);
                System.out.println("=======>>OpenFile====>screee=====>>>"+file);

                OpenEbookFile(file);


            }
        });


        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button returns RESULT_OK to the caller, whereas the system
                // back key opens Screen_home instead.
                setResult(RESULT_OK);
                finish();
            }
        });

        rel_openfile.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            }
        });



        // These four labels fire at 3, 6, 9 and 15 seconds after onCreate and are not tied to the
        // network calls. onPostExecute later overwrites the same view with the result.
        txtprocessmsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtprocessmsg.setText("Process 1/3");
            }
        },3000);

        txtprocessmsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtprocessmsg.setText("Process 2/3");
            }
        },6000);

        txtprocessmsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtprocessmsg.setText("Process 2/3");
            }
        },9000);

        txtprocessmsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtprocessmsg.setText("Process 3/3");
            }
        },15000);


        // Order matters: DataUpload reads Upload_Url, which MakeURL sets on the line before.
        MakeURL();
        FillValue();
        DataUpload();

        overrideFonts(getApplicationContext(), rel_main);
    }

    public void OpenEbookFile( File file){
        // Passes this class's or a subclass's mimeType, so one method opens either format.
        openFileIntent(file, mimeType);
    }


    public void openFileIntent(File file, String filetype) {

        // Any failure other than a missing viewer, such as getUriForFile rejecting a file outside
        // the provider's configured paths, is dropped by the outer catch and nothing is shown.
        try {


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri newPath;
            // From API 24 a file: URI handed to another app throws FileUriExposedException, so a
            // content URI is made through the FileProvider whose authority is the package name
            // plus ".provider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newPath = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            } else {
                newPath = Uri.fromFile(file);

            }
            // The read grant lets the receiving app open the content URI it is given.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(newPath, filetype);

            try {
                // If no installed app handles the file's type, only a toast is shown.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), noViewerMessage, Toast.LENGTH_SHORT).show();

            }
        }
        catch (Exception e){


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
        // Always uses server number 3. The number fills the %s in the host pattern and
        // convert/convert-batch.php is appended, so the pattern must end with a slash.
        Upload_Url = converterHost("3") + "convert/convert-batch.php";
    }

    /**
     * The converter's address for a server number, from the setting fastpdf.converter.url (a host
     * pattern where %s is the number), read when used.
     */
    static String converterHost(String server) {
        // The pattern must hold exactly one %s; the setting is read on each call, so a change
        // takes effect on the next URL built.
        return String.format(System.getProperty("fastpdf.converter.url", "https://s%s.aconvert.com/"), server);
    }


    /**
     * Builds a 16-character id from 36 uppercase letters and digits.
     */
    protected String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 16) { // length of the random string.
            // nextFloat is below 1, so the index stays in 0..35; e.g. 0.5 × 36 = 18 picks 'S'.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();

    }





    void DataUpload() {

        // ionJson returns at once and the request runs asynchronously, so the "File Uploading"
        // label appears while the upload is still in flight.
        ionJson(Upload_Url);
        txtmessage.setText("File Uploading");

    }


    public void ionJson(String url) {
        // The source path is read once, when the request is built.
        File file = new File(PrefranceManager.GETFILEPATH());

        // The whole file goes up as a single chunk (chunk 0 of 1) with targetFormat as the target format.
        // The source path comes from PrefranceManager.GETFILEPATH().
        Ion.with(PDfToKindle_Operation.this)
                .load(url)
                .setMultipartParameter("name", "pdf.pdf")
                .setMultipartParameter("chunk", "0")
                .setMultipartParameter("chunks", "1")
                .setMultipartParameter("targetformat", targetFormat)
                .setMultipartFile("file", file)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {



                        if (e == null) {

                            try {

                                // The reply must carry "filename" and "server". If either is
                                // missing, a JSONException stops the flow with a toast and no
                                // download starts.
                                JSONObject resobject = new JSONObject(result);
                                String Ourfilename = resobject.getString("filename");

                                String server = resobject.getString("server");
                                // For example, server "5" and filename "a.azw3" give the host for
                                // server 5 followed by convert/p3r68-cdx67/a.azw3.
                                OutPUT = " " + converterHost(server) + "convert/p3r68-cdx67/" + Ourfilename;
                                Log.d("LOGID:--", "onCompleted: " + OutPUT);

                                // The no-argument Handler binds to the looper of the thread
                                // running this callback.
                                Handler handler = new Handler();
                                // The download starts after a fixed 15-second wait, with no check
                                // that the conversion has finished.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Code here will run in UI thread

                                        txtmessage.setText("File Downloading");
                                        new DownloadFileFromURL().execute(OutPUT);

                                    }
                                }, 15000);

                            } catch (JSONException jsonmsg) {
                                jsonmsg.printStackTrace();
                                Toast.makeText(PDfToKindle_Operation.this, "" + jsonmsg.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // An upload error only shows a toast; the animation stays visible and
                            // no download is attempted.
                            Toast.makeText(PDfToKindle_Operation.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    void FillValue() {

        // Reads the stored name once into the shared static field.
        val_name = PrefranceManager.GETONLYFILENAME();
        Random rand = new Random();
        int randID = rand.nextInt(10);
        // A fresh random id per screen, copied into JOBID.
        val_id = getSaltString();
        JOBID = val_id;

    }




    /**
     * An inner class, so it reads outputDir and targetFormat of the activity that started it,
     * including values a subclass sets.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Used only for the progress percentage. The bytes themselves come from the
                // separate stream that url.openStream opens below.
                int lenghtOfFile = connection.getContentLength();

                File file = new File(outputDir);
                try {
                    // mkdirs returns false when the directory already exists, and the download
                    // carries on either way.
                    boolean wasSuccessful = file.mkdirs();
                    if (wasSuccessful) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                System.out.println("======>>>SaveFileNameWithUrl=====>" + outputDir
                        + PrefranceManager.GETONLYFILENAME() + "." + targetFormat);
                OutputStream output = new FileOutputStream(outputDir
                        + PrefranceManager.GETONLYFILENAME() + "." + targetFormat);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Set before any bytes are copied; if anything throws later, the catch block sets
                // it back to false.
                SuccessfullyDownload = true;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", "" + e.getMessage());
                System.out.println("=======>>>Error====>" + e);
                SuccessfullyDownload = false;

                // Only failure is written to preferences here; the success path writes nothing.
                PrefranceManager.PUTTDOWNLOADSUCCESS(false);
            }

            // The result is always null; onPostExecute decides from the static flag instead.
            return null;
        }


        /**
         * After completing background task
         * Show the download result
         **/
        @Override
        protected void onPostExecute(String file_url) {

            // Runs on the UI thread, so it can update the views directly.
            if (!SuccessfullyDownload) {
                txtmessage.setText("Download Fail ");
                txtprocessmsg.setText("Server Error. ");
                gif.setVisibility(View.GONE);
            } else {
                txtmessage.setText("Download Complete");
                txtprocessmsg.setText("Download Complete");
                gif.setVisibility(View.GONE);

                rel_openfile.setVisibility(View.VISIBLE);
                txttitle.setText(PrefranceManager.GETONLYFILENAME() + "." + targetFormat);
                // Measures the file that was just written and shows its size on the result card.
                GetFileSize();
            }

        }


        @Override
        protected void onProgressUpdate(String... progress) {
        }

    }


    void ShareFile() {
        // Shares the same output path through a chooser, passing a file: URI as the stream.
        File file = new File(outputDir + PrefranceManager.GETONLYFILENAME() + "." + targetFormat);
        System.out.println("======InFileArrayName====>" + file);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    @Override
    public void onBackPressed() {
        // Opens Screen_home rather than returning to the caller, then closes this screen.
        startActivity(new Intent(getApplicationContext(), Screen_home.class));
        finish();
    }

    /**
     * Walks the view tree recursively and sets the asset typeface on every TextView it finds. Any
     * exception, such as a missing asset, is swallowed and those views keep their default font.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),
                        "Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }



    void GetFileSize(){
        File file = new File(outputDir + PrefranceManager.GETONLYFILENAME() + "." + targetFormat);
        long freeSpace=file.getUsableSpace();

        // Integer division rounds down: 1,536,000 bytes gives 1500 KB, which is over 1024, so 1500
        // / 1024 = 1 and the label reads "1 Mb". Exactly 1,048,576 bytes gives 1024 KB and reads
        // "1024 Kb". A missing file has length 0 and reads "0 Kb".
        long kilobytes = (file.length() / 1024);
        if (kilobytes <= 1024){
            txtsize.setText(kilobytes+" Kb");

        }else {
            long megabytes = (kilobytes / 1024);
            txtsize.setText(megabytes+" Mb");
        }

    }




}
