// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

/** Selectors that pick a flash mode from those the camera offers (null when it has none). */
public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<Flash>, Flash> autoFlash() {
        return pick(Flash.Auto);
    }

    public static Function1<Iterable<Flash>, Flash> on() {
        return pick(Flash.On);
    }

    public static Function1<Iterable<Flash>, Flash> off() {
        return pick(Flash.Off);
    }

    private static Function1<Iterable<Flash>, Flash> pick(Flash wanted) {
        return available -> {
            for (Flash flash : available) {
                if (flash == wanted) {
                    return flash;
                }
            }
            return null;
        };
    }
}
