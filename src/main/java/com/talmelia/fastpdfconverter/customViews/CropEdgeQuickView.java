package com.talmelia.fastpdfconverter.customViews;

import android.view.ViewGroup;

/**
 * The callbacks of the scanner's quick view of a capture's edges.
 */
public final class CropEdgeQuickView {

    private CropEdgeQuickView() {
    }

    public interface QuickViewCallback {
        ViewGroup getParentLayout();

        void onQuickViewAttach();

        void onQuickViewDetach(float[] points);
    }

    public interface QuickViewActionCallback {
        void onActionClick();
    }
}
