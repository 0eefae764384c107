/*
 * Gives typed access to the assign-dealer layout through twelve final view fields. The fields are
 * a dealer picker and a reason picker, amount and remark inputs, three status texts, OK and cancel
 * buttons with their container, and a swipe-refresh wrapper. The fields are set once in the
 * constructor, and instances come from an inflate overload or from bind on the
 * fragment_assign_dealer layout.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

/**
 * Binding for the assign-dealer screen: dealer and reason pickers, amount, remark and the OK/cancel buttons.
 */
public abstract class FragmentAssignDealerBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom cancel;

  /**
   * Container around the dealer list; only the view is exposed and nothing here changes it.
   */
  @NonNull
  public final LinearLayout dealerListContainer;

  /**
   * Amount input; this binding never reads the text, so any parsing or range check belongs to the
   * screen.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemark;

  /**
   * Despite the name this is a text view and not a boolean. The same holds for isDealerNotCreated
   * and noNetworkAvailable.
   */
  @NonNull
  public final CshCustomTextView isBalanceLow;

  @NonNull
  public final CshCustomTextView isDealerNotCreated;

  @NonNull
  public final CshCustomTextView noNetworkAvailable;

  @NonNull
  public final CshCustomButtom ok;

  @NonNull
  public final LinearLayout okCancelContainer;

  /**
   * Picker for the assign reason; this binding sets no adapter, so the screen must supply one.
   */
  @NonNull
  public final Spinner spinnerAssignReason;

  /**
   * Picker for the dealer, which also needs an adapter from the screen.
   */
  @NonNull
  public final Spinner spinnerDealerList;

  /**
   * Swipe-refresh wrapper; the screen supplies its refresh listener and stops its spinner.
   */
  @NonNull
  public final SwipeRefreshLayout swipeDealerContainer;

  /**
   * The parameters are in alphabetical order of field name, and the concrete subclass must pass
   * its views in exactly this order.
   */
  protected FragmentAssignDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom cancel,
      LinearLayout dealerListContainer,
      EditText etAmount,
      EditText etRemark,
      CshCustomTextView isBalanceLow,
      CshCustomTextView isDealerNotCreated,
      CshCustomTextView noNetworkAvailable,
      CshCustomButtom ok,
      LinearLayout okCancelContainer,
      Spinner spinnerAssignReason,
      Spinner spinnerDealerList,
      SwipeRefreshLayout swipeDealerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dealerListContainer = dealerListContainer;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.isBalanceLow = isBalanceLow;
    this.isDealerNotCreated = isDealerNotCreated;
    this.noNetworkAvailable = noNetworkAvailable;
    this.ok = ok;
    this.okCancelContainer = okCancelContainer;
    this.spinnerAssignReason = spinnerAssignReason;
    this.spinnerDealerList = spinnerDealerList;
    this.swipeDealerContainer = swipeDealerContainer;
  }

  @NonNull
  public static FragmentAssignDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAssignDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAssignDealerBinding)inflateInternal(inflater, R.layout.fragment_assign_dealer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssignDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root itself.
    return (FragmentAssignDealerBinding)inflateInternal(inflater, R.layout.fragment_assign_dealer, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAssignDealerBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_assign_dealer layout for the cast to hold.
    return (FragmentAssignDealerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_assign_dealer);
  }
}
