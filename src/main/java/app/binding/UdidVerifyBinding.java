/*
 * Abstract binding for fragment_l3p_udid_verify, exposing a swipe button, a UDID EditText and a
 * payment-mode text view as final fields. The three-argument inflate adds DataBindingUtil's
 * default component and forwards to the deprecated four-argument overload, which inflates the
 * layout through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;
import com.dortavel.swipebtn.SwipeButton;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class UdidVerifyBinding extends ViewDataBinding {
  @NonNull
  public final SwipeButton btnComplete;

  @NonNull
  public final EditText etUdid;

  @NonNull
  public final CshCustomTextView tvPaymentMode;

  /**
   * Only stores the views it receives; the subclass is responsible for finding them in the
   * hierarchy.
   */
  protected UdidVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeButton btnComplete, EditText etUdid, CshCustomTextView tvPaymentMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.etUdid = etUdid;
    this.tvPaymentMode = tvPaymentMode;
  }

  @NonNull
  public static UdidVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UdidVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<UdidVerifyBinding>inflateInternal(inflater, R.layout.fragment_l3p_udid_verify, parent, attachToParent, component);
  }
}
