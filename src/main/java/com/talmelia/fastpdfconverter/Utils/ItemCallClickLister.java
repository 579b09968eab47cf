package com.talmelia.fastpdfconverter.Utils;

import android.view.View;

/**
 * Told which view of which row was clicked.
 */
public interface ItemCallClickLister {
    void onCallClick(View view, int position);
}
