package com.talmelia.fastpdfconverter.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

/**
 * Puts ads into the operation screens through AdmobAdManager.
 */
public class AdManager {

    /**
     * Loads a native ad into the container; with no fill the container is hidden.
     */
    public static void nativeAdCustom(Activity activity, RelativeLayout container) {
        AdmobAdManager loadAds = AdmobAdManager.getInstance(activity);
        loadAds.LoadNativeAd(activity, activity.getString(R.string.native_id), new AdEventListener() {
            @Override
            public void onAdLoaded(Object object) {
                FrameLayout adLayout = new FrameLayout(activity);
                container.removeAllViews();
                container.addView(adLayout);
                container.setVisibility(View.VISIBLE);
                loadAds.populateUnifiedNativeAdView(activity, adLayout, (NativeAd) object, true, true);
            }

            @Override
            public void onLoadError(String Error) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }
        });
    }
}
