package com.talmelia.fastpdfconverter.advertise;

/**
 * interface contains ads callback methods
 */
public interface AdEventListener {

    /**
     * Callers cast the object to the ad type they requested.
     */
    void onAdLoaded(Object object);

    void onLoadError(String Error);

    void onAdClosed();

}
