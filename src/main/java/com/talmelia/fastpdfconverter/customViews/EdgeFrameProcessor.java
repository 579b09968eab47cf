package com.talmelia.fastpdfconverter.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.activity.ScannerActivity;

import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;

/**
 * Finds the document in each preview frame: the largest bright region of the frame's luminance and
 * its four extreme corners, normalised 0..1 in the display orientation (TL TR BR BL). The edges go
 * to the scanner's marker view while its preview is on; with auto capture on, edges that stay
 * still over a few frames fire one capture.
 */
public class EdgeFrameProcessor implements FrameProcessor {

    private static final float[] WHOLE_FRAME = {0, 0, 1, 0, 1, 1, 0, 1};
    /** Frames are read at about this many pixels on their longer side. */
    private static final int SAMPLE_SIZE = 160;
    /** The bright and dark parts must differ by this much luminance. */
    private static final int MIN_CONTRAST = 40;
    /** The region must cover this share of the frame. */
    private static final float MIN_AREA = 0.05f;
    private static final int STILL_FRAMES = 5;
    private static final float STILL_DISTANCE = 0.02f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScannerActivity mActivity;
    private final AutoCapturer mAutoCapturer = new AutoCapturer();
    private volatile boolean mActive = true;
    private volatile int mRotateDegree = 0;

    public EdgeFrameProcessor(Context context, ScannerActivity activity) {
        mActivity = activity;
    }

    public AutoCapturer getAutoCapturer() {
        return mAutoCapturer;
    }

    public int getRotateDegree() {
        return mRotateDegree;
    }

    public void setActiveProcessor(boolean active) {
        mActive = active;
    }

    public void activeAutoCapture() {
        mAutoCapturer.arm(true);
    }

    public void disableAutoCapturer() {
        mAutoCapturer.arm(false);
    }

    public void destroy() {
        mActive = false;
        mAutoCapturer.arm(false);
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
    }

    @Override
    public void process(Frame frame) {
        if (!mActive) {
            return;
        }
        mRotateDegree = frame.getRotation();
        float[] edges = findEdges(frame.getImage(), frame.getSize().width, frame.getSize().height);
        if (edges != null) {
            // The page is turned by (360 - rotation), as ScannerActivity turns the picture.
            edges = rotate(edges, 360 - frame.getRotation());
        }
        mAutoCapturer.onEdges(edges);
        if (edges != null) {
            float[] points = edges;
            mHandler.post(() -> {
                ScannerActivity activity = mActivity;
                if (activity != null) {
                    MarkerView markerView = activity.findViewById(R.id.marker_view);
                    if (markerView != null && markerView.isShowPreview) {
                        activity.setPoints(points);
                    }
                }
            });
        }
    }

