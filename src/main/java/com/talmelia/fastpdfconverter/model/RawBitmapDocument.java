package com.talmelia.fastpdfconverter.model;

import android.graphics.Bitmap;

/**
 * A captured page as the camera gave it: the picture, the rotation that turns it upright, the
 * viewport it was framed in and its edges (8 floats normalised 0..1, TL TR BR BL).
 */
public class RawBitmapDocument {
    public Bitmap mOriginalBitmap;
    public int mRotateDegree;
    public float[] mViewPort;
    public float[] mEdgePoints;

    public RawBitmapDocument(Bitmap originalBitmap, int rotateDegree, float[] viewPort, float[] edgePoints) {
        this.mOriginalBitmap = originalBitmap;
        this.mRotateDegree = rotateDegree;
        this.mViewPort = viewPort;
        this.mEdgePoints = edgePoints;
    }
}
