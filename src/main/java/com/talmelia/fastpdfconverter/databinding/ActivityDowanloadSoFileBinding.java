/*
 * Exposes the views of the activity_dowanload_so_file layout as public final fields and offers
 * static factories for obtaining an instance. The inflate overloads create that layout's view tree
 * through inflateInternal, and bind wraps a tree already inflated from it. Each overload without a
 * component argument forwards to its deprecated counterpart with
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates and casts the views and
 * passes them in through the protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talmelia.fastpdfconverter.R;

public abstract class ActivityDowanloadSoFileBinding extends ViewDataBinding {

  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final Button actionContinue;

  @NonNull
  public final Button actionDownload;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final LottieAnimationView downloadComplete;

  @NonNull
  public final LottieAnimationView downloading;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercentage;

  /**
   * Receives views already located and cast by the subclass; the subclass's super call must pass
   * them in exactly this parameter order.
   */
  protected ActivityDowanloadSoFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionContinue, Button actionDownload,
      LinearLayout completeLayout, LottieAnimationView downloadComplete,
      LottieAnimationView downloading, LinearLayout downloadingLayout, LinearLayout mainLayout,
      ProgressBar progressBar, TextView progressPercentage) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContinue = actionContinue;
    this.actionDownload = actionDownload;
    this.completeLayout = completeLayout;
    this.downloadComplete = downloadComplete;
    this.downloading = downloading;
    this.downloadingLayout = downloadingLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressPercentage = progressPercentage;
  }

  @NonNull
  public static ActivityDowanloadSoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters for the inflated root; attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDowanloadSoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDowanloadSoFileBinding>inflateInternal(inflater, R.layout.activity_dowanload_so_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDowanloadSoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDowanloadSoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDowanloadSoFileBinding>inflateInternal(inflater, R.layout.activity_dowanload_so_file, null, false, component);
  }

  public static ActivityDowanloadSoFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDowanloadSoFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an activity_dowanload_so_file tree, so that the
    // binding looked up for it is of this type.
    return (ActivityDowanloadSoFileBinding)bind(component, view, R.layout.activity_dowanload_so_file);
  }
}
