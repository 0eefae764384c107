/*
 * Gives typed access to the views of the general_detail_container layout: an agent image frame
 * with an edit icon and upload progress bar, eight text inputs, five spinners and two labels.
 * Callers reach these views through fields instead of looking them up. Each static bind or inflate
 * overload fills in the library's default binding component when none is given. It then passes
 * R.layout.general_detail_container to the ViewDataBinding helpers and casts the binding they
 * return to this type. The class is abstract, and its protected constructor only records the views
 * that a concrete subclass locates and passes in.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.view.CircleImageView;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class GeneralDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView agentImage;

  @NonNull
  public final FrameLayout agentImageFrame;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etDealerMaximumDeal;

  @NonNull
  public final EditText etDealerMaximumPrndingDeal;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMinimumCreditBalance;

  @NonNull
  public final EditText etPan;

  @NonNull
  public final EditText etPartnerMobile;

  @NonNull
  public final EditText etTin;

  @NonNull
  public final CshCustomTextView liAgentName;

  @NonNull
  public final Spinner spinnerActiveState;

  @NonNull
  public final Spinner spinnerBusinessType;

  @NonNull
  public final Spinner spinnerLogisticsMode;

  @NonNull
  public final Spinner spinnerRmList;

  @NonNull
  public final Spinner spinnerSubscriptionAccess;

  @NonNull
  public final CshCustomTextView textRM;

  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * Each view argument lands in the field of the same name. The subclass chooses which located
   * view fills each slot, so its argument order must match this parameter list, or fields will
   * point at the wrong widgets.
   */
  protected GeneralDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView agentImage, FrameLayout agentImageFrame, ImageView editImage,
      EditText etCompanyName, EditText etDealerMaximumDeal, EditText etDealerMaximumPrndingDeal,
      EditText etEmail, EditText etMinimumCreditBalance, EditText etPan, EditText etPartnerMobile,
      EditText etTin, CshCustomTextView liAgentName, Spinner spinnerActiveState,
      Spinner spinnerBusinessType, Spinner spinnerLogisticsMode, Spinner spinnerRmList,
      Spinner spinnerSubscriptionAccess, CshCustomTextView textRM, ProgressBar uploadProgressBar) {
    // Java requires the superclass call first, so the root view, binding component and local field
    // count are recorded before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.agentImage = agentImage;
    this.agentImageFrame = agentImageFrame;
    this.editImage = editImage;
    this.etCompanyName = etCompanyName;
    this.etDealerMaximumDeal = etDealerMaximumDeal;
    this.etDealerMaximumPrndingDeal = etDealerMaximumPrndingDeal;
    this.etEmail = etEmail;
    this.etMinimumCreditBalance = etMinimumCreditBalance;
    this.etPan = etPan;
    this.etPartnerMobile = etPartnerMobile;
    this.etTin = etTin;
    this.liAgentName = liAgentName;
    this.spinnerActiveState = spinnerActiveState;
    this.spinnerBusinessType = spinnerBusinessType;
    this.spinnerLogisticsMode = spinnerLogisticsMode;
    this.spinnerRmList = spinnerRmList;
    this.spinnerSubscriptionAccess = spinnerSubscriptionAccess;
    this.textRM = textRM;
    this.uploadProgressBar = uploadProgressBar;
  }

  /**
   * Binds to a view that is already inflated, using the process-wide default component. The view
   * is expected to be the root of general_detail_container.
   */
  public static GeneralDetailContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static GeneralDetailContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library lookup is keyed by the layout resource and returns a plain ViewDataBinding, so
    // this cast depends on that layout being mapped to this class.
    return (GeneralDetailContainerBinding)bind(component, view, R.layout.general_detail_container);
  }

  @NonNull
  public static GeneralDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root element's layout parameters are not resolved
    // against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached. The caller must add
    // getRoot() to a view hierarchy itself.
    return (GeneralDetailContainerBinding)inflateInternal(inflater, R.layout.general_detail_container, null, false, component);
  }

  @NonNull
  public static GeneralDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root at once, as with
    // LayoutInflater. When it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GeneralDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same helper as the detached overload but passes the caller's parent and attach
    // choice.
    return (GeneralDetailContainerBinding)inflateInternal(inflater, R.layout.general_detail_container, root, attachToRoot, component);
  }
}