    /**
     * The corners of the largest bright region of the luminance (the first width*height bytes),
     * normalised to the frame; null when the frame has no such region.
     */
    static float[] findEdges(byte[] luminance, int width, int height) {
        int step = Math.max(1, Math.max(width, height) / SAMPLE_SIZE);
        int w = width / step, h = height / step;
        int[] lum = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int value = luminance[y * step * width + x * step] & 0xff;
                lum[y * w + x] = value;
                histogram[value]++;
            }
        }
        int threshold = otsu(histogram, w * h);
        long brightSum = 0, darkSum = 0;
        int brightCount = 0;
        for (int value : lum) {
            if (value > threshold) {
                brightSum += value;
                brightCount++;
            } else {
                darkSum += value;
            }
        }
        int darkCount = lum.length - brightCount;
        if (brightCount == 0 || darkCount == 0 || brightSum / brightCount - darkSum / darkCount < MIN_CONTRAST) {
            return null;
        }
        // Largest 4-connected bright region.
        int[] label = new int[w * h];
        int[] queue = new int[w * h];
        int bestLabel = 0, bestSize = 0, next = 0;
        for (int start = 0; start < lum.length; start++) {
            if (lum[start] <= threshold || label[start] != 0) {
                continue;
            }
            next++;
            int head = 0, tail = 0;
            queue[tail++] = start;
            label[start] = next;
            while (head < tail) {
                int p = queue[head++];
                int px = p % w, py = p / w;
                int[] neighbours = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
                for (int n : neighbours) {
                    if (n >= 0 && label[n] == 0 && lum[n] > threshold) {
                        label[n] = next;
                        queue[tail++] = n;
                    }
                }
            }
            if (tail > bestSize) {
                bestSize = tail;
                bestLabel = next;
            }
        }
        if (bestSize < MIN_AREA * w * h) {
            return null;
        }
        // Extreme corners: TL has the least x+y, BR the most; TR the most x-y, BL the least.
        int tl = -1, tr = -1, br = -1, bl = -1;
        for (int p = 0; p < label.length; p++) {
            if (label[p] != bestLabel) {
                continue;
            }
            int x = p % w, y = p / w;
            if (tl < 0 || x + y < tl % w + tl / w) tl = p;
            if (br < 0 || x + y > br % w + br / w) br = p;
            if (tr < 0 || x - y > tr % w - tr / w) tr = p;
            if (bl < 0 || x - y < bl % w - bl / w) bl = p;
        }
        return new float[]{
                (tl % w) / (float) w, (tl / w) / (float) h,
                (tr % w + 1) / (float) w, (tr / w) / (float) h,
                (br % w + 1) / (float) w, (br / w + 1) / (float) h,
                (bl % w) / (float) w, (bl / w + 1) / (float) h};
    }

    private static int otsu(int[] histogram, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumDark = 0;
        int countDark = 0, threshold = 0;
        double best = -1;
        for (int t = 0; t < 256; t++) {
            countDark += histogram[t];
            if (countDark == 0) {
                continue;
            }
            int countBright = total - countDark;
            if (countBright == 0) {
                break;
            }
            sumDark += (long) t * histogram[t];
            double meanDark = sumDark / (double) countDark;
            double meanBright = (sum - sumDark) / (double) countBright;
            double between = (double) countDark * countBright * (meanDark - meanBright) * (meanDark - meanBright);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /**
     * Turns frame points clockwise by rotation degrees into the display, then orders them
     * TL TR BR BL again.
     */
    private static float[] rotate(float[] points, int rotation) {
        float[] turned = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float x = points[i], y = points[i + 1];
            switch ((rotation % 360 + 360) % 360) {
                case 90:
                    turned[i] = 1 - y;
                    turned[i + 1] = x;
                    break;
                case 180:
                    turned[i] = 1 - x;
                    turned[i + 1] = 1 - y;
                    break;
                case 270:
                    turned[i] = y;
                    turned[i + 1] = 1 - x;
                    break;
                default:
                    turned[i] = x;
                    turned[i + 1] = y;
            }
        }
        // Clockwise turns keep the cyclic order; start again at the corner nearest the top left.
        int first = 0;
        for (int i = 1; i < 4; i++) {
            if (turned[2 * i] + turned[2 * i + 1] < turned[2 * first] + turned[2 * first + 1]) {
                first = i;
            }
        }
        float[] ordered = new float[8];
        for (int i = 0; i < 4; i++) {
            ordered[2 * i] = turned[2 * ((first + i) % 4)];
            ordered[2 * i + 1] = turned[2 * ((first + i) % 4) + 1];
        }
        return ordered;
    }

    /**
     * Keeps the latest edges and, while armed, fires one capture when they stay still.
     */
    public class AutoCapturer {
        private volatile float[] mLatestEdges;
        private boolean mArmed = false;
        private int mStillFrames = 0;

        /**
         * The latest frame's edges, or the whole frame when none were found.
         */
        public float[] getLatestEdges() {
            float[] edges = mLatestEdges;
            return edges == null ? WHOLE_FRAME.clone() : edges.clone();
        }

        synchronized void arm(boolean armed) {
            mArmed = armed;
            mStillFrames = 0;
        }

        synchronized void onEdges(float[] edges) {
            float[] previous = mLatestEdges;
            mLatestEdges = edges;
            if (!mArmed || edges == null) {
                mStillFrames = 0;
                return;
            }
            boolean still = previous != null;
            for (int i = 0; still && i < 8; i++) {
                still = Math.abs(edges[i] - previous[i]) <= STILL_DISTANCE;
            }
            mStillFrames = still ? mStillFrames + 1 : 0;
            ScannerActivity activity = mActivity;
            if (mStillFrames >= STILL_FRAMES && activity != null) {
                mArmed = false;
                mStillFrames = 0;
                activity.fireCaptureByAutoCapturer();
            }
        }
    }
}
