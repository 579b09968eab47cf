/*
 * Abstract binding for the list_item_scan_type layout that exposes its CardView root and one
 * TextView. The inflate overloads pass this layout id to inflateInternal, either with
 * DataBindingUtil's default component or with one the caller gives. The overloads without a parent
 * pass null and false. The bind overloads attach to an already inflated view through the base bind
 * and cast the result. Both fields are set once, by the constructor the generated subclass calls.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.list_item_scan_type. rootLayout is the
 * root of the layout.
 */
public abstract class ListItemScanTypeBinding extends ViewDataBinding {
  /**
   * Filled from slot 0, the root, so it is the same view the binding reports as its root.
   */
  @NonNull
  public final CardView rootLayout;

  /**
   * Filled from slot 1 of the binding array.
   */
  @NonNull
  public final TextView scanItem;

  /**
   * The subclass passes slot 0 as rootLayout and slot 1 as scanItem, with 0 local fields because
   * nothing is observed.
   */
  protected ListItemScanTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView rootLayout, TextView scanItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.scanItem = scanItem;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ListItemScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemScanTypeBinding>inflateInternal(inflater, R.layout.list_item_scan_type, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ListItemScanTypeBinding>inflateInternal(inflater, R.layout.list_item_scan_type, null, false, component);
  }

  /**
   * The view should be the root of an inflated list_item_scan_type layout.
   */
  public static ListItemScanTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScanTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id; the view should be a root of that
    // layout.
    return (ListItemScanTypeBinding)bind(component, view, R.layout.list_item_scan_type);
  }
}
