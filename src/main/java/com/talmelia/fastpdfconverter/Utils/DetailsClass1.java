package com.talmelia.fastpdfconverter.Utils;

/**
 * A file row of the image folder list: name, size text, path and date text.
 */
public class DetailsClass1 {

    private String name;
    private String size;
    private String filePath;
    private String creationDate;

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
}
