// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/** Selects the highest ISO sensitivity. */
public final class SensorSensitivitySelectorsKt {
    private SensorSensitivitySelectorsKt() {
    }

    public static Function1<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return available -> {
            Integer best = null;
            for (Integer iso : available) {
                if (best == null || iso > best) {
                    best = iso;
                }
            }
            return best;
        };
    }
}
