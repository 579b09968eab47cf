// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills.
package com.google.android.gms.ads.interstitial;

/**
 * Stand-in: the outcome of InterstitialAd.load.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
