package com.talmelia.fastpdfconverter.Utils;

/**
 * One row of an output-file list: the file's name, size text, path, date text, row type
 * (0 = file, 2 = ad) and last-modified time in milliseconds, by which the lists sort.
 */
public class CompressfileDetailsClass {
    private String name;
    private String size;
    private String filePath;
    private String creationDate;
    private int type;
    private long time;

    public CompressfileDetailsClass(String name, String size, String filePath, String creationDate, int type, long time) {
        this.name = name;
        this.size = size;
        this.filePath = filePath;
        this.creationDate = creationDate;
        this.type = type;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
