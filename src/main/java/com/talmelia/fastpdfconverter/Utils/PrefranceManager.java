package com.talmelia.fastpdfconverter.Utils;

/**
 * The "current file" that the list screens hand to the operation screens: its path, its name
 * without extension and its list position, plus the outcome of the last download. Held in static
 * fields for the life of the process.
 */
public class PrefranceManager {

    private static String filePath = "";
    private static String onlyFileName = "";
    private static int position = 0;
    private static boolean downloadSuccess = false;

    public static void PUTFILEPATH(String path) {
        filePath = path;
    }

    public static String GETFILEPATH() {
        return filePath;
    }

    public static void PUTONLYFILENAME(String name) {
        onlyFileName = name;
    }

    public static String GETONLYFILENAME() {
        return onlyFileName;
    }

    public static void PUTPOSITION(int pos) {
        position = pos;
    }

    public static int GETPOSITION() {
        return position;
    }

    public static void PUTTDOWNLOADSUCCESS(boolean success) {
        downloadSuccess = success;
    }
}
