package com.talmelia.fastpdfconverter.Utils;

import java.io.File;

/**
 * An entry of the file lists: name, size text, path, date text, row type (the PDF list: 0 a date
 * header, 1 a file row; the picker lists: 0 a file row, 2 an ad row) and the last-modified time in
 * milliseconds.
 */
public class DetailClass {

    private String name;
    private String size;
    private String filePath;
    private String creationDate;
    private int type;
    private long time;

    public DetailClass() {
    }

    public DetailClass(String name, String size, String filePath, String creationDate, int type) {
        this.name = name;
        this.size = size;
        this.filePath = filePath;
        this.creationDate = creationDate;
        this.type = type;
    }

    public DetailClass(String name, String size, String filePath, String creationDate, int type, long time) {
        this(name, size, filePath, creationDate, type);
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

    public void setSize(String size) {
        this.size = size;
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

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    /**
     * The file at filePath.
     */
    public File getFile() {
        return new File(filePath);
    }
}
