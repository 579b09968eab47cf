package com.talmelia.fastpdfconverter.Utils;

/**
 * Helpers for the scanner's edge points.
 */
public class ScanUtils {

    /**
     * Clamps each x (even index) into [0, viewPort[0]] and each y into [0, viewPort[1]], in place.
     */
    public static void boundToViewPort(float[] points, float[] viewPort) {
        for (int i = 0; i < points.length; i++) {
            points[i] = Math.max(0, Math.min(viewPort[i % 2], points[i]));
        }
    }
}
