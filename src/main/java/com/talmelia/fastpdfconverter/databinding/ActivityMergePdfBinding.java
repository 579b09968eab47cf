/*
 * Entry points and view references for the activity_merge_pdf layout: a Button, a RecyclerView, an
 * ImageView and a LinearLayout. The overloads without a component fill in DataBindingUtil's
 * default and forward to the others. Those pass R.layout.activity_merge_pdf to ViewDataBinding, so
 * the library builds the matching binding, and the cast narrows it to this type.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.activity_merge_pdf.
 */
public abstract class ActivityMergePdfBinding extends ViewDataBinding {
  @NonNull
  public final Button actionConvert;

  @NonNull
  public final RecyclerView allfilelistview;

  @NonNull
  public final ImageView btnBackPdf;

  @NonNull
  public final LinearLayout loutNoData;

  /**
   * Parameters follow the field names alphabetically. ActivityMergePdfBindingImpl passes them from
   * slots 4, 2, 1 and 3, so a new view must be added on both sides at the same position.
   */
  protected ActivityMergePdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionConvert, RecyclerView allfilelistview, ImageView btnBackPdf,
      LinearLayout loutNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once, so it refers to the same view for the binding's whole
    // life.
    this.actionConvert = actionConvert;
    this.allfilelistview = allfilelistview;
    this.btnBackPdf = btnBackPdf;
    this.loutNoData = loutNoData;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMergePdfBinding>inflateInternal(inflater, R.layout.activity_merge_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root to a
    // container.
    return ViewDataBinding.<ActivityMergePdfBinding>inflateInternal(inflater, R.layout.activity_merge_pdf, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_merge_pdf layout.
   */
  public static ActivityMergePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMergePdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast depends on that.
    return (ActivityMergePdfBinding)bind(component, view, R.layout.activity_merge_pdf);
  }
}
