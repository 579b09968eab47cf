/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener (the seek bar library, which cannot be had here).
 */
package com.warkiz.widget;

/**
 * Told of each progress change and of the start and end of a drag.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
