/*
 * Finds the ten views of fragment_my_work under its ScrollView root and hands them to the
 * superclass as typed fields. mapBindings fills an 11-slot array from the id-to-slot table. The
 * private constructor casts each slot, clears the root's tag, records itself on the root and marks
 * itself dirty. invalidateAll, executeBindings and hasPendingBindings only set, clear or read that
 * flag.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class FragmentMyWorkBindingImpl extends FragmentMyWorkBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 10, so 11 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        // Rows and counts alternate in layout order: scan_layout takes 1, scan_count takes 2, and
        // so on up to pdf_count at 10.
        sViewsWithIds.put(R.id.scan_layout, 1);
        sViewsWithIds.put(R.id.scan_count, 2);
        sViewsWithIds.put(R.id.text_layout, 3);
        sViewsWithIds.put(R.id.text_count, 4);
        sViewsWithIds.put(R.id.jpg_layout, 5);
        sViewsWithIds.put(R.id.jpg_count, 6);
        sViewsWithIds.put(R.id.doc_layout, 7);
        sViewsWithIds.put(R.id.doc_count, 8);
        sViewsWithIds.put(R.id.pdf_layout, 9);
        sViewsWithIds.put(R.id.pdf_count, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot, 10, so every mapped index fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters. docCount gets bindings[8]
        // because doc_count maps to 8, and scanLayout gets bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Slot 0 is the root, and this cast expects it to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings rather than running it here.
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
            // Any id is reported as set, though nothing is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
