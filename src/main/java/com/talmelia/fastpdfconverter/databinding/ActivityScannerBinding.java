/*
 * Entry points and view references for the activity_scanner layout. It holds 13 id-bearing views,
 * among them library views, a CaptureIconView and the MarkerView defined in this document,
 * alongside image buttons, labels and a list. The overloads without a component fill in
 * DataBindingUtil's default and forward to the others. Those give R.layout.activity_scanner to
 * ViewDataBinding, so the library builds the matching binding, and the cast narrows it. Code
 * holding the binding reaches each view through its final field.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.cropwindow.CropOverlayView;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.customViews.CaptureIconView;
import com.talmelia.fastpdfconverter.customViews.MarkerView;
import eu.branebex.labs.android.camview.ScannerLiveView;
import io.fotoapparat.view.CameraView;

/**
 * Non-null references to the id-bearing views of R.layout.activity_scanner. rootView is the root
 * of the layout.
 */
public abstract class ActivityScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionFlash;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cameraCardView;

  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final CropOverlayView cropOverlayView;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final CaptureIconView mCaptureIcon;

  /**
   * Callers move this view's corners with setPoints and read them back with getPoints. Both copy 8
   * floats, each a fraction of the view's width or height.
   */
  @NonNull
  public final MarkerView markerView;

  @NonNull
  public final ScannerLiveView qrCodeScanView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView scanDiscription;

  @NonNull
  public final RecyclerView scanTypeList;

  @NonNull
  public final ImageView thumbanilImage;

  /**
   * The 13 view parameters are in alphabetical order of their field names. An added view must go
   * into this list, and into the matching call that creates the binding, at the same position.
   */
  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionFlash, ImageView btnBack, CardView cameraCardView, CameraView cameraPreview,
      CropOverlayView cropOverlayView, TextView imageCount, CaptureIconView mCaptureIcon,
      MarkerView markerView, ScannerLiveView qrCodeScanView, RelativeLayout rootView,
      TextView scanDiscription, RecyclerView scanTypeList, ImageView thumbanilImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so it keeps the same view for the binding's whole
    // life.
    this.actionFlash = actionFlash;
    this.btnBack = btnBack;
    this.cameraCardView = cameraCardView;
    this.cameraPreview = cameraPreview;
    this.cropOverlayView = cropOverlayView;
    this.imageCount = imageCount;
    this.mCaptureIcon = mCaptureIcon;
    this.markerView = markerView;
    this.qrCodeScanView = qrCodeScanView;
    this.rootView = rootView;
    this.scanDiscription = scanDiscription;
    this.scanTypeList = scanTypeList;
    this.thumbanilImage = thumbanilImage;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the returned root is not attached and must be added by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot false with a null parent means no layout params come from a container.
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_scanner layout.
   */
  public static ActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the cast depends
    // on that.
    return (ActivityScannerBinding)bind(component, view, R.layout.activity_scanner);
  }
}
