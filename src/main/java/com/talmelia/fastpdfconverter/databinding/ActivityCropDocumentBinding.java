/*
 * Holds typed references to the views of the activity_crop_document layout, including a
 * CustomViewPager, along with static factories that create them or attach them to an existing
 * tree. Overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * counterparts. The inflate paths end in ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a tree that has already been inflated. A subclass fills the final fields once,
 * through the protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.customViews.CustomViewPager;

public abstract class ActivityCropDocumentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout constraintParent;

  @NonNull
  public final TextView pageNote;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Arguments are matched by position only. actionButton and pageNote are both TextView, so
   * swapping them in a subclass call still compiles but wires each field to the other view.
   */
  protected ActivityCropDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, ImageView backButton, LinearLayout constraintParent,
      TextView pageNote, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.constraintParent = constraintParent;
    this.pageNote = pageNote;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root; with false, root only lends its
    // layout parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropDocumentBinding>inflateInternal(inflater, R.layout.activity_crop_document, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCropDocumentBinding>inflateInternal(inflater, R.layout.activity_crop_document, null, false, component);
  }

  public static ActivityCropDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_crop_document, because that
    // layout id decides which subclass is created.
    return (ActivityCropDocumentBinding)bind(component, view, R.layout.activity_crop_document);
  }
}
