/*
 * Abstract binding for fragment_l3p_scan_quote_id. It exposes a submit button, a quote-id
 * EditText, an order-id text view and a frame as final fields, each filled once by the
 * constructor. The three-argument inflate fills in DataBindingUtil's default component and
 * forwards to the deprecated four-argument overload, which passes the layout id to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class ScanQuoteIdBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom buttonSubmit;

  @NonNull
  public final EditText editTextQuoteId;

  @NonNull
  public final CshCustomTextView orderId;

  /**
   * Filled from the view whose id is scanFramLayout, as mapped in the implementation's id table.
   */
  @NonNull
  public final FrameLayout scanFrame;

  /**
   * Only stores the views it is given; locating them in the hierarchy is left to the subclass.
   */
  protected ScanQuoteIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom buttonSubmit, EditText editTextQuoteId, CshCustomTextView orderId,
      FrameLayout scanFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.editTextQuoteId = editTextQuoteId;
    this.orderId = orderId;
    this.scanFrame = scanFrame;
  }

  @NonNull
  public static ScanQuoteIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanQuoteIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ScanQuoteIdBinding>inflateInternal(inflater, R.layout.fragment_l3p_scan_quote_id, parent, attachToParent, component);
  }
}
