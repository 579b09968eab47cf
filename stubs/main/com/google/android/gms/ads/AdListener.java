// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills; every load reports failure.
package com.google.android.gms.ads;

/**
 * Stand-in: the events of an ad. Loads end in onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
