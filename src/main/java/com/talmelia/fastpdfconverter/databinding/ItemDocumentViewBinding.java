/*
 * Gives typed access to the single id-bearing view of item_document_view, a PhotoView, and
 * supplies the inflate and bind factories. Overloads without a component fill in DataBindingUtil's
 * default one and call the deprecated forms, which pass the layout id to the base class. A
 * concrete subclass hands the PhotoView to the protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Non-null references to the id-bearing views of R.layout.item_document_view.
 */
public abstract class ItemDocumentViewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  /**
   * The base class gets the component, the root and the observed-field count, and the PhotoView
   * stays here.
   */
  protected ItemDocumentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only sets the cast of what inflateInternal returns.
    return ViewDataBinding.<ItemDocumentViewBinding>inflateInternal(inflater, R.layout.item_document_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<ItemDocumentViewBinding>inflateInternal(inflater, R.layout.item_document_view, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_document_view layout.
   */
  public static ItemDocumentViewBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the view and the layout id.
    return (ItemDocumentViewBinding)bind(component, view, R.layout.item_document_view);
  }
}
