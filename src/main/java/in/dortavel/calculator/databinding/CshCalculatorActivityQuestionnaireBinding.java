/*
 * Gives typed access to the questionnaire layout's next button and page container, with static
 * methods that either bind an already inflated view or inflate the layout. Each overload fills in
 * the default component, or a null root, and ends in bind(component, view, layoutId) or
 * inflateInternal. The result is cast to this type, which holds only because those calls receive
 * this layout's id.
 */
package in.dortavel.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import in.dortavel.calculator.R;

/**
 * Binding for the csh_calculator_activity_questionnaire layout; each view field is final and set once by the constructor from
 * the views found in the inflated layout.
 */
public abstract class CshCalculatorActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount is passed through to the base class unchanged; the concrete subclass supplies
   * its value.
   */
  protected CshCalculatorActivityQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.container = container;
  }

  /**
   * The view must be the root of a csh_calculator_activity_questionnaire layout that carries its
   * layout tag; otherwise the mapper throws.
   */
  public static CshCalculatorActivityQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CshCalculatorActivityQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
    return (CshCalculatorActivityQuestionnaireBinding)bind(component, view, R.layout.csh_calculator_activity_questionnaire);
  }

  @NonNull
  public static CshCalculatorActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated views are added to root, and the binding still refers to
   * the layout's own root view.
   */
  @NonNull
  public static CshCalculatorActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CshCalculatorActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CshCalculatorActivityQuestionnaireBinding)inflateInternal(inflater, R.layout.csh_calculator_activity_questionnaire, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CshCalculatorActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the layout_ attributes on the root element are not turned into layout
    // params until the view is added to a parent.
    return (CshCalculatorActivityQuestionnaireBinding)inflateInternal(inflater, R.layout.csh_calculator_activity_questionnaire, null, false, component);
  }
}
