/*
 * Base for drawing steps that paint a bitmap onto a canvas within a rectangle; attach keeps the
 * owning view for subclasses to use, and detach sets it back to null.
 */
package com.talmelia.fastpdfconverter.filter.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.talmelia.fastpdfconverter.filter.FilterImageView;

public abstract class CanvasFilter
{
    protected FilterImageView mFilterView;

    public void attach(FilterImageView view)
    {
        this.mFilterView = view;
    }

    public void detach()
    {
        this.mFilterView = null;
    }

    public abstract void filter(Bitmap bitmap, Canvas canvas, RectF rectF);
}
