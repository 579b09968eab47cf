// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.LensPosition;
import kotlin.jvm.functions.Function1;

/** Selects the back lens when the camera has one. */
public final class LensPositionSelectorsKt {
    private LensPositionSelectorsKt() {
    }

    public static Function1<Iterable<LensPosition>, LensPosition> back() {
        return available -> {
            for (LensPosition lens : available) {
                if (lens == LensPosition.Back) {
                    return lens;
                }
            }
            return null;
        };
    }
}
