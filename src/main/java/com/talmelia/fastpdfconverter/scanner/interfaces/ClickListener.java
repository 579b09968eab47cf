/*
 * Callback reporting a click on a list position together with the clicked view.
 */
package com.talmelia.fastpdfconverter.scanner.interfaces;

import android.view.View;

public interface ClickListener {
    void onItemClick(int position, View view);
}
