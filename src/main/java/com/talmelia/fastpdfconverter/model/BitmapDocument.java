package com.talmelia.fastpdfconverter.model;

import android.graphics.Bitmap;

/**
 * A page cut and straightened from a RawBitmapDocument; mTempBitmap holds an edit (a rotation)
 * that replaces the page when it is set.
 */
public class BitmapDocument {
    public Bitmap mDocumentBitmap;
    public Bitmap mTempBitmap;

    public BitmapDocument(Bitmap documentBitmap) {
        this.mDocumentBitmap = documentBitmap;
    }
}
