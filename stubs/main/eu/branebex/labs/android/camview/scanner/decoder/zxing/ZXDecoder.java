// Stand-in for the camview QR scanner library (eu.branebex.labs.android.camview), which cannot be had
// here: its frames come from the image file named by the system property fastpdf.camera.image, and
// the decoding hands on to zxing (com.google.zxing:core).
package eu.branebex.labs.android.camview.scanner.decoder.zxing;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the centred square scan area of a frame with zxing.
 */
public class ZXDecoder {

    private double mScanAreaPercent = 0.5;
    private final MultiFormatReader mReader = new MultiFormatReader();

    public ZXDecoder() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    /** The side of the scan area as a share (0..1) of the frame's shorter side. */
    public void setScanAreaPercent(double percent) {
        mScanAreaPercent = Math.max(0.0, Math.min(1.0, percent));
    }

    /**
     * The text of the code in the scan area of a frame whose first width*height bytes are its
     * luminance (as in NV21), or null when none is read.
     */
    public synchronized String decode(byte[] image, int width, int height) {
        int side = (int) (Math.min(width, height) * mScanAreaPercent);
        if (side < 1) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image, width, height,
                (width - side) / 2, (height - side) / 2, side, side, false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
