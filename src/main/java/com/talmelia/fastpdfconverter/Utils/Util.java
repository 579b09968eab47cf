package com.talmelia.fastpdfconverter.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.MimeTypeMap;

/**
 * Small helpers shared by the screens: clipboard, network state and file types.
 */
public class Util {

    /**
     * Puts the text on the clipboard as plain text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isNetworkConnected(Context context) {
        return Constant.isNetworkAvailable(context);
    }

    /**
     * The text after the last dot of the name, e.g. "pdf" for "a.b.pdf"; null when there is none.
     */
    public static String getFilenameExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot == -1 ? null : fileName.substring(dot + 1);
    }

    /**
     * The MIME type of the path's extension, e.g. "application/pdf"; null when it is unknown.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        String extension = getFilenameExtension(filePath);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
