// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
// While started, the frame processor gets preview frames (NV21) made from that image, about ten a
// second on a frame thread; takePicture delivers the image itself. No image set: no frames, and the
// picture is null.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import java.util.Arrays;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

/** The camera: start and stop the preview, change the flash, take a picture. */
public class Fotoapparat {

    public static final String IMAGE_PROPERTY = "fastpdf.camera.image";
    /** The longer side of a preview frame, in pixels. */
    private static final int PREVIEW_SIZE = 640;
    private static final long FRAME_INTERVAL_MS = 100;

    private final FrameProcessor mFrameProcessor;
    private final CameraView mCameraView;
    private Flash mFlash = Flash.Off;
    private volatile Thread mFrameThread;

    Fotoapparat(FotoapparatBuilder builder) {
        mFrameProcessor = builder.frameProcessor;
        mCameraView = builder.cameraView;
        // The camera has one lens (the back one), one frame rate and one sensitivity.
        if (builder.lensSelector != null) {
            builder.lensSelector.invoke(Arrays.asList(LensPosition.Back));
        }
        if (builder.fpsSelector != null) {
            builder.fpsSelector.invoke(Arrays.asList(new FpsRange(10000, 10000)));
        }
        if (builder.isoSelector != null) {
            builder.isoSelector.invoke(Arrays.asList(100));
        }
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public synchronized void start() {
        if (mFrameThread != null) {
            return;
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap image = readImage(path);
        if (mCameraView != null) {
            mCameraView.showPreview(image);
        }
        if (image == null || mFrameProcessor == null) {
            return;
        }
        float scale = Math.min(1f, PREVIEW_SIZE / (float) Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(2, Math.round(image.getWidth() * scale) & ~1);
        int height = Math.max(2, Math.round(image.getHeight() * scale) & ~1);
        Bitmap preview = Bitmap.createScaledBitmap(image, width, height, true);
        byte[] nv21 = toNv21(preview);
        Resolution size = new Resolution(width, height);
        Thread thread = new Thread(() -> {
            while (mFrameThread == Thread.currentThread()) {
                mFrameProcessor.process(new Frame(size, nv21.clone(), 0));
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "fotoapparat-frames");
        thread.setDaemon(true);
        mFrameThread = thread;
        thread.start();
    }

    public synchronized void stop() {
        Thread thread = mFrameThread;
        mFrameThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void updateConfiguration(UpdateConfiguration configuration) {
        if (configuration.flashMode != null) {
            Flash flash = configuration.flashMode.invoke(Arrays.asList(Flash.values()));
            if (flash != null) {
                mFlash = flash;
            }
        }
    }

    public PhotoResult takePicture() {
        return new PhotoResult(System.getProperty(IMAGE_PROPERTY));
    }

    /** YUV 4:2:0 with interleaved V and U at half resolution after the full-size Y plane. */
    private static byte[] toNv21(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv21[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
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
