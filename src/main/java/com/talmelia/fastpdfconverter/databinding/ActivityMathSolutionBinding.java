/*
 * Entry points and view references for the activity_math_solution layout: a back button, a
 * MathView and a RecyclerView. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default and forward to the others. Those hand R.layout.activity_math_solution
 * to ViewDataBinding, so the library builds the matching binding and the cast narrows it.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import katex.hourglass.in.mathlib.MathView;

/**
 * Non-null references to the id-bearing views of R.layout.activity_math_solution.
 */
public abstract class ActivityMathSolutionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MathView mathQuestion;

  @NonNull
  public final RecyclerView solutionListView;

  /**
   * Parameters follow the field names alphabetically, and ActivityMathSolutionBindingImpl fills
   * them from slots 1, 2 and 3 in that order.
   */
  protected ActivityMathSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, MathView mathQuestion, RecyclerView solutionListView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so it refers to the same view for the binding's whole
    // life.
    this.btnBack = btnBack;
    this.mathQuestion = mathQuestion;
    this.solutionListView = solutionListView;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityMathSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMathSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMathSolutionBinding>inflateInternal(inflater, R.layout.activity_math_solution, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMathSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMathSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root to a
    // container.
    return ViewDataBinding.<ActivityMathSolutionBinding>inflateInternal(inflater, R.layout.activity_math_solution, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_math_solution layout.
   */
  public static ActivityMathSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMathSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast depends on that.
    return (ActivityMathSolutionBinding)bind(component, view, R.layout.activity_math_solution);
  }
}
