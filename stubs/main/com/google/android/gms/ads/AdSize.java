// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills.
package com.google.android.gms.ads;

/**
 * Stand-in: the size of an ad in dp; FULL_WIDTH takes the container's width.
 */
public class AdSize {
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
