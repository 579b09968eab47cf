/*
 * Holds final references to the ten id-bearing views of fragment_my_work, plus the factory methods
 * that produce the binding. The views are five rows (scan, text, jpg, doc, pdf), each paired with
 * a count label. inflate and bind go through the base class with the layout id, and the concrete
 * subclass supplies the views through the protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.fragment_my_work. Each kind of file has
 * a row (xLayout) and its count (xCount).
 */
public abstract class FragmentMyWorkBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned. The non-null promise holds only if the
   * subclass passes a view found in the layout.
   */
  @NonNull
  public final TextView docCount;

  @NonNull
  public final LinearLayout docLayout;

  @NonNull
  public final TextView jpgCount;

  @NonNull
  public final LinearLayout jpgLayout;

  @NonNull
  public final TextView pdfCount;

  @NonNull
  public final LinearLayout pdfLayout;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must match each
   * one by name. For example, docCount comes first even though doc_count is the eighth mapped id.
   */
  protected FragmentMyWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView docCount, LinearLayout docLayout, TextView jpgCount, LinearLayout jpgLayout,
      TextView pdfCount, LinearLayout pdfLayout, TextView scanCount, LinearLayout scanLayout,
      TextView textCount, LinearLayout textLayout) {
    // The base class receives only the component, the root and the observed-field count, and the
    // views stay in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.docCount = docCount;
    this.docLayout = docLayout;
    this.jpgCount = jpgCount;
    this.jpgLayout = jpgLayout;
    this.pdfCount = pdfCount;
    this.pdfLayout = pdfLayout;
    this.scanCount = scanCount;
    this.scanLayout = scanLayout;
    this.textCount = textCount;
    this.textLayout = textLayout;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWorkBinding>inflateInternal(inflater, R.layout.fragment_my_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<FragmentMyWorkBinding>inflateInternal(inflater, R.layout.fragment_my_work, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_my_work layout.
   */
  public static FragmentMyWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the view and the layout id, and the result is cast to this type.
    return (FragmentMyWorkBinding)bind(component, view, R.layout.fragment_my_work);
  }
}
