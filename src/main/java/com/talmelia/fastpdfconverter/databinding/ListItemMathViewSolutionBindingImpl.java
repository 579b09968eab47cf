/*
 * Wraps an inflated list_item_math_view_solution layout, whose root is a LinearLayout, for the
 * abstract binding class. mapBindings fills an eleven-slot array, with the root in slot 0 and the
 * ten id-bearing views in slots 1 to 10 as the static table numbers them. The private constructor
 * casts each slot to its view type and passes the results in field name order. It then clears the
 * root's tag, records this binding on the root and requests a rebind. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear a dirty flag under the instance lock.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class ListItemMathViewSolutionBindingImpl extends ListItemMathViewSolutionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 10, so 11 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order given here, not the superclass field order; the
        // constructor must read each view from the slot set here.
        sViewsWithIds.put(R.id.action_name, 1);
        sViewsWithIds.put(R.id.solution, 2);
        sViewsWithIds.put(R.id.set_step_layout, 3);
        sViewsWithIds.put(R.id.step_layout, 4);
        sViewsWithIds.put(R.id.template_title1, 5);
        sViewsWithIds.put(R.id.select_template1, 6);
        sViewsWithIds.put(R.id.template_title2, 7);
        // Slot 8 becomes selectTemplate2, the third argument after the local field count.
        sViewsWithIds.put(R.id.select_template2, 8);
        sViewsWithIds.put(R.id.solution_step_layout, 9);
        sViewsWithIds.put(R.id.solution_steps, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemMathViewSolutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemMathViewSolutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the second view argument is selectTemplate1, read from slot 6, and the
        // fifth is solution, read from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (katex.hourglass.in.mathlib.MathView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag records this binding there.
        this.mboundView0.setTag(null);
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
