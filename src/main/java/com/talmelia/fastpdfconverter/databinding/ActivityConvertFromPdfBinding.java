/*
 * Holds typed references to the views of the activity_convert_from_pdf layout, along with static
 * factories that produce them. Each overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes one. The
 * inflate paths end in ViewDataBinding.inflateInternal with this layout id, while bind wraps a
 * view tree that already exists. A subclass supplies the views through the protected constructor,
 * and every field is final, so a binding keeps the same views for its whole life.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;
import com.pdfview.PDFView;

public abstract class ActivityConvertFromPdfBinding extends ViewDataBinding {
  @NonNull
  public final Button actionConvert;

  @NonNull
  public final ImageView btnBackPdf;

  @NonNull
  public final PDFView pdfviewer;

  @NonNull
  public final RelativeLayout tvHeader;

  /**
   * Only subclasses call this, passing actionConvert and the other views already found in the
   * inflated tree; _localFieldCount goes straight to the base class.
   */
  protected ActivityConvertFromPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionConvert, ImageView btnBackPdf, PDFView pdfviewer, RelativeLayout tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionConvert = actionConvert;
    this.btnBackPdf = btnBackPdf;
    this.pdfviewer = pdfviewer;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ActivityConvertFromPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConvertFromPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConvertFromPdfBinding>inflateInternal(inflater, R.layout.activity_convert_from_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertFromPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConvertFromPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached and the caller
    // must attach its root view itself.
    return ViewDataBinding.<ActivityConvertFromPdfBinding>inflateInternal(inflater, R.layout.activity_convert_from_pdf, null, false, component);
  }

  public static ActivityConvertFromPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertFromPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConvertFromPdfBinding)bind(component, view, R.layout.activity_convert_from_pdf);
  }
}
