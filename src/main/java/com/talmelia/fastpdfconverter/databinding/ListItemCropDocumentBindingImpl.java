/*
 * Wraps an inflated list_item_crop_document layout, whose ConstraintLayout root is kept as the
 * superclass's constraintParent field. mapBindings fills a four-slot array with the root in slot 0
 * and the card, filter image and marker views in slots 1 to 3. The private constructor casts those
 * slots, clears the root's tag, records this binding on the root and requests a rebind.
 * invalidateAll sets the dirty flag, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class ListItemCropDocumentBindingImpl extends ListItemCropDocumentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 3, so 4 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.filter_image_view, 2);
        // The constructor casts slot 3 to MarkerView, so this number and that cast must change
        // together.
        sViewsWithIds.put(R.id.marker_view, 3);
    }

    public ListItemCropDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemCropDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as constraintParent, so this class keeps no separate root
        // field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talmelia.fastpdfconverter.filter.FilterImageView) bindings[2]
            , (com.talmelia.fastpdfconverter.customViews.MarkerView) bindings[3]
            );
        // The root is reached through constraintParent; its inflation tag is cleared before
        // setRootTag records this binding there.
        this.constraintParent.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
