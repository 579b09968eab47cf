package com.talmelia.fastpdfconverter.Utils;

/**
 * One row of an output-file list: the file's name, size text, path, date text, row type
 * (0 = file, 2 = ad) and last-modified time in milliseconds, by which the lists sort.
 */
public class CompressfileDetailsClass extends DetailClass {

    public CompressfileDetailsClass(String name, String size, String filePath, String creationDate, int type, long time) {
        super(name, size, filePath, creationDate, type, time);
    }
}
