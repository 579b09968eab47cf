// Stand-in for the Google Mobile Ads SDK (ad service): no ad ever fills.
package com.google.android.gms.ads;

/**
 * Stand-in: an ad request; it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
