/*
 * Keeps four corners as fractions of the view's width and height and draws a closed outline
 * through them, with a dot on each corner. setPoints and getPoints copy exactly 8 values in and
 * out. onDraw rescales the fractions to the current size on every pass, so the shape follows a
 * resize. A drag picks a corner on ACTION_DOWN, moves it on each ACTION_MOVE and ends on ACTION_UP
 * or ACTION_CANCEL.
 */
package com.talmelia.fastpdfconverter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the document's quadrilateral: 8 floats normalised 0..1 in the order TL TR BR BL, over the
 * view's size. A corner can be dragged to a new place.
 */
public class MarkerView extends View {

    public boolean isShowPreview = false;
    /**
     * Corner i sits at indices 2i and 2i+1, and the default spans the whole view.
     */
    private final float[] mPoints = {0, 0, 1, 0, 1, 1, 0, 1};
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Holds 0 to 3 while a corner is held, and -1 otherwise.
     */
    private int mDragCorner = -1;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.parseColor("#2196F3"));
        mCornerPaint.setColor(Color.WHITE);
    }

    public float[] getViewPort() {
        return new float[]{getWidth(), getHeight()};
    }

    public void setPoints(float[] points) {
        System.arraycopy(points, 0, mPoints, 0, 8);
        invalidate();
    }

    public void getPoints(float[] out) {
        System.arraycopy(mPoints, 0, out, 0, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        mPath.reset();
        mPath.moveTo(mPoints[0] * w, mPoints[1] * h);
        for (int i = 2; i < 8; i += 2) {
            mPath.lineTo(mPoints[i] * w, mPoints[i + 1] * h);
        }
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(mPoints[i] * w, mPoints[i + 1] * h, radius, mCornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth(), h = getHeight();
        // Before layout there is no size to scale by, and ACTION_MOVE divides by w and h.
        if (w == 0 || h == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearest corner within reach of a finger is taken.
                float reach = 40 * getResources().getDisplayMetrics().density;
                // Squared distances avoid a square root. At density 2, reach is 80 px and best
                // starts at 6400. Each hit lowers best, so the nearest corner wins, and on an
                // exact tie the later index wins.
                float best = reach * reach;
                mDragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    float dx = mPoints[2 * i] * w - event.getX(), dy = mPoints[2 * i + 1] * h - event.getY();
                    if (dx * dx + dy * dy <= best) {
                        best = dx * dx + dy * dy;
                        mDragCorner = i;
                    }
                }
                // When no corner is near, the down is declined, so the view gets none of that
                // gesture's later events.
                return mDragCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (mDragCorner != -1) {
                    // On a 400 px wide view, a finger at x=500 gives 1.25, which is clamped to 1,
                    // so corners stay inside the view.
                    mPoints[2 * mDragCorner] = Math.max(0, Math.min(1, event.getX() / w));
                    mPoints[2 * mDragCorner + 1] = Math.max(0, Math.min(1, event.getY() / h));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragCorner = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
