// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills.
package com.google.android.gms.ads.nativead;

/**
 * Stand-in: a loaded native ad. The stand-in never loads one.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
