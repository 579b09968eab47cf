package com.talmelia.fastpdfconverter.retrofit;

/**
 * Reply of getImageToText: the latex read from the image, or isError when none was read.
 */
public class ImageToTextResponse
{
    boolean isError;
    String latex;

    public boolean isError()
    {
        return isError;
    }

    public String getLatex()
    {
        return latex;
    }
}
