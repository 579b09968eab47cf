/*
 * Concrete binding for activity_merge_pdf. A static table gives each id-bearing view a slot in the
 * array that mapBindings fills. The constructor passes slots 1 to 4 to the parent's view fields
 * and keeps slot 0, the root LinearLayout. invalidateAll, hasPendingBindings and executeBindings
 * share the dirty flag under the instance lock, and executeBindings only clears it.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class ActivityMergePdfBindingImpl extends ActivityMergePdfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 4, so 5 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back_pdf, 1);
        sViewsWithIds.put(R.id.allfilelistview, 2);
        sViewsWithIds.put(R.id.lout_no_data, 3);
        sViewsWithIds.put(R.id.action_convert, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMergePdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers slots 0 to 4, so a new id in the table needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMergePdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's alphabetical parameter order. So slot 4 (action_convert)
        // comes first, and slot 1 (btn_back_pdf) comes third.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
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
