/*
 * Maps the twelve id-bearing views of the scanner screen to typed references and keeps the
 * binding's dirty flag. The public constructor has mapBindings fill a 13-slot array from the
 * inflated tree, and the private one casts each slot, passes it up and marks the binding dirty.
 * invalidateAll raises the flag and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reads it, so no view is ever written.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class ActivityScannerBindingImpl extends ActivityScannerBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 12, so 13 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.action_flash, 2);
        sViewsWithIds.put(R.id.camera_card_view, 3);
        sViewsWithIds.put(R.id.camera_preview, 4);
        sViewsWithIds.put(R.id.marker_view, 5);
        sViewsWithIds.put(R.id.crop_overlay_view, 6);
        sViewsWithIds.put(R.id.qr_code_scan_view, 7);
        sViewsWithIds.put(R.id.scan_discription, 8);
        sViewsWithIds.put(R.id.scan_type_list, 9);
        sViewsWithIds.put(R.id.thumbanil_image, 10);
        sViewsWithIds.put(R.id.image_count, 11);
        sViewsWithIds.put(R.id.m_capture_icon, 12);
    }

    public ActivityScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must exceed the largest index in sViewsWithIds, which is 12, or mapBindings
        // would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. The views go in the superclass parameter order, not
        // slot order, so bindings[2], mapped from action_flash, comes first and the root in slot 0
        // is tenth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (io.fotoapparat.view.CameraView) bindings[4]
            , (com.edmodo.cropper.cropwindow.CropOverlayView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.talmelia.fastpdfconverter.customViews.CaptureIconView) bindings[12]
            , (com.talmelia.fastpdfconverter.customViews.MarkerView) bindings[5]
            , (eu.branebex.labs.android.camview.ScannerLiveView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root so that a later
        // lookup from that view returns this object.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag takes this object's lock, so a request on one thread
        // and a clear on another see the same value.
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
        // Accepts any id and value, stores nothing and reports true.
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
            // The field starts as all ones and the constructor's invalidateAll lowers it to 1.
            // This clear is what makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
