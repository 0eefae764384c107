/*
 * Declares the 24 views of the fragment_entry_ids layout as public final fields. They are three
 * LinearLayouts, three custom buttons, three EditText fields, a RecyclerView, four ImageViews,
 * three ProgressBars, two ImageButtons and five custom text views. The constructor only stores the
 * views it receives, so a subclass must pass them in exactly its parameter order. Static bind and
 * inflate overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * deprecated counterparts. Those call ViewDataBinding with this layout and cast the result to this
 * type.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentEntryIdsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout IdProofContainer;

  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final CshCustomButtom btnVerify;

  @NonNull
  public final CshCustomButtom btnVerifyDoc;

  @NonNull
  public final EditText etImei2Number;

  @NonNull
  public final EditText etImeiNumber;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final RecyclerView idsImage;

  @NonNull
  public final LinearLayout imei2Layout;

  @NonNull
  public final LinearLayout imeiLayout;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final ImageView ivIdProof;

  @NonNull
  public final ImageView ivIdProofBack;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ProgressBar progressBarBill;

  @NonNull
  public final ProgressBar progressBarOnIdBack;

  @NonNull
  public final ProgressBar progressBarOnIdProof;

  @NonNull
  public final ImageButton scanImei2Btn;

  @NonNull
  public final ImageButton scanImeiBtn;

  @NonNull
  public final CshCustomTextView tvSerialNumber;

  @NonNull
  public final CshCustomTextView txtChange;

  @NonNull
  public final CshCustomTextView txtInfo;

  @NonNull
  public final CshCustomTextView txtProofBack;

  @NonNull
  public final CshCustomTextView txtProofFront;

  /**
   * Parameters run in ASCII order of field name, which puts IdProofContainer, with its capital I,
   * ahead of btnSubmit. The subclass passes its slots in exactly this order. Many parameters share
   * a type (three EditText, four ImageView, three ProgressBar, two ImageButton), so a swap still
   * compiles but binds a field to the wrong view.
   */
  protected FragmentEntryIdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout IdProofContainer, CshCustomButtom btnSubmit, CshCustomButtom btnVerify,
      CshCustomButtom btnVerifyDoc, EditText etImei2Number, EditText etImeiNumber,
      EditText etSerialNumber, RecyclerView idsImage, LinearLayout imei2Layout,
      LinearLayout imeiLayout, ImageView ivBill, ImageView ivIdProof, ImageView ivIdProofBack,
      ImageView ivTick, ProgressBar progressBarBill, ProgressBar progressBarOnIdBack,
      ProgressBar progressBarOnIdProof, ImageButton scanImei2Btn, ImageButton scanImeiBtn,
      CshCustomTextView tvSerialNumber, CshCustomTextView txtChange, CshCustomTextView txtInfo,
      CshCustomTextView txtProofBack, CshCustomTextView txtProofFront) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding, and the subclass passes 0, so no
    // observed fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.IdProofContainer = IdProofContainer;
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.btnVerifyDoc = btnVerifyDoc;
    this.etImei2Number = etImei2Number;
    this.etImeiNumber = etImeiNumber;
    this.etSerialNumber = etSerialNumber;
    this.idsImage = idsImage;
    this.imei2Layout = imei2Layout;
    this.imeiLayout = imeiLayout;
    this.ivBill = ivBill;
    this.ivIdProof = ivIdProof;
    this.ivIdProofBack = ivIdProofBack;
    this.ivTick = ivTick;
    this.progressBarBill = progressBarBill;
    this.progressBarOnIdBack = progressBarOnIdBack;
    this.progressBarOnIdProof = progressBarOnIdProof;
    this.scanImei2Btn = scanImei2Btn;
    this.scanImeiBtn = scanImeiBtn;
    this.tvSerialNumber = tvSerialNumber;
    this.txtChange = txtChange;
    this.txtInfo = txtInfo;
    this.txtProofBack = txtProofBack;
    this.txtProofFront = txtProofFront;
  }

  public static FragmentEntryIdsBinding bind(@NonNull View view) {
    // The non-deprecated entry points differ from the deprecated ones only in supplying the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEntryIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEntryIdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_entry_ids rather than inflating a new tree.
    return (FragmentEntryIdsBinding)bind(component, view, R.layout.fragment_entry_ids);
  }

  @Deprecated
  @NonNull
  public static FragmentEntryIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the
    // returned view. With true, the view is added to root.
    return (FragmentEntryIdsBinding)inflateInternal(inflater, R.layout.fragment_entry_ids, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEntryIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEntryIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned root has no parent layout
    // parameters until the caller places it.
    return (FragmentEntryIdsBinding)inflateInternal(inflater, R.layout.fragment_entry_ids, null, false, component);
  }
}
