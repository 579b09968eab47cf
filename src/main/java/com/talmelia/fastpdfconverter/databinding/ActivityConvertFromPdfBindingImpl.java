/*
 * Concrete binding for activity_convert_from_pdf. mapBindings walks the root view and fills a
 * five-slot array, using sViewsWithIds to place each view that has an id, and the private
 * constructor casts the slots into the parent's fields. Slot 0 is the root RelativeLayout, which
 * is kept in a private field. No variables or expressions are bound, so the dirty-flag cycle only
 * sets and clears bits: invalidateAll sets bit 0 and asks for a rebind, and executeBindings sets
 * the flags back to zero.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;

public class ActivityConvertFromPdfBindingImpl extends ActivityConvertFromPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index the constructor reads. Changing one without changing the
        // matching cast would hand a view to the wrong field or make the cast fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.btn_back_pdf, 2);
        sViewsWithIds.put(R.id.pdfviewer, 3);
        sViewsWithIds.put(R.id.actionConvert, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConvertFromPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityConvertFromPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.pdfview.PDFView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
