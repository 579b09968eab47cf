// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

/** A change of the running camera's settings; a null selector keeps the setting as it is. */
public class UpdateConfiguration {
    public final Function1<Iterable<Flash>, Flash> flashMode;

    UpdateConfiguration(Function1<Iterable<Flash>, Flash> flashMode) {
        this.flashMode = flashMode;
    }

    public static class Builder {
        private Function1<Iterable<Flash>, Flash> mFlash;

        public Builder flash(Function1<Iterable<Flash>, Flash> selector) {
            mFlash = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(mFlash);
        }
    }
}
