// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.result;

/** Receives a result on the main thread; null when there is none. */
public interface WhenDoneListener<T> {
    void whenDone(T result);
}
