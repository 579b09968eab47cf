/*
 * Builds the concrete binding for activity_file_created_2. A static table assigns the 28 id-mapped
 * views slots 1 to 28, mapBindings fills a 29-slot array from the inflated root, and the private
 * constructor casts each slot to its view type and passes it to the superclass. The layout has no
 * variables or observed fields, so the rebind cycle only sets and clears one dirty flag and never
 * writes to a view.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

public class ActivityFileCreated2BindingImpl extends ActivityFileCreated2Binding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slot indices; slot 0 is kept for the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hader, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.txt_tital, 3);
        sViewsWithIds.put(R.id.btn_home, 4);
        sViewsWithIds.put(R.id.convertLayout, 5);
        sViewsWithIds.put(R.id.fileName, 6);
        sViewsWithIds.put(R.id.progress1, 7);
        sViewsWithIds.put(R.id.progressBar1, 8);
        sViewsWithIds.put(R.id.progress2, 9);
        sViewsWithIds.put(R.id.progressBar2, 10);
        sViewsWithIds.put(R.id.progress3, 11);
        sViewsWithIds.put(R.id.progressBar3, 12);
        sViewsWithIds.put(R.id.progressText1, 13);
        sViewsWithIds.put(R.id.progressText2, 14);
        sViewsWithIds.put(R.id.progressText3, 15);
        sViewsWithIds.put(R.id.text_msg, 16);
        sViewsWithIds.put(R.id.lout_compression, 17);
        sViewsWithIds.put(R.id.progress_compression, 18);
        sViewsWithIds.put(R.id.btn_Cancel, 19);
        sViewsWithIds.put(R.id.btn_convert, 20);
        sViewsWithIds.put(R.id.fileCompleteLayout, 21);
        sViewsWithIds.put(R.id.completeGif, 22);
        sViewsWithIds.put(R.id.fileIcon, 23);
        sViewsWithIds.put(R.id.fileName1, 24);
        sViewsWithIds.put(R.id.createdDate, 25);
        sViewsWithIds.put(R.id.filePath, 26);
        sViewsWithIds.put(R.id.viewFile, 27);
        sViewsWithIds.put(R.id.shareFile, 28);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileCreated2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root plus the 28 mapped ids, so this count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityFileCreated2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in superclass parameter order: btnBack first from slot 2 (R.id.btn_back), then
        // btnCancel from slot 19 (R.id.btn_Cancel). A view of a different type in the layout makes
        // its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings hold when writing
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; there are no expressions to apply to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
