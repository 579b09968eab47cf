/*
 * Loads banner, interstitial, native and app-open ads for the app. A single instance holds the
 * application context and tracks the resumed activity through lifecycle callbacks, and the
 * app-open ad uses that activity to decide where to show. Each load builds a fresh AdRequest and
 * reports back through a listener. The interstitial callback runs both on close and on a failed
 * load, so the caller takes the same next step either way. The native ad path has two steps:
 * LoadNativeAd hands the NativeAd to the listener, and populateUnifiedNativeAdView then lays out
 * its text.
 */
package com.talmelia.fastpdfconverter.advertise;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.R;

/**
 * Loads the app's banner, interstitial, native and app-open ads. A screen goes on the same way
 * whether an ad fills or not.
 */
public class AdmobAdManager {

    /**
     * Created by the first getInstance call and reused after that, whatever context later calls
     * pass.
     */
    private static AdmobAdManager instance;
    private final Context context;
    /**
     * The screen in front, over which the app-open ad shows; null while none is resumed.
     */
    private Activity front;

    /**
     * Run when an interstitial closes, or at once when none could be loaded.
     */
    public interface AdClosedListener {
        void onAdClosed();
    }

    private AdmobAdManager(Context context) {
        // Keeping the application context means the long-lived instance holds no activity. It also
        // registers the lifecycle callbacks on the Application, which this cast requires.
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Any resumed activity becomes the one the app-open ad will use.
                front = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only the activity still in front clears it, so a late pause of an older activity
                // cannot wipe a newer one.
                if (front == activity) {
                    front = null;
                }
            }

            // These callbacks are empty because the interface requires them.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static AdmobAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobAdManager(context);
        }
        return instance;
    }

    /**
     * Loads the app-open ad (as an interstitial) and, when it fills, shows it over the screen in
     * front, as loadInterstitialAd does.
     */
    public static void showOpenAd(Context context) {
        AdmobAdManager manager = getInstance(context);
        // The ad shows only if some activity is resumed when the load finishes; if the app is in
        // the background by then, the loaded ad is dropped.
        InterstitialAd.load(manager.context, manager.context.getString(R.string.intertial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                if (manager.front != null) {
                    interstitialAd.show(manager.front);
                }
            }
        });
    }

    /**
     * A full-width banner in container; the listener, when given, hears a failed load.
     */
    public void LoadAdaptiveBanner(Activity activity, FrameLayout container, String unitId, AdEventListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(unitId);
        // Spans the full width at a height of 50.
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 50));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared only once an ad is ready, so whatever it showed stays
                // if the load fails.
                container.removeAllViews();
                container.addView(adView);
                if (listener != null) {
                    listener.onAdLoaded(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onLoadError("Ad failed to load: " + errorCode);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial and shows it; callback runs when it closes or when none loads.
     */
    public void loadInterstitialAd(Activity activity, String unitId, int adCount, AdClosedListener callback) {
        // The callback is called without a null check in both paths, so it must be non-null.
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        callback.onAdClosed();
                    }
                });
                // Shown as soon as it loads, over the activity that asked for it.
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load counts as a close, so the caller's flow goes on without an ad.
                callback.onAdClosed();
            }
        });
    }

    public void LoadNativeAd(Context context, String unitId, AdEventListener listener) {
        // The listener receives the loaded NativeAd, which it can pass to
        // populateUnifiedNativeAdView.
        AdLoader adLoader = new AdLoader.Builder(context, unitId)
                .forNativeAd(listener::onAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        listener.onLoadError("Ad failed to load: " + errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the native ad's headline, and its body when showBody is set, in frameLayout.
     */
    public void populateUnifiedNativeAdView(Context context, FrameLayout frameLayout, NativeAd nativeAd, boolean showHeadline, boolean showBody) {
        // Any headline and body are stacked top to bottom; with both flags false, an empty layout
        // is still added.
        LinearLayout adLayout = new LinearLayout(context);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        if (showHeadline) {
            TextView headline = new TextView(context);
            headline.setText(nativeAd.getHeadline());
            adLayout.addView(headline);
        }
        if (showBody) {
            TextView body = new TextView(context);
            body.setText(nativeAd.getBody());
            adLayout.addView(body);
        }
        // Replaces anything the frame showed before.
        frameLayout.removeAllViews();
        frameLayout.addView(adLayout);
        // Made visible here, so a frame hidden before the ad loaded appears once it is filled.
        frameLayout.setVisibility(View.VISIBLE);
    }
}
