// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills; every load reports failure.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: a native express ad view; it loads like a banner, so it never fills.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
