/*
 * Stand-in for com.warkiz.widget.SeekParams (the seek bar library, which cannot be had here).
 */
package com.warkiz.widget;

/**
 * The state of an IndicatorSeekBar at a change.
 */
public class SeekParams {

    public int progress;
}
