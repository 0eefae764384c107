/*
 * Holds typed references to the views of the activity_escalation_filter_activity layout: a search
 * button, two date text views, a service-number field, two radio buttons, a status spinner, and
 * the scroll view and RelativeLayout around them. The fields are final and set once by the
 * subclass constructor, which supplies each view from its slot array. Each static bind and inflate
 * overload reaches the base class with this layout's resource id and casts the result. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomRadioButton;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class ActivityEscalationFilterActivityBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSearch;

  @NonNull
  public final CshCustomTextView dateFrom;

  @NonNull
  public final CshCustomTextView dateTo;

  @NonNull
  public final EditText etServiceNo;

  /**
   * This is the layout's root view, which the subclass takes from slot 0.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CshCustomRadioButton radioAsending;

  @NonNull
  public final CshCustomRadioButton radioDesending;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerStatus;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout. A
   * subclass must pass the views in exactly this order.
   */
  protected ActivityEscalationFilterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnSearch, CshCustomTextView dateFrom,
      CshCustomTextView dateTo, EditText etServiceNo, RelativeLayout mainLayout,
      CshCustomRadioButton radioAsending, CshCustomRadioButton radioDesending,
      ScrollView scrollView, Spinner spinnerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.etServiceNo = etServiceNo;
    this.mainLayout = mainLayout;
    this.radioAsending = radioAsending;
    this.radioDesending = radioDesending;
    this.scrollView = scrollView;
    this.spinnerStatus = spinnerStatus;
  }

  /**
   * Works only on a view whose tree was inflated from activity_escalation_filter_activity, because
   * the lookup uses that layout id.
   */
  public static ActivityEscalationFilterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the parent and whether to attach to it, and then uses the default
   * binding component.
   */
  @NonNull
  public static ActivityEscalationFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEscalationFilterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEscalationFilterActivityBinding)bind(component, view, R.layout.activity_escalation_filter_activity);
  }

  /**
   * When attachToRoot is true the new root is added to root, and when it is false root only
   * supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityEscalationFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEscalationFilterActivityBinding)inflateInternal(inflater, R.layout.activity_escalation_filter_activity, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityEscalationFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with no parent, so the root's layout parameters are not resolved against
   * any container.
   */
  @Deprecated
  @NonNull
  public static ActivityEscalationFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEscalationFilterActivityBinding)inflateInternal(inflater, R.layout.activity_escalation_filter_activity, null, false, component);
  }
}
