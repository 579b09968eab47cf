// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.parameter;

/** The flash modes the camera offers. */
public enum Flash {
    Auto, On, Off
}
