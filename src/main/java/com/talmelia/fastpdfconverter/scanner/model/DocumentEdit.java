/*
 * Immutable holder of three Android resource IDs describing one edit menu entry. The constructor
 * takes the drawable, the title and the description, in that order.
 */
package com.talmelia.fastpdfconverter.scanner.model;

public class DocumentEdit {
    public final int mDescriptionRes;
    public final int mDrawableRes;
    public final int mTitleRes;

    public DocumentEdit(int drawableRes, int titleRes, int descriptionRes) {
        this.mDrawableRes = drawableRes;
        this.mTitleRes = titleRes;
        this.mDescriptionRes = descriptionRes;
    }
}
