/*
 * Wires the views of an editing screen's layout to typed references. A static table gives each
 * view id a slot, mapBindings fills a 35-slot array from the inflated root, and the private
 * constructor casts those slots and hands them to the superclass in parameter order. The layout
 * declares no variables or observed fields, so the binding cycle tracks only one dirty flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is still set.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

public class ActivityDocumentEditBindingImpl extends ActivityDocumentEditBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, which
     * is why the numbers start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.action_button_save, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.divider_top, 6);
        sViewsWithIds.put(R.id.divider_bot, 7);
        sViewsWithIds.put(R.id.page_note, 8);
        sViewsWithIds.put(R.id.menu_recycler_view, 9);
        sViewsWithIds.put(R.id.saveFileLayout, 10);
        sViewsWithIds.put(R.id.fileName, 11);
        sViewsWithIds.put(R.id.thumbanilList, 12);
        sViewsWithIds.put(R.id.progress1, 13);
        sViewsWithIds.put(R.id.progressBar1, 14);
        sViewsWithIds.put(R.id.progress2, 15);
        sViewsWithIds.put(R.id.progressBar2, 16);
        sViewsWithIds.put(R.id.progress3, 17);
        sViewsWithIds.put(R.id.progressBar3, 18);
        sViewsWithIds.put(R.id.progress4, 19);
        sViewsWithIds.put(R.id.progressBar4, 20);
        sViewsWithIds.put(R.id.progressText1, 21);
        sViewsWithIds.put(R.id.progressText2, 22);
        sViewsWithIds.put(R.id.progressText3, 23);
        sViewsWithIds.put(R.id.progressText4, 24);
        sViewsWithIds.put(R.id.actionCancel, 25);
        sViewsWithIds.put(R.id.actionSave, 26);
        sViewsWithIds.put(R.id.fileCompleteLayout, 27);
        sViewsWithIds.put(R.id.completeGif, 28);
        sViewsWithIds.put(R.id.fileIcon, 29);
        sViewsWithIds.put(R.id.fileName1, 30);
        sViewsWithIds.put(R.id.createdDate, 31);
        sViewsWithIds.put(R.id.filePath, 32);
        sViewsWithIds.put(R.id.viewFile, 33);
        sViewsWithIds.put(R.id.shareFile, 34);
    }
    /**
     * Root of the layout, taken from slot 0; it is held so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDocumentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: slot 0 for the root plus the 34 ids in sViewsWithIds, so an id
        // added to the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields. Arguments follow the superclass
        // constructor's parameter order, not slot order: the first, bindings[3], is the
        // R.id.action_button_save view cast to TextView, and a view of another type in the layout
        // would make its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ScrollView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[33]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces that with 0x1
        // and schedules the first rebind, which only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables; any nonzero value means
                // a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings hold when
        // writing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
