/*
 * Exposes the 28 views of the activity_file_created_2 layout as public final fields and gives
 * static ways to obtain the binding. inflate builds the view tree from that layout through
 * inflateInternal, while bind wraps a tree already inflated from it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. The
 * concrete subclass looks up and casts the views, then fills every field once through the
 * protected constructor.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talmelia.fastpdfconverter.R;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityFileCreated2Binding extends ViewDataBinding {

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final ImageView btnHome;

  /**
   * A Lottie animation view from the com.airbnb.lottie library, not a platform widget.
   */
  @NonNull
  public final LottieAnimationView completeGif;

  @NonNull
  public final LinearLayout convertLayout;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final ScrollView fileCompleteLayout;

  @NonNull
  public final ImageView fileIcon;

  /**
   * fileName and fileName1 are separate TextViews with distinct ids, so text set on one does not
   * appear on the other.
   */
  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileName1;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final RelativeLayout hader;

  @NonNull
  public final LinearLayout loutCompression;

  /**
   * progress1 to progress3, progressBar1 to progressBar3 and progressText1 to progressText3 form
   * three matching sets, each of an ImageView, a ProgressBar and a TextView.
   */
  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * IndicatorSeekBar comes from the com.warkiz.widget library rather than the platform.
   */
  @NonNull
  public final IndicatorSeekBar progressCompression;

  @NonNull
  public final TextView progressText1;

  @NonNull
  public final TextView progressText2;

  @NonNull
  public final TextView progressText3;

  @NonNull
  public final Button shareFile;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView txtTital;

  @NonNull
  public final Button viewFile;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass views in
   * exactly this order; many neighbouring parameters share a type, so swapping two would still
   * compile but bind the wrong views.
   */
  protected ActivityFileCreated2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, Button btnCancel, Button btnConvert,
      ImageView btnHome, LottieAnimationView completeGif, LinearLayout convertLayout,
      TextView createdDate, ScrollView fileCompleteLayout, ImageView fileIcon, TextView fileName,
      TextView fileName1, TextView filePath, RelativeLayout hader, LinearLayout loutCompression,
      ImageView progress1, ImageView progress2, ImageView progress3, ProgressBar progressBar1,
      ProgressBar progressBar2, ProgressBar progressBar3, IndicatorSeekBar progressCompression,
      TextView progressText1, TextView progressText2, TextView progressText3, Button shareFile,
      TextView textMsg, TextView txtTital, Button viewFile) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConvert = btnConvert;
    this.btnHome = btnHome;
    this.completeGif = completeGif;
    this.convertLayout = convertLayout;
    this.createdDate = createdDate;
    this.fileCompleteLayout = fileCompleteLayout;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileName1 = fileName1;
    this.filePath = filePath;
    this.hader = hader;
    this.loutCompression = loutCompression;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressCompression = progressCompression;
    this.progressText1 = progressText1;
    this.progressText2 = progressText2;
    this.progressText3 = progressText3;
    this.shareFile = shareFile;
    this.textMsg = textMsg;
    this.txtTital = txtTital;
    this.viewFile = viewFile;
  }

  @NonNull
  public static ActivityFileCreated2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters for the inflated root; attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileCreated2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileCreated2Binding>inflateInternal(inflater, R.layout.activity_file_created_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileCreated2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileCreated2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileCreated2Binding>inflateInternal(inflater, R.layout.activity_file_created_2, null, false, component);
  }

  public static ActivityFileCreated2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileCreated2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as the root of activity_file_created_2 and casts it to this
    // type.
    return (ActivityFileCreated2Binding)bind(component, view, R.layout.activity_file_created_2);
  }
}
