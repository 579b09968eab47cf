// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills; every load reports failure.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in: a full-screen ad. load reports "no fill" on the main thread; no ad is ever shown.
 */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL));
    }

    public abstract void setAdListener(AdListener adListener);

    public abstract void show(Activity activity);
}
