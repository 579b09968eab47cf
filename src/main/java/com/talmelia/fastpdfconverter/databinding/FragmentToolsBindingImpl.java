/*
 * Locates the sixteen tool tiles of fragment_tools under a ScrollView root and passes them to the
 * superclass as typed fields. mapBindings fills a 17-slot array from the id-to-slot table. The
 * private constructor casts each slot, clears the root's tag, records itself on the root and marks
 * itself dirty. The dirty flag is the only state: invalidateAll raises it, executeBindings clears
 * it and hasPendingBindings reads it, and no view is written.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmelia.fastpdfconverter.R;

/**
 * There are no variables or expressions, so binding only tracks a dirty flag.
 */
public class FragmentToolsBindingImpl extends FragmentToolsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 16, so 17 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the tiles' order in the layout, from pdf_to_text_layout at 1 to
        // remove_duplicate at 16.
        sViewsWithIds.put(R.id.pdf_to_text_layout, 1);
        sViewsWithIds.put(R.id.pdf_to_doc_layout, 2);
        sViewsWithIds.put(R.id.pdf_to_jpg_layout, 3);
        sViewsWithIds.put(R.id.pdf_to_kindle_layout, 4);
        sViewsWithIds.put(R.id.pdf_to_ePub_layout, 5);
        sViewsWithIds.put(R.id.pdf_to_excel_layout, 6);
        sViewsWithIds.put(R.id.document_layout, 7);
        sViewsWithIds.put(R.id.id_card_layout, 8);
        sViewsWithIds.put(R.id.passport_layout, 9);
        sViewsWithIds.put(R.id.qr_code_layout, 10);
        sViewsWithIds.put(R.id.math_layout, 11);
        sViewsWithIds.put(R.id.mergePDF, 12);
        sViewsWithIds.put(R.id.splitPDF, 13);
        sViewsWithIds.put(R.id.invertPDF, 14);
        sViewsWithIds.put(R.id.compressPDF, 15);
        sViewsWithIds.put(R.id.remove_duplicate, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the highest index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, not slot order. compressPDF gets
        // bindings[15] because compressPDF maps to 15, and pdfToTextLayout, the thirteenth
        // argument, gets bindings[1]. Since all sixteen are cast to LinearLayout, a wrong index
        // would still compile.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slot 0 is the root, and it must be a ScrollView for this cast.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A first rebind is pending from construction, so hasPendingBindings starts out true.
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
        // Any id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
