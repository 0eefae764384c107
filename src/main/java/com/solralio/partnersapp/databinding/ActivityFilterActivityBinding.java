/*
 * Holds typed references to the views of the activity_filter_activity layout as final public
 * fields. These include six EditText filters, three agent radio buttons, two sort radio buttons,
 * three spinners, two date views, a search button, and the LinearLayout containers and root
 * RelativeLayout that group them. The subclass constructor fills every field once from its slot
 * array. All static bind and inflate overloads reach the base class with this layout's resource id
 * and cast the result. The forms without a component argument add DataBindingUtil's default
 * component and delegate to the deprecated overloads.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public abstract class ActivityFilterActivityBinding extends ViewDataBinding {
  /**
   * agentNo, agentYes and agentYesNo are separate radio buttons. This binding does not group them
   * or keep any selection state.
   */
  @NonNull
  public final CshCustomRadioButton agentNo;

  @NonNull
  public final CshCustomRadioButton agentYes;

  @NonNull
  public final CshCustomRadioButton agentYesNo;

  /**
   * This container and the four other LinearLayout fields are exposed only as views. No binding
   * value is applied to them.
   */
  @NonNull
  public final LinearLayout assignedAentFilter;

  @NonNull
  public final CshCustomButtom btnSearch;

  @NonNull
  public final CshCustomTextView dateFrom;

  @NonNull
  public final CshCustomTextView dateTo;

  @NonNull
  public final LinearLayout dealerNameLayout;

  @NonNull
  public final EditText etBrandName;

  @NonNull
  public final EditText etDealerName;

  @NonNull
  public final EditText etImeiNumber;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etServiceNo;

  @NonNull
  public final LinearLayout imeiContainer;

  /**
   * This is the layout's root view, taken from slot 0 by the subclass.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout mobileFilterContainer;

  @NonNull
  public final LinearLayout pincodeContainer;

  @NonNull
  public final CshCustomRadioButton radioAsending;

  @NonNull
  public final CshCustomRadioButton radioDesending;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This and the other two spinners are passed through as plain views. Their adapters and
   * selections are set outside this binding.
   */
  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerSlot;

  /**
   * The parameters are in the alphabetical order of the field names. The subclass passes its slots
   * in this order, not in layout order, so the two lists must be kept in step whenever a view is
   * added or renamed.
   */
  protected ActivityFilterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomRadioButton agentNo, CshCustomRadioButton agentYes,
      CshCustomRadioButton agentYesNo, LinearLayout assignedAentFilter, CshCustomButtom btnSearch,
      CshCustomTextView dateFrom, CshCustomTextView dateTo, LinearLayout dealerNameLayout,
      EditText etBrandName, EditText etDealerName, EditText etImeiNumber, EditText etMobileNo,
      EditText etPincode, EditText etServiceNo, LinearLayout imeiContainer,
      RelativeLayout mainLayout, LinearLayout mobileFilterContainer,
      LinearLayout pincodeContainer, CshCustomRadioButton radioAsending,
      CshCustomRadioButton radioDesending, ScrollView scrollView, Spinner spinnerCategory,
      Spinner spinnerCity, Spinner spinnerSlot) {
    // Gives the base class the component, root and number of watched fields before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.agentNo = agentNo;
    this.agentYes = agentYes;
    this.agentYesNo = agentYesNo;
    this.assignedAentFilter = assignedAentFilter;
    this.btnSearch = btnSearch;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.dealerNameLayout = dealerNameLayout;
    this.etBrandName = etBrandName;
    this.etDealerName = etDealerName;
    this.etImeiNumber = etImeiNumber;
    this.etMobileNo = etMobileNo;
    this.etPincode = etPincode;
    this.etServiceNo = etServiceNo;
    this.imeiContainer = imeiContainer;
    this.mainLayout = mainLayout;
    this.mobileFilterContainer = mobileFilterContainer;
    this.pincodeContainer = pincodeContainer;
    this.radioAsending = radioAsending;
    this.radioDesending = radioDesending;
    this.scrollView = scrollView;
    this.spinnerCategory = spinnerCategory;
    this.spinnerCity = spinnerCity;
    this.spinnerSlot = spinnerSlot;
  }

  /**
   * Requires the root of a tree inflated from activity_filter_activity, because the binding is
   * looked up with that layout id.
   */
  public static ActivityFilterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Picks the default binding component and forwards the caller's parent and attach choice
   * unchanged.
   */
  @NonNull
  public static ActivityFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFilterActivityBinding)bind(component, view, R.layout.activity_filter_activity);
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the returned root stays
   * detached.
   */
  @Deprecated
  @NonNull
  public static ActivityFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFilterActivityBinding)inflateInternal(inflater, R.layout.activity_filter_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Has no parent to resolve layout parameters against, so the root's own layout attributes are
   * read without a container.
   */
  @Deprecated
  @NonNull
  public static ActivityFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFilterActivityBinding)inflateInternal(inflater, R.layout.activity_filter_activity, null, false, component);
  }
}
