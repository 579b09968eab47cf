// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

/** Selects the range with the highest frame rate. */
public final class PreviewFpsRangeSelectorsKt {
    private PreviewFpsRangeSelectorsKt() {
    }

    public static Function1<Iterable<FpsRange>, FpsRange> highestFps() {
        return available -> {
            FpsRange best = null;
            for (FpsRange range : available) {
                if (best == null || range.max > best.max) {
                    best = range;
                }
            }
            return best;
        };
    }
}
