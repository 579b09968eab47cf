package com.talmelia.fastpdfconverter.Utils;

/**
 * An image taken out of a PDF: the file it was saved to and its 1-based page.
 */
public class ExtractImageModel {

    private String path;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
