/*
 * Holds typed, final references to the views of the activity_document_edit layout, plus the same
 * inflate and bind factories as the other layout bindings. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. The inflate paths end in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a tree that has already been
 * inflated. A subclass locates every view and hands all of them to the protected constructor in a
 * single call, which stores each one once.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.talmelia.fastpdfconverter.R;

public abstract class ActivityDocumentEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButtonSave;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionSave;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LottieAnimationView completeGif;

  @NonNull
  public final TextView createdDate;

  /**
   * dividerBot and dividerTop are typed as plain View, so any view class in the layout can back
   * them, and only View methods are available on them without a cast.
   */
  @NonNull
  public final View dividerBot;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ScrollView fileCompleteLayout;

  @NonNull
  public final ImageView fileIcon;

  /**
   * fileName is an EditText, so its text can be edited in place, while fileName1 is a distinct
   * TextView field. Check which of the two a change is meant for.
   */
  @NonNull
  public final EditText fileName;

  @NonNull
  public final TextView fileName1;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView pageNote;

  /**
   * progress1 to progress4 line up by suffix with progressBar1 to progressBar4 and with
   * progressText1 to progressText4. Nothing here links the three sets beyond their names.
   */
  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView progress4;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final TextView progressText1;

  @NonNull
  public final TextView progressText2;

  @NonNull
  public final TextView progressText3;

  @NonNull
  public final TextView progressText4;

  /**
   * This field named root is a ConstraintLayout passed separately from _root, the view the base
   * class keeps for getRoot(). In the static inflate methods, root means the ViewGroup parameter
   * instead, and in the constructor the parameter shadows the field, hence the use of this.root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout saveFileLayout;

  @NonNull
  public final Button shareFile;

  @NonNull
  public final LinearLayout thumbanilList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewFile;

  /**
   * Typed as androidx ViewPager2, unlike the CustomViewPager field of the crop binding, so the two
   * pagers are reached through different types.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the field order and are matched by position only. Many of them share a type
   * (TextView, Button, ImageView, ProgressBar), so a subclass that swaps two of the same type
   * compiles but attaches each field to the wrong view.
   */
  protected ActivityDocumentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionButtonSave, Button actionCancel, Button actionSave,
      ImageView backButton, LottieAnimationView completeGif, TextView createdDate, View dividerBot,
      View dividerTop, ScrollView fileCompleteLayout, ImageView fileIcon, EditText fileName,
      TextView fileName1, TextView filePath, RecyclerView menuRecyclerView, TextView pageNote,
      ImageView progress1, ImageView progress2, ImageView progress3, ImageView progress4,
      ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3,
      ProgressBar progressBar4, TextView progressText1, TextView progressText2,
      TextView progressText3, TextView progressText4, ConstraintLayout root,
      LinearLayout saveFileLayout, Button shareFile, LinearLayout thumbanilList, TextView title,
      Button viewFile, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonSave = actionButtonSave;
    this.actionCancel = actionCancel;
    this.actionSave = actionSave;
    this.backButton = backButton;
    this.completeGif = completeGif;
    this.createdDate = createdDate;
    this.dividerBot = dividerBot;
    this.dividerTop = dividerTop;
    this.fileCompleteLayout = fileCompleteLayout;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileName1 = fileName1;
    this.filePath = filePath;
    this.menuRecyclerView = menuRecyclerView;
    this.pageNote = pageNote;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressText1 = progressText1;
    this.progressText2 = progressText2;
    this.progressText3 = progressText3;
    this.progressText4 = progressText4;
    this.root = root;
    this.saveFileLayout = saveFileLayout;
    this.shareFile = shareFile;
    this.thumbanilList = thumbanilList;
    this.title = title;
    this.viewFile = viewFile;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentEditBinding>inflateInternal(inflater, R.layout.activity_document_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the tree detached, so the caller must place the root
    // view, for instance through setContentView.
    return ViewDataBinding.<ActivityDocumentEditBinding>inflateInternal(inflater, R.layout.activity_document_edit, null, false, component);
  }

  public static ActivityDocumentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_document_edit, because that layout
    // id selects which subclass is built.
    return (ActivityDocumentEditBinding)bind(component, view, R.layout.activity_document_edit);
  }
}
