/*
 * Abstract binding for the item_menu_document_editor layout that hands callers its icon ImageView
 * and title TextView. Each inflate overload forwards to inflateInternal with this layout id,
 * either with DataBindingUtil's default component or with one the caller passes in. The overloads
 * without a parent pass null and false, so nothing is attached. The bind overloads take an already
 * inflated view, pass it to the base bind with the same layout id and cast the result. The two
 * fields are set once, by the constructor the generated subclass calls.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;

/**
 * Non-null references to the id-bearing views of R.layout.item_menu_document_editor. One entry of
 * the document editor menu.
 */
public abstract class ItemMenuDocumentEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * The generated subclass passes the icon from slot 1 and the title from slot 2 of the array
   * built by mapBindings, and 0 local fields because nothing is observed.
   */
  protected ItemMenuDocumentEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemMenuDocumentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuDocumentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuDocumentEditorBinding>inflateInternal(inflater, R.layout.item_menu_document_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuDocumentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuDocumentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemMenuDocumentEditorBinding>inflateInternal(inflater, R.layout.item_menu_document_editor, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_menu_document_editor layout.
   */
  public static ItemMenuDocumentEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuDocumentEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id, and its result is cast to this type; the view should
    // be a root of that layout for the cast to hold.
    return (ItemMenuDocumentEditorBinding)bind(component, view, R.layout.item_menu_document_editor);
  }
}
