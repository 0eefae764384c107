/*
 * Holds typed references to the views of the activity_adhaar_verification layout: two
 * CshCustomButtom buttons, two EditText fields and an ImageView, each set once in the constructor
 * and never reassigned. Every static bind and inflate entry point ends in a base-class call that
 * uses this layout's resource id, and the result is cast to this type. The forms without a
 * component argument fill in DataBindingUtil's default component and then delegate to the
 * deprecated overloads.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;

public abstract class ActivityAdhaarVerificationBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnContinue;

  @NonNull
  public final CshCustomButtom btnVerify;

  @NonNull
  public final EditText etAdharNo;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView imgCaptcha;

  /**
   * Subclasses pass in views they have already found in the tree. _localFieldCount is the number
   * of observable fields the subclass watches and goes unchanged to the base class.
   */
  protected ActivityAdhaarVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnContinue, CshCustomButtom btnVerify,
      EditText etAdharNo, EditText etCaptcha, ImageView imgCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnVerify = btnVerify;
    this.etAdharNo = etAdharNo;
    this.etCaptcha = etCaptcha;
    this.imgCaptcha = imgCaptcha;
  }

  /**
   * The view must be the root of a tree inflated from activity_adhaar_verification, because the
   * lookup is keyed on that layout id.
   */
  public static ActivityAdhaarVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdhaarVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdhaarVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAdhaarVerificationBinding)bind(component, view, R.layout.activity_adhaar_verification);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @Deprecated
  @NonNull
  public static ActivityAdhaarVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAdhaarVerificationBinding)inflateInternal(inflater, R.layout.activity_adhaar_verification, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachToRoot, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static ActivityAdhaarVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdhaarVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAdhaarVerificationBinding)inflateInternal(inflater, R.layout.activity_adhaar_verification, null, false, component);
  }
}
