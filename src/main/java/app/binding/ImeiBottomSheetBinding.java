/*
 * Abstract binding for the imei_bottom_sheet layout that gives callers typed, final references to
 * its views: two IMEI inputs, a passkey input, header and hint texts, the scan controls and a
 * swipe submit button. Both inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout. The concrete subclass finds the views and hands them to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;
import com.dortavel.swipebtn.SwipeButton;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class ImeiBottomSheetBinding extends ViewDataBinding {

    /**
     * Every view field is assigned exactly once, in the constructor, and is never reassigned.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final SwipeButton buttonSubmit;

    @NonNull
    public final EditText imeiEdittext1;

    @NonNull
    public final EditText imeiEdittext2;

    @NonNull
    public final EditText passkeyEdittext;

    @NonNull
    public final CshCustomTextView header;

    @NonNull
    public final CshCustomTextView otpHint;

    @NonNull
    public final CshCustomButtom scanImeiBtn;

    @NonNull
    public final LinearLayout scanImeiBtnLl;

    @NonNull
    public final ImageView scanImeiImage;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass in this
     * document passes 0. The view arguments are stored in the order they are given, so a subclass
     * must pass them matching the parameter list.
     */
    protected ImeiBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, SwipeButton buttonSubmit, EditText imeiEdittext1, EditText imeiEdittext2, EditText passkeyEdittext, CshCustomTextView header, CshCustomTextView otpHint, CshCustomButtom scanImeiBtn, LinearLayout scanImeiBtnLl, ImageView scanImeiImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.buttonSubmit = buttonSubmit;
        this.imeiEdittext1 = imeiEdittext1;
        this.imeiEdittext2 = imeiEdittext2;
        this.passkeyEdittext = passkeyEdittext;
        this.header = header;
        this.otpHint = otpHint;
        this.scanImeiBtn = scanImeiBtn;
        this.scanImeiBtnLl = scanImeiBtnLl;
        this.scanImeiImage = scanImeiImage;
    }

    /**
     * Uses DataBindingUtil's default component, so callers need not supply one.
     */
    @NonNull
    public static ImeiBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot work as in LayoutInflater.inflate. A null root inflates the sheet
     * detached.
     */
    @Deprecated
    @NonNull
    public static ImeiBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImeiBottomSheetBinding>inflateInternal(inflater, R.layout.imei_bottom_sheet, root, attachToRoot, component);
    }
}
