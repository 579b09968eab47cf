/*
 * Callback reporting which document position was clicked, passing only the position.
 */
package com.talmelia.fastpdfconverter.scanner.interfaces;

public interface DocumentClickListener {
    void onDocumentClick(int position);
}
