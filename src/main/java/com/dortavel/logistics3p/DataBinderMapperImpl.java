/*
 * Maps layout resource ids to binding classes for the Data Binding library. A layout id is first
 * turned into a local constant through a sparse table. The root view's tag is then checked against
 * the expected tag before the matching binding implementation is built. Two reverse tables turn
 * tags back into layout ids and integer ids into names, and collectDependencies lists the other
 * mappers that cover layouts not handled here.
 */
package com.dortavel.logistics3p;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AadhaarOtpDialogBindingImpl;
import app.binding.ScanQuoteIdBindingImpl;
import app.binding.UdidVerifyBindingImpl;
import app.binding.PasskeyBindingImpl;
import app.binding.ImeiBottomSheetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTL3PADHAROTPDIALOG = 1;

  private static final int LAYOUT_FRAGMENTL3PSCANQUOTEID = 2;

  private static final int LAYOUT_FRAGMENTL3PUDIDVERIFY = 3;

  private static final int LAYOUT_FRAGMENTMANUALPIN = 4;

  private static final int LAYOUT_IMEIBOTTOMSHEET = 5;

  /**
   * Capacity 5 matches the five entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l3p_adhar_otp_dialog, LAYOUT_FRAGMENTL3PADHAROTPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l3p_scan_quote_id, LAYOUT_FRAGMENTL3PSCANQUOTEID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l3p_udid_verify, LAYOUT_FRAGMENTL3PUDIDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_pin, LAYOUT_FRAGMENTMANUALPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.imei_bottom_sheet, LAYOUT_IMEIBOTTOMSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_manual_pin maps to 4 and reaches the PasskeyBindingImpl branch,
    // while any unlisted id maps to 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout, so this fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTL3PADHAROTPDIALOG: {
          // Only the exact tag ending in _0 is accepted; any other tag on a view of this layout
          // throws the IllegalArgumentException below.
          if ("layout/fragment_l3p_adhar_otp_dialog_0".equals(tag)) {
            return new AadhaarOtpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_l3p_adhar_otp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTL3PSCANQUOTEID: {
          if ("layout/fragment_l3p_scan_quote_id_0".equals(tag)) {
            return new ScanQuoteIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_l3p_scan_quote_id is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTL3PUDIDVERIFY: {
          if ("layout/fragment_l3p_udid_verify_0".equals(tag)) {
            return new UdidVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_l3p_udid_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALPIN: {
          if ("layout/fragment_manual_pin_0".equals(tag)) {
            return new PasskeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_IMEIBOTTOMSHEET: {
          if ("layout/imei_bottom_sheet_0".equals(tag)) {
            return new ImeiBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for imei_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root lookup: a null or empty array returns null before any table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and this method returns null for listed and unlisted
    // layouts alike.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag, matching the not-found value used by the layout lookup;
    // for example "layout/imei_bottom_sheet_0" gives R.layout.imei_bottom_sheet.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id missing from the table; BR._all gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new in.dortavel.calculator.DataBinderMapperImpl());
    result.add(new in.dortavel.dortavel_vision.DataBinderMapperImpl());
    result.add(new in.dortavel.common_uploader.DataBinderMapperImpl());
    result.add(new in.dortavel.core.DataBinderMapperImpl());
    result.add(new in.dortavel.license.DataBinderMapperImpl());
    result.add(new in.dortavel.udid_core.DataBinderMapperImpl());
    result.add(new in.solralio.api.kotlin.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its table is built on the first call to convertBrIdToString rather than
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Built lazily the same way; its keys must match the tag strings checked in getDataBinder, or
   * getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_l3p_adhar_otp_dialog_0", R.layout.fragment_l3p_adhar_otp_dialog);
      sKeys.put("layout/fragment_l3p_scan_quote_id_0", R.layout.fragment_l3p_scan_quote_id);
      sKeys.put("layout/fragment_l3p_udid_verify_0", R.layout.fragment_l3p_udid_verify);
      sKeys.put("layout/fragment_manual_pin_0", R.layout.fragment_manual_pin);
      sKeys.put("layout/imei_bottom_sheet_0", R.layout.imei_bottom_sheet);
    }
  }
}
