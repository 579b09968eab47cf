/*
 * Maps layout resource ids and view tag strings to binding classes for twenty layouts.
 * getDataBinder turns a resource id into a local number from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that layout's expected string, and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from tag string to resource
 * id, through InnerLayoutIdLookup. convertBrIdToString resolves property ids through
 * InnerBrLookup. All three tables are static, filled in static initializers and not written
 * afterwards, so every instance shares the same data.
 */
package com.talmelia.fastpdfconverter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.databinding.ActivityConvertFromPdfBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityCropDocumentBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityDocumentEditBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityDowanloadSoFileBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreated2BindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityFileCreatedBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityMathSolutionBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityMergePdfBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityPdfListBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ActivityScannerBindingImpl;
import com.talmelia.fastpdfconverter.databinding.CropEdgeQuickViewBindingImpl;
import com.talmelia.fastpdfconverter.databinding.FragmentMyWorkBindingImpl;
import com.talmelia.fastpdfconverter.databinding.FragmentScanPdfBindingImpl;
import com.talmelia.fastpdfconverter.databinding.FragmentToolsBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ItemDocumentViewBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ItemMenuDocumentEditorBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ListItemCropDocumentBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ListItemMathViewSolutionBindingImpl;
import com.talmelia.fastpdfconverter.databinding.ListItemScanTypeBindingImpl;
import com.talmelia.fastpdfconverter.databinding.LoadingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run from 1 to 20 with no gaps. 0 is reserved because SparseIntArray.get
     * returns 0 for a missing key, so each constant must stay positive and match exactly one case
     * label in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCONVERTFROMPDF = 1;
    private static final int LAYOUT_ACTIVITYCROPDOCUMENT = 2;
    private static final int LAYOUT_ACTIVITYDOCUMENTEDIT = 3;
    private static final int LAYOUT_ACTIVITYDOWANLOADSOFILE = 4;
    private static final int LAYOUT_ACTIVITYFILECREATED = 5;
    private static final int LAYOUT_ACTIVITYFILECREATED2 = 6;
    private static final int LAYOUT_ACTIVITYMATHSOLUTION = 7;
    private static final int LAYOUT_ACTIVITYMERGEPDF = 8;
    private static final int LAYOUT_ACTIVITYPDFLIST = 9;
    private static final int LAYOUT_ACTIVITYSCANNER = 10;
    private static final int LAYOUT_CROPEDGEQUICKVIEW = 11;
    private static final int LAYOUT_FRAGMENTMYWORK = 12;
    private static final int LAYOUT_FRAGMENTSCANPDF = 13;
    private static final int LAYOUT_FRAGMENTTOOLS = 14;
    private static final int LAYOUT_ITEMDOCUMENTVIEW = 15;
    private static final int LAYOUT_ITEMMENUDOCUMENTEDITOR = 16;
    private static final int LAYOUT_LISTITEMCROPDOCUMENT = 17;
    private static final int LAYOUT_LISTITEMMATHVIEWSOLUTION = 18;
    private static final int LAYOUT_LISTITEMSCANTYPE = 19;
    private static final int LAYOUT_LOADINGLAYOUT = 20;
    /**
     * Keyed by layout resource id. The capacity of 20 is only a sizing hint and matches the twenty
     * put calls below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Every layout must be added in three places: here, in InnerLayoutIdLookup, and as a case
        // in getDataBinder. If it is missing here, getDataBinder returns null for it. If its case
        // is missing, binding stays null and null is returned.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_from_pdf, LAYOUT_ACTIVITYCONVERTFROMPDF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_document, LAYOUT_ACTIVITYCROPDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_edit, LAYOUT_ACTIVITYDOCUMENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dowanload_so_file, LAYOUT_ACTIVITYDOWANLOADSOFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_created, LAYOUT_ACTIVITYFILECREATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_created_2, LAYOUT_ACTIVITYFILECREATED2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_math_solution, LAYOUT_ACTIVITYMATHSOLUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_pdf, LAYOUT_ACTIVITYMERGEPDF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_list, LAYOUT_ACTIVITYPDFLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crop_edge_quick_view, LAYOUT_CROPEDGEQUICKVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_work, LAYOUT_FRAGMENTMYWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_pdf, LAYOUT_FRAGMENTSCANPDF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_view, LAYOUT_ITEMDOCUMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_document_editor, LAYOUT_ITEMMENUDOCUMENTEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_crop_document, LAYOUT_LISTITEMCROPDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_math_view_solution, LAYOUT_LISTITEMMATHVIEWSOLUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_scan_type, LAYOUT_LISTITEMSCANTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    }

    /**
     * Nested holder whose static table is initialized by the JVM only on first use, which is the
     * first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            // Id 0 pairs with BR._all, the only property id declared, so every other id has no
            // entry.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse of the tag checks in getDataBinder: tag string to layout resource id. It is read
     * only by getLayoutId and is initialized on that method's first non-null call.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(20);

        static {
            // Every key is the layout name prefixed with layout/ and suffixed with _0. Lookup
            // compares whole strings, so a tag in any other form finds nothing here.
            sKeys.put("layout/activity_convert_from_pdf_0", R.layout.activity_convert_from_pdf);
            sKeys.put("layout/activity_crop_document_0", R.layout.activity_crop_document);
            sKeys.put("layout/activity_document_edit_0", R.layout.activity_document_edit);
            sKeys.put("layout/activity_dowanload_so_file_0", R.layout.activity_dowanload_so_file);
            sKeys.put("layout/activity_file_created_0", R.layout.activity_file_created);
            // activity_file_created_2 gets its own key ending in _2_0, distinct from
            // activity_file_created_0 above, because matching is on the full string rather than a
            // prefix.
            sKeys.put("layout/activity_file_created_2_0", R.layout.activity_file_created_2);
            sKeys.put("layout/activity_math_solution_0", R.layout.activity_math_solution);
            sKeys.put("layout/activity_merge_pdf_0", R.layout.activity_merge_pdf);
            sKeys.put("layout/activity_pdf_list_0", R.layout.activity_pdf_list);
            sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
            sKeys.put("layout/crop_edge_quick_view_0", R.layout.crop_edge_quick_view);
            sKeys.put("layout/fragment_my_work_0", R.layout.fragment_my_work);
            sKeys.put("layout/fragment_scan_pdf_0", R.layout.fragment_scan_pdf);
            sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
            sKeys.put("layout/item_document_view_0", R.layout.item_document_view);
            sKeys.put("layout/item_menu_document_editor_0", R.layout.item_menu_document_editor);
            sKeys.put("layout/list_item_crop_document_0", R.layout.list_item_crop_document);
            sKeys.put("layout/list_item_math_view_solution_0", R.layout.list_item_math_view_solution);
            sKeys.put("layout/list_item_scan_type_0", R.layout.list_item_scan_type);
            sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
        }
    }

    /**
     * Builds the binding for a single root view. An unregistered layoutId yields null before the
     * view's tag is read. A registered one with a null tag throws RuntimeException. A tag that
     * differs from the expected string throws IllegalArgumentException naming the layout and the
     * tag received. Example: R.layout.fragment_tools maps to 14, and a view tagged
     * layout/fragment_tools_0 yields a new FragmentToolsBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A resource id absent from the table comes back as 0, which the next check treats as
        // unknown.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        ViewDataBinding binding = null;
        // Returning before reading the tag means an unknown layout never throws, even when the
        // view has no tag at all.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is an Object. Comparison calls equals on the String literal, so a tag of any
        // other type never matches and lands in that case's throw branch.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case either constructs its binding and breaks, or throws. A known number
            // therefore never falls through with binding still null.
            switch (localizedLayoutId) {
                // Case labels use the same constants stored in the static block, so renumbering a
                // constant keeps the lookup table and this dispatch aligned.
                case LAYOUT_ACTIVITYCONVERTFROMPDF:
                    if ("layout/activity_convert_from_pdf_0".equals(tag)) {
                        binding = new ActivityConvertFromPdfBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        // The message includes the tag that was actually on the view, which tells
                        // apart a wrong layout from a malformed tag.
                        throw new IllegalArgumentException("The tag for activity_convert_from_pdf is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYCROPDOCUMENT:
                    if ("layout/activity_crop_document_0".equals(tag)) {
                        binding = new ActivityCropDocumentBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_crop_document is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYDOCUMENTEDIT:
                    if ("layout/activity_document_edit_0".equals(tag)) {
                        binding = new ActivityDocumentEditBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_document_edit is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYDOWANLOADSOFILE:
                    if ("layout/activity_dowanload_so_file_0".equals(tag)) {
                        binding = new ActivityDowanloadSoFileBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_dowanload_so_file is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYFILECREATED:
                    if ("layout/activity_file_created_0".equals(tag)) {
                        binding = new ActivityFileCreatedBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_file_created is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYFILECREATED2:
                    if ("layout/activity_file_created_2_0".equals(tag)) {
                        binding = new ActivityFileCreated2BindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_file_created_2 is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYMATHSOLUTION:
                    if ("layout/activity_math_solution_0".equals(tag)) {
                        binding = new ActivityMathSolutionBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_math_solution is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYMERGEPDF:
                    if ("layout/activity_merge_pdf_0".equals(tag)) {
                        binding = new ActivityMergePdfBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_merge_pdf is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYPDFLIST:
                    if ("layout/activity_pdf_list_0".equals(tag)) {
                        binding = new ActivityPdfListBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_pdf_list is invalid. Received: " + tag);
                    }
                case LAYOUT_ACTIVITYSCANNER:
                    if ("layout/activity_scanner_0".equals(tag)) {
                        binding = new ActivityScannerBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
                    }
                case LAYOUT_CROPEDGEQUICKVIEW:
                    if ("layout/crop_edge_quick_view_0".equals(tag)) {
                        binding = new CropEdgeQuickViewBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for crop_edge_quick_view is invalid. Received: " + tag);
                    }
                case LAYOUT_FRAGMENTMYWORK:
                    if ("layout/fragment_my_work_0".equals(tag)) {
                        binding = new FragmentMyWorkBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_my_work is invalid. Received: " + tag);
                    }
                case LAYOUT_FRAGMENTSCANPDF:
                    if ("layout/fragment_scan_pdf_0".equals(tag)) {
                        binding = new FragmentScanPdfBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_scan_pdf is invalid. Received: " + tag);
                    }
                case LAYOUT_FRAGMENTTOOLS:
                    if ("layout/fragment_tools_0".equals(tag)) {
                        binding = new FragmentToolsBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
                    }
                case LAYOUT_ITEMDOCUMENTVIEW:
                    if ("layout/item_document_view_0".equals(tag)) {
                        binding = new ItemDocumentViewBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for item_document_view is invalid. Received: " + tag);
                    }
                case LAYOUT_ITEMMENUDOCUMENTEDITOR:
                    if ("layout/item_menu_document_editor_0".equals(tag)) {
                        binding = new ItemMenuDocumentEditorBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for item_menu_document_editor is invalid. Received: " + tag);
                    }
                case LAYOUT_LISTITEMCROPDOCUMENT:
                    if ("layout/list_item_crop_document_0".equals(tag)) {
                        binding = new ListItemCropDocumentBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for list_item_crop_document is invalid. Received: " + tag);
                    }
                case LAYOUT_LISTITEMMATHVIEWSOLUTION:
                    if ("layout/list_item_math_view_solution_0".equals(tag)) {
                        binding = new ListItemMathViewSolutionBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for list_item_math_view_solution is invalid. Received: " + tag);
                    }
                case LAYOUT_LISTITEMSCANTYPE:
                    if ("layout/list_item_scan_type_0".equals(tag)) {
                        binding = new ListItemScanTypeBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for list_item_scan_type is invalid. Received: " + tag);
                    }
                case LAYOUT_LOADINGLAYOUT:
                    if ("layout/loading_layout_0".equals(tag)) {
                        binding = new LoadingLayoutBindingImpl(dataBindingComponent, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
                    }
            }
            // The table holds only values 1 to 20 and each has a case, so this return hands back
            // the instance built in the switch.
            return binding;
        }
        // Reached only for a registered layout whose root view carries no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Multi-root variant. None of these twenty layouts is built here, so it returns null for every
     * input that does not throw. It throws only when the array is non-empty, the layout is
     * registered and the first view's tag is null. Tags on later views are never inspected.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Resolves a root tag back to a layout resource id. A null tag or an unknown one gives 0. For
     * example, layout/loading_layout_0 gives R.layout.loading_layout, but loading_layout alone
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // The short-circuit on a null tag returns 0 without touching InnerLayoutIdLookup, so that
        // holder is not loaded for a null lookup.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxing cannot meet null here, because a missing key already returned 0 above.
        return layoutId;
    }

    /**
     * Returns _all for id 0 and null for any other id, since SparseArray.get yields null on a
     * miss.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Each call builds a new one-element list holding a new instance of the base adapters
     * library's mapper, which declares that mapper as a dependency of this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
