/*
 * Concrete binding for activity_pdf_list. A static table gives each of the seven id-bearing views
 * a slot in the array that mapBindings fills. The constructor passes slots 1 to 7 to the parent's
 * fields and keeps slot 0, the root LinearLayout. invalidateAll, hasPendingBindings and
 * executeBindings share the dirty flag under the instance lock, and executeBindings only clears
 * it.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class ActivityPdfListBindingImpl extends ActivityPdfListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 7, so 8 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back_pdf, 1);
        // Example: R.id.txt_tital is slot 2. bindings[2] becomes the sixth constructor argument,
        // txtTital, because arguments follow the parent's alphabetical order rather than slot
        // order.
        sViewsWithIds.put(R.id.txt_tital, 2);
        sViewsWithIds.put(R.id.search_file, 3);
        sViewsWithIds.put(R.id.iv_done, 4);
        sViewsWithIds.put(R.id.allfilelistview, 5);
        sViewsWithIds.put(R.id.lin_loader, 6);
        sViewsWithIds.put(R.id.txtnodata, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPdfListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers slots 0 to 7, so adding an id to the table needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPdfListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SearchView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and requestRebind asks the library to run executeBindings
                // later.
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
        // With a local field count of 0 there are no observed fields, so no change ever forces a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
