package com.talmelia.fastpdfconverter.Utils;

/**
 * The text of one PDF page and its 1-based page.
 */
public class ExtractTextModel {

    private String dataString;
    private int position;

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
