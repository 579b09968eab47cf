/*
 * Holds final references to the sixteen tool tiles of fragment_tools, all LinearLayouts, plus the
 * inflate and bind factories that produce the binding. Factories without a component fill in
 * DataBindingUtil's default component and call the deprecated overloads, which hand the layout id
 * to the base class. The concrete subclass supplies the tiles through the protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.fragment_tools. Each field is a tool
 * tile.
 */
public abstract class FragmentToolsBinding extends ViewDataBinding {
  /**
   * Like every tile field, this is final and set only by the constructor.
   */
  @NonNull
  public final LinearLayout compressPDF;

  @NonNull
  public final LinearLayout documentLayout;

  @NonNull
  public final LinearLayout idCardLayout;

  @NonNull
  public final LinearLayout invertPDF;

  @NonNull
  public final LinearLayout mathLayout;

  @NonNull
  public final LinearLayout mergePDF;

  @NonNull
  public final LinearLayout passportLayout;

  @NonNull
  public final LinearLayout pdfToDocLayout;

  @NonNull
  public final LinearLayout pdfToEPubLayout;

  @NonNull
  public final LinearLayout pdfToExcelLayout;

  @NonNull
  public final LinearLayout pdfToJpgLayout;

  @NonNull
  public final LinearLayout pdfToKindleLayout;

  @NonNull
  public final LinearLayout pdfToTextLayout;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final LinearLayout removeDuplicate;

  @NonNull
  public final LinearLayout splitPDF;

  /**
   * All sixteen parameters share one type, so the compiler cannot catch a swap. They follow
   * alphabetical field order, compressPDF first and splitPDF last, and a subclass must pass each
   * view to the parameter with the same name.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout compressPDF, LinearLayout documentLayout, LinearLayout idCardLayout,
      LinearLayout invertPDF, LinearLayout mathLayout, LinearLayout mergePDF,
      LinearLayout passportLayout, LinearLayout pdfToDocLayout, LinearLayout pdfToEPubLayout,
      LinearLayout pdfToExcelLayout, LinearLayout pdfToJpgLayout, LinearLayout pdfToKindleLayout,
      LinearLayout pdfToTextLayout, LinearLayout qrCodeLayout, LinearLayout removeDuplicate,
      LinearLayout splitPDF) {
    // The base class gets only the component, the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.compressPDF = compressPDF;
    this.documentLayout = documentLayout;
    this.idCardLayout = idCardLayout;
    this.invertPDF = invertPDF;
    this.mathLayout = mathLayout;
    this.mergePDF = mergePDF;
    this.passportLayout = passportLayout;
    this.pdfToDocLayout = pdfToDocLayout;
    this.pdfToEPubLayout = pdfToEPubLayout;
    this.pdfToExcelLayout = pdfToExcelLayout;
    this.pdfToJpgLayout = pdfToJpgLayout;
    this.pdfToKindleLayout = pdfToKindleLayout;
    this.pdfToTextLayout = pdfToTextLayout;
    this.qrCodeLayout = qrCodeLayout;
    this.removeDuplicate = removeDuplicate;
    this.splitPDF = splitPDF;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_tools with the given parent and attach choice, and the
    // type argument only sets the cast.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and nothing is attached to it.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_tools layout.
   */
  public static FragmentToolsBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
