/*
 * Draws the bitmap it is given through a QuickViewCanvasFilter sized to the whole view, redrawing
 * whenever setBitmap is called.
 */
package com.talmelia.fastpdfconverter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talmelia.fastpdfconverter.filter.canvas.CanvasFilter;
import com.talmelia.fastpdfconverter.filter.canvas.QuickViewCanvasFilter;

/**
 * Shows a bitmap drawn through its canvas filter (a QuickViewCanvasFilter) over the view's bounds.
 */
public class FilterImageView extends View {

    /**
     * Attached in the constructor, so it is bound to this view before any draw.
     */
    private final CanvasFilter mFilter = new QuickViewCanvasFilter();
    private Bitmap mBitmap;

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFilter.attach(this);
    }

    public CanvasFilter getFilter() {
        return mFilter;
    }

    public void setBitmap(Bitmap bitmap) {
        // Keeps the reference and asks for a redraw; passing null makes later draws skip the
        // bitmap.
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            // A new rect spans the current size on each draw; for a 100 by 200 view, a 400 by 300
            // bitmap turned by 90 is 300 wide and 400 tall, so it is scaled by one third across
            // and one half down.
            mFilter.filter(mBitmap, canvas, new RectF(0, 0, getWidth(), getHeight()));
        }
    }
}
