/*
 * Entry points that create or attach the binding for the activity_file_created layout. The
 * two-argument inflate and the one-argument bind fill in DataBindingUtil's default component and
 * forward to their overloads. Those overloads pass R.layout.activity_file_created to
 * ViewDataBinding, so the library builds the binding that matches the layout, and the cast then
 * narrows it to this type.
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

/**
 * Non-null references to the id-bearing views of R.layout.activity_file_created. Only the root is
 * bound.
 */
public abstract class ActivityFileCreatedBinding extends ViewDataBinding {
  /**
   * No view references are stored here, so the constructor only passes the root and the field
   * count up to ViewDataBinding.
   */
  protected ActivityFileCreatedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityFileCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileCreatedBinding>inflateInternal(inflater, R.layout.activity_file_created, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with no parent, so nothing is attached and no layout params come
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileCreatedBinding>inflateInternal(inflater, R.layout.activity_file_created, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_file_created layout.
   */
  public static ActivityFileCreatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileCreatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the cast depends
    // on that.
    return (ActivityFileCreatedBinding)bind(component, view, R.layout.activity_file_created);
  }
}
