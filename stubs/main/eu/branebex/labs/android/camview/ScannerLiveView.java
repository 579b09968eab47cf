// Stand-in for the camview QR scanner library (eu.branebex.labs.android.camview), which cannot be had
// here: its frames come from the image file named by the system property fastpdf.camera.image, and
// the decoding hands on to zxing (com.google.zxing:core).
package eu.branebex.labs.android.camview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;

import eu.branebex.labs.android.camview.scanner.decoder.zxing.ZXDecoder;

/**
 * A live scanner: while started it decodes the camera's frames and reports each newly read code
 * to its listener on the main thread.
 */
public class ScannerLiveView extends FrameLayout {

    public interface ScannerViewEventListener {
        void onScannerStarted(ScannerLiveView scanner);

        void onScannerStopped(ScannerLiveView scanner);

        void onScannerError(Throwable err);

        void onCodeScanned(String data);
    }

    private static final String IMAGE_PROPERTY = "fastpdf.camera.image";
    /** The longer side of a frame, in pixels. */
    private static final int FRAME_SIZE = 1024;
    private static final long FRAME_INTERVAL_MS = 200;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ImageView mPreview;
    private ScannerViewEventListener mListener;
    private volatile ZXDecoder mDecoder = new ZXDecoder();
    private volatile Thread mScanThread;

    public ScannerLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScannerViewEventListener(ScannerViewEventListener listener) {
        mListener = listener;
    }

    public void setDecoder(ZXDecoder decoder) {
        mDecoder = decoder;
    }

    public synchronized void startScanner() {
        if (mScanThread != null) {
            return;
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap image = readImage(path);
        mPreview.setImageBitmap(image);
        if (image == null) {
            if (mListener != null) {
                mListener.onScannerError(new IllegalStateException("No camera image: " + path));
            }
            return;
        }
        float scale = Math.min(1f, FRAME_SIZE / (float) Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        byte[] luminance = toLuminance(Bitmap.createScaledBitmap(image, width, height, true));
        Thread thread = new Thread(() -> {
            String last = null;
            Thread self = Thread.currentThread();
            while (mScanThread == self) {
                String text = mDecoder.decode(luminance, width, height);
                if (text != null && !text.equals(last)) {
                    last = text;
                    mMainHandler.post(() -> {
                        if (mListener != null && mScanThread == self) {
                            mListener.onCodeScanned(text);
                        }
                    });
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camview-scanner");
        thread.setDaemon(true);
        mScanThread = thread;
        thread.start();
        if (mListener != null) {
            mListener.onScannerStarted(this);
        }
    }

    public synchronized void stopScanner() {
        Thread thread = mScanThread;
        mScanThread = null;
        if (thread != null) {
            thread.interrupt();
            if (mListener != null) {
                mListener.onScannerStopped(this);
            }
        }
    }

    /** A scanner that leaves the window lets go of the camera. */
    @Override
    protected void onDetachedFromWindow() {
        stopScanner();
        super.onDetachedFromWindow();
    }

    /** The luminance (the Y plane of the camera's YUV frames). */
    private static byte[] toLuminance(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            y[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        }
        return y;
    }

    /** The image file, or null when none is set or it cannot be read. */
    private static Bitmap readImage(String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
