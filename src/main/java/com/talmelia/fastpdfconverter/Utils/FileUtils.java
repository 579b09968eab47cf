package com.talmelia.fastpdfconverter.Utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * The MIME type of the file's extension, e.g. "text/plain" for a .txt file; null when unknown.
     */
    public static String getMimeType(File file) {
        return Util.getMimeTypeFromFilePath(file.getName());
    }
}
