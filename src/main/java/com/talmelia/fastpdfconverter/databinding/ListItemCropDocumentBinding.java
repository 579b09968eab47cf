/*
 * Abstract binding for the list_item_crop_document layout that exposes its card, its root
 * ConstraintLayout, a FilterImageView and a MarkerView. The inflate overloads pass this layout id
 * to inflateInternal, either with DataBindingUtil's default component or with one the caller
 * gives. The overloads without a parent pass null and false. The bind overloads attach to an
 * already inflated view through the base bind and cast the result. The four fields are set once,
 * by the constructor the generated subclass calls with views taken from the array built by
 * mapBindings.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.customViews.MarkerView;
import com.talmelia.fastpdfconverter.filter.FilterImageView;

/**
 * Non-null references to the id-bearing views of R.layout.list_item_crop_document.
 * constraintParent is the root of the layout.
 */
public abstract class ListItemCropDocumentBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the binding array.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Filled from slot 0, the root, so it is the same view the binding reports as its root.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  /**
   * Draws any bitmap given through setBitmap via a QuickViewCanvasFilter that stretches it over
   * the view's bounds; with no bitmap set it draws nothing of its own.
   */
  @NonNull
  public final FilterImageView filterImageView;

  @NonNull
  public final MarkerView markerView;

  /**
   * Arguments follow field name order, not slot order: the subclass passes slots 1, 0, 2 and 3 in
   * that order.
   */
  protected ListItemCropDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout constraintParent, FilterImageView filterImageView,
      MarkerView markerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintParent = constraintParent;
    this.filterImageView = filterImageView;
    this.markerView = markerView;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ListItemCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCropDocumentBinding>inflateInternal(inflater, R.layout.list_item_crop_document, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCropDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ListItemCropDocumentBinding>inflateInternal(inflater, R.layout.list_item_crop_document, null, false, component);
  }

  /**
   * The view should be the root of an inflated list_item_crop_document layout.
   */
  public static ListItemCropDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCropDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id; the view should be a root of that
    // layout.
    return (ListItemCropDocumentBinding)bind(component, view, R.layout.list_item_crop_document);
  }
}
