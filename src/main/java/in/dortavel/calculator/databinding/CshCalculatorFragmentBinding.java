/*
 * Gives typed access to the two LinearLayouts of csh_calculator_fragment. A binding is obtained
 * either by inflating that layout or by attaching to a view already inflated from it. Every entry
 * point funnels into ViewDataBinding's bind or inflateInternal with this layout id, and the
 * non-deprecated overloads supply DataBindingUtil's default component. The concrete instance is
 * chosen by the data-binding mappers from the layout id and the view's tag, and is cast back to
 * this type.
 */
package in.dortavel.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import in.dortavel.calculator.R;

/**
 * Binding for the csh_calculator_fragment layout; each view field is final and set once by the constructor from
 * the views found in the inflated layout.
 */
public abstract class CshCalculatorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout parentLayout;

  protected CshCalculatorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, LinearLayout parentLayout) {
    // The local field count is how many observable fields the subclass tracks;
    // CshCalculatorFragmentBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.parentLayout = parentLayout;
  }

  public static CshCalculatorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CshCalculatorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated csh_calculator_fragment, carrying the layout tag
    // the mapper checks.
    return (CshCalculatorFragmentBinding)bind(component, view, R.layout.csh_calculator_fragment);
  }

  @NonNull
  public static CshCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CshCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CshCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CshCalculatorFragmentBinding)inflateInternal(inflater, R.layout.csh_calculator_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CshCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is not attached.
    return (CshCalculatorFragmentBinding)inflateInternal(inflater, R.layout.csh_calculator_fragment, null, false, component);
  }
}
