/*
 * Entry points and view references for the activity_pdf_list layout. It has seven id-bearing
 * views: a RecyclerView, two ImageViews, a LinearLayout, a SearchView and two TextViews. The
 * overloads without a component fill in DataBindingUtil's default and forward to the others. Those
 * pass R.layout.activity_pdf_list to ViewDataBinding, so the library builds the matching binding,
 * and the cast narrows it to this type.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.activity_pdf_list.
 */
public abstract class ActivityPdfListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allfilelistview;

  @NonNull
  public final ImageView btnBackPdf;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout linLoader;

  @NonNull
  public final SearchView searchFile;

  @NonNull
  public final TextView txtTital;

  @NonNull
  public final TextView txtnodata;

  /**
   * Parameters follow the field names alphabetically. ActivityPdfListBindingImpl fills them from
   * slots 5, 1, 4, 6, 3, 2 and 7, so both sides must change together and in the same order.
   */
  protected ActivityPdfListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allfilelistview, ImageView btnBackPdf, ImageView ivDone, LinearLayout linLoader,
      SearchView searchFile, TextView txtTital, TextView txtnodata) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so it refers to the same view for the binding's whole
    // life.
    this.allfilelistview = allfilelistview;
    this.btnBackPdf = btnBackPdf;
    this.ivDone = ivDone;
    this.linLoader = linLoader;
    this.searchFile = searchFile;
    this.txtTital = txtTital;
    this.txtnodata = txtnodata;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfListBinding>inflateInternal(inflater, R.layout.activity_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with no parent, so the returned root is not attached and takes no
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfListBinding>inflateInternal(inflater, R.layout.activity_pdf_list, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_pdf_list layout.
   */
  public static ActivityPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast depends on that.
    return (ActivityPdfListBinding)bind(component, view, R.layout.activity_pdf_list);
  }
}
