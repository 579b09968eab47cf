/*
 * Abstract binding for the list_item_math_view_solution layout that exposes ten views: title and
 * template text views, two template selectors typed only as View, a MathView and several
 * LinearLayout step containers. The inflate overloads pass this layout id to inflateInternal,
 * either with DataBindingUtil's default component or with one the caller gives. The overloads
 * without a parent pass null and false. The bind overloads attach to an already inflated view
 * through the base bind and cast the result. The fields are set once, by the constructor the
 * generated subclass calls with views taken from the array built by mapBindings.
 */
package com.talmelia.fastpdfconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmelia.fastpdfconverter.R;
import katex.hourglass.in.mathlib.MathView;

/**
 * Non-null references to the id-bearing views of R.layout.list_item_math_view_solution.
 */
public abstract class ListItemMathViewSolutionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionName;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View selectTemplate1;

  @NonNull
  public final View selectTemplate2;

  @NonNull
  public final LinearLayout setStepLayout;

  /**
   * Filled from slot 2 of the binding array, cast to MathView.
   */
  @NonNull
  public final MathView solution;

  @NonNull
  public final LinearLayout solutionStepLayout;

  @NonNull
  public final LinearLayout solutionSteps;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView templateTitle1;

  @NonNull
  public final TextView templateTitle2;

  /**
   * Arguments follow field name order, not slot order: the subclass passes slots 1, 6, 8, 3, 2, 9,
   * 10, 4, 5 and 7 in that order, so selectTemplate1 comes from slot 6 and solution from slot 2.
   */
  protected ListItemMathViewSolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionName, View selectTemplate1, View selectTemplate2,
      LinearLayout setStepLayout, MathView solution, LinearLayout solutionStepLayout,
      LinearLayout solutionSteps, LinearLayout stepLayout, TextView templateTitle1,
      TextView templateTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionName = actionName;
    this.selectTemplate1 = selectTemplate1;
    this.selectTemplate2 = selectTemplate2;
    this.setStepLayout = setStepLayout;
    this.solution = solution;
    this.solutionStepLayout = solutionStepLayout;
    this.solutionSteps = solutionSteps;
    this.stepLayout = stepLayout;
    this.templateTitle1 = templateTitle1;
    this.templateTitle2 = templateTitle2;
  }

  /**
   * root supplies layout params, and the layout is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ListItemMathViewSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMathViewSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMathViewSolutionBinding>inflateInternal(inflater, R.layout.list_item_math_view_solution, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMathViewSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMathViewSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ListItemMathViewSolutionBinding>inflateInternal(inflater, R.layout.list_item_math_view_solution, null, false, component);
  }

  /**
   * The view should be the root of an inflated list_item_math_view_solution layout.
   */
  public static ListItemMathViewSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMathViewSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id; the view should be a root of that
    // layout.
    return (ListItemMathViewSolutionBinding)bind(component, view, R.layout.list_item_math_view_solution);
  }
}
