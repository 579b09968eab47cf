// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.parameter;

/** A preview frame rate range, in frames per second times 1000. */
public class FpsRange {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
