package com.talmelia.fastpdfconverter.Interfaces;

/**
 * Told when the first stage of a file job ends, so the screen can move its progress steps on.
 */
public interface DownloadListener {
    void onDownload();
}
