package com.talmelia.fastpdfconverter.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;

/**
 * App-wide constants: intent keys, the output folders under external storage and a few flags.
 * Every folder path ends with "/" because callers append file names to it.
 */
public class Constant {

    public static final String EXTRA_PDF_TOOS_POSITION = "EXTRA_PDF_TOOS_POSITION";
    public static final String EXTRA_SCAN_ACTION = "EXTRA_SCAN_ACTION";
    public static final String UPDATE_MY_WORK_DATA = "com.talmelia.fastpdfconverter.UPDATE_MY_WORK_DATA";

    public static final String PARENT_DIR = Environment.getExternalStorageDirectory().toString();
    public static final String APP_DIR = PARENT_DIR + "/FastPDFConverter/";

    public static final String PDF_TO_TEXT = APP_DIR + "PDF_TO_TEXT/";
    public static final String PDF_TO_DOC = APP_DIR + "PDF_TO_DOC/";
    public static final String PDF_TO_IMAGE = APP_DIR + "PDF_TO_IMAGE/";
    public static final String PDF_TO_EXCEL = APP_DIR + "PDF_TO_EXCEL/";
    public static final String PDF_TO_EPUB = APP_DIR + "PDF_TO_EPUB/";
    public static final String SCAN_IMAGE_PDF = APP_DIR + "SCAN_IMAGE_PDF/";
    public static final String SCAN_Invert_PDF = APP_DIR + "INVERT_PDF/";
    public static final String SCAN_Merge_PDF = APP_DIR + "MERGE_PDF/";
    public static final String SCAN_Split_PDF = APP_DIR + "SPLIT_PDF/";
    public static final String SCAN_Compress_PDF = APP_DIR + "COMPRESS_PDF/";
    public static final String SCAN_Remove_Duplicate = APP_DIR + "REMOVE_DUPLICATE_PDF/";

    /**
     * Labels of the scan modes, indexed by EXTRA_SCAN_ACTION.
     */
    public static final String[] SCAN_TYPE = {"QR Code", "Document", "ID Card", "Passport", "Math"};

    public static boolean isFirstTimeShowAds = true;
    public static boolean isSplashScreen = false;

    /**
     * Shows the app-open ad once the splash screen is done.
     */
    public static void showOpenAd(Context context) {
        AdmobAdManager.showOpenAd(context);
    }

    /**
     * The text after the last dot of the file name, e.g. "pdf" for "a.b.pdf"; "" when there is none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
