/*
 * Callback reporting a chosen edit menu entry together with its list position.
 */
package com.talmelia.fastpdfconverter.scanner.interfaces;

import com.talmelia.fastpdfconverter.scanner.model.DocumentEdit;

public interface EditMenuListener {
    void onMenuItemClick(DocumentEdit documentEdit, int position);
}
