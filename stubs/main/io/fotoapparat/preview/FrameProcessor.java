// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.preview;

/** Receives each preview frame, on the camera's frame thread. */
public interface FrameProcessor {
    void process(Frame frame);
}
