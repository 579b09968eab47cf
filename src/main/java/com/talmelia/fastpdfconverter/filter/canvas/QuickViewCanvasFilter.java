package com.talmelia.fastpdfconverter.filter.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the bitmap turned by the rotate value and stretched to fill the rect, so that points
 * normalised over the turned bitmap fall on the same places of the rect.
 */
public class QuickViewCanvasFilter extends CanvasFilter
{
    private int mRotateValue = 0;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public void setRotateValue(int rotateValue)
    {
        this.mRotateValue = rotateValue;
        if (mFilterView != null)
        {
            mFilterView.invalidate();
        }
    }

    @Override
    public void filter(Bitmap bitmap, Canvas canvas, RectF rectF)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(mRotateValue);
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(turned);
        Matrix fit = new Matrix();
        fit.setRectToRect(turned, rectF, Matrix.ScaleToFit.FILL);
        matrix.postConcat(fit);
        canvas.drawBitmap(bitmap, matrix, mPaint);
    }
}
