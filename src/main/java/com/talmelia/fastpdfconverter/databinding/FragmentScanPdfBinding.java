/*
 * Exposes the file list, loader panel and no-data label of fragment_scan_pdf as final fields, with
 * inflate and bind factories. Factories without a component fill in DataBindingUtil's default one
 * and delegate to the deprecated overloads. Those overloads call the base class with the layout
 * id, and the concrete subclass passes the views to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.fragment_scan_pdf.
 */
public abstract class FragmentScanPdfBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fileListView;

  @NonNull
  public final LinearLayout linLoader;

  @NonNull
  public final TextView txtnodata;

  /**
   * Views arrive in alphabetical field order (fileListView, linLoader, txtnodata), which here also
   * matches their slots 1 to 3.
   */
  protected FragmentScanPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fileListView, LinearLayout linLoader, TextView txtnodata) {
    // Only the component, the root and the observed-field count go to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileListView = fileListView;
    this.linLoader = linLoader;
    this.txtnodata = txtnodata;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentScanPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id, and the type argument only sets the cast of its
    // result.
    return ViewDataBinding.<FragmentScanPdfBinding>inflateInternal(inflater, R.layout.fragment_scan_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the root comes back detached.
    return ViewDataBinding.<FragmentScanPdfBinding>inflateInternal(inflater, R.layout.fragment_scan_pdf, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_scan_pdf layout.
   */
  public static FragmentScanPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type.
    return (FragmentScanPdfBinding)bind(component, view, R.layout.fragment_scan_pdf);
  }
}
