/*
 * Abstract binding holding a proceed button and a passkey EditText as final fields; unlike the
 * other bindings here it declares no inflate factory, so instances come only from a subclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import in.dortavel.localization.ui.CshCustomButtom;

public abstract class PasskeyBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnProceed;

  @NonNull
  public final EditText etPasskey;

  protected PasskeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnProceed, EditText etPasskey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.etPasskey = etPasskey;
  }
}
