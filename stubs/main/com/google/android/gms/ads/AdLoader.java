// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills; every load reports failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in: loads native ads. No ad fills: the ad listener hears onAdFailedToLoad on the main
 * thread and the native ad listener is never called.
 */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
