package com.talmelia.fastpdfconverter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The capture button: a tap, or the auto capturer, asks the listener for a new capture unless the
 * button is locked. The mode (-1 none, 0 auto, 1 manual) changes how it is drawn.
 */
public class CaptureIconView extends View {

    public interface CaptureListener {
        boolean onNewCapture();
    }

    private CaptureListener mCaptureListener;
    private int mCaptureMode = -1;
    private boolean mLocked = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CaptureIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> fireCapture());
    }

    public void setCaptureListener(CaptureListener listener) {
        mCaptureListener = listener;
    }

    public void setCaptureMode(int mode) {
        mCaptureMode = mode;
        invalidate();
    }

    public void fireCaptureByAutoCapturer() {
        fireCapture();
    }

    private void fireCapture() {
        if (!mLocked && mCaptureListener != null) {
            mCaptureListener.onNewCapture();
        }
    }

    public void lockCapture() {
        mLocked = true;
        invalidate();
    }

    public void unlockCapture() {
        mLocked = false;
        invalidate();
    }

    public boolean isLockingCapture() {
        return mLocked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float stroke = radius / 8f;
        // Outer ring in every mode; manual fills the middle, auto draws a smaller hollow ring.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mCaptureMode == -1 || mLocked ? Color.GRAY : Color.WHITE);
        canvas.drawCircle(cx, cy, radius - stroke, mPaint);
        if (mCaptureMode == 1) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius - 3 * stroke, mPaint);
        } else if (mCaptureMode == 0) {
            canvas.drawCircle(cx, cy, radius / 2f, mPaint);
        }
    }
}
