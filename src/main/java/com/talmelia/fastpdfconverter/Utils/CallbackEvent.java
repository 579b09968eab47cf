package com.talmelia.fastpdfconverter.Utils;

/**
 * Told when a row of a file list is tapped; the adapter keeps the tapped position itself.
 */
public interface CallbackEvent {
    void ItemClick();
}
