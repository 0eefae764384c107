/*
 * Runs the mobile-number step of login. It pre-fills the number passed in the arguments, suggests
 * recent numbers supplied by LoginActivity, and shows a terms checkbox with a link, checked by
 * default, plus a banner from the stored config. Continue works only while the checkbox is
 * checked, and then asks LoginActivity to send the OTP. The activity can read the trimmed number,
 * show an error, and enable or disable Continue through the public methods at the end.
 */
package com.solralio.partnersapp.app.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentLoginMobilenoBinding;
import com.solralio.partnersapp.login.LoginActivity;

import java.util.ArrayList;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import imageurl.ImageUrlHelper;

import ui.ImageRequest;

import message.MessageType;

public class LoginMobileNoFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private AppCompatCheckBox termsCheckBox;
    private Button continueButton;
    private TextView errorText;
    private AutoCompleteTextView mobileInput;
    private String recentMobileNo;
    private ArrayList<String> recentNumbers;
    private ImageView bannerLogo;


    /**
     * The remote banner is used only when the config and both its image base URL and banner name
     * are present; otherwise, and while the image loads, the placeholder drawable is shown.
     */
    private void loadBanner(ImageView bannerLogo) {

        LegoConfigResponse config = AppSettings.Companion.getInstance(requireContext()).getLegoConfig();

        if(config != null && config.getBannerImageName() != null && config.getImageBaseUrl() != null ){

            String imageUrl = ImageUrlHelper.Companion.getImageUrl(bannerLogo.getContext(), config.getImageBaseUrl(), config.getBannerImageName());
            ImageRequest.fromUrl(imageUrl)
                    .placeholder(R.drawable.ic_dortavel_placeholder)
                    .into(bannerLogo);

        }
        else
            bannerLogo.setImageResource(R.drawable.ic_dortavel_placeholder);

    }

    public void setupViews() {

        ((LoginActivity) (requireActivity())).currentScreen = LoginActivity.Screen.MOBILE_NUMBER_SCREEN;
        this.mobileInput = rootView.findViewById(R.id.etxtmobile);
        this.errorText = rootView.findViewById(R.id.tv_mobileno_error);
        this.continueButton = rootView.findViewById(R.id.btnLoginContinue);
        this.termsCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.chktermsuse);
        this.bannerLogo = (ImageView) rootView.findViewById(R.id.banner_logo_mobile);
        // Starts checked, so the user only has to act when unchecking the terms.
        termsCheckBox.setChecked(true);
        String tncLink = "<a href='app.activity.termsanduse://Kode'>" + getString(R.string.csh_resend_tnc) + "</a>";
        String text1 = getString(R.string.csh_mkp_tnc_read) + " " + tncLink;
        termsCheckBox.setText(Html.fromHtml(text1));
        termsCheckBox.setClickable(true);
        // Without LinkMovementMethod, the anchor in the checkbox text would not respond to taps.
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        continueButton = ((Button) rootView.findViewById(R.id.btnLoginContinue));
        mobileInput.setThreshold(0);
        mobileInput.setTextColor(getResources().getColor(R.color.sky_blue));
        // recentMobileNo stays null when no number was passed, and setText(null) leaves the field
        // empty.
        mobileInput.setText(recentMobileNo);
        mobileInput
                .setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        // Recent numbers come from LoginActivity. If there is no activity or the list is null, an
        // empty list is used, and with no activity the adapter is null, so no suggestions appear.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            recentNumbers = ((LoginActivity) activity).getRecentNumbers();
        }

        if (recentNumbers == null) {
            recentNumbers = new ArrayList<>();
        }
        ArrayAdapter<String> autoSuggesstionAdapter = activity != null ? new ArrayAdapter<String>(
                activity, R.layout.number_suggesstion_dropdown_item, recentNumbers
        ) : null;

        mobileInput.setAdapter(autoSuggesstionAdapter);
        loadBanner(bannerLogo);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {
        continueButton.setOnClickListener(this);
        mobileInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the suggestion list on any touch; returning false lets the normal touch
                // handling, such as focus and cursor placement, still run.
                mobileInput.showDropDown();
                return false;
            }
        });
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnLoginContinue:
                // An unchecked terms box shows an error and sends nothing. Otherwise the click is
                // reported to analytics and the OTP is requested, but only when the host is a
                // LoginActivity.
                if (!termsCheckBox.isChecked()) {
                    String mssg = requireActivity().getString(R.string.csh_check_term_condition);
                    AppUtils.showMessageText(getActivity(), mssg, MessageType.ERROR);
                } else {
                    if (getActivity() instanceof LoginActivity) {

                        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_NEXT, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_next_button_clicked));

                        ((LoginActivity) getActivity()).sendOtp();

                    }
                }
                break;

        }
    }



    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The recent number is read before super.onCreate, so it is ready when onCreateView runs
        // setupViews.
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("recentmobileno") != null)
                recentMobileNo = args.getString("recentmobileno");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = FragmentLoginMobilenoBinding.inflate(getLayoutInflater()).getRoot();
        ((LoginActivity) getActivity()).setupUI(rootView);
        // setupViews must run before setupListeners, because the listeners are attached to the
        // views it looks up.
        setupViews();
        setupListeners();
        return rootView;
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action acts as a Continue tap; returning false lets the default
        // editor handling run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            continueButton.performClick();
        }

        return false;
    }


    public void enableContinue() {
        continueButton.setEnabled(true);
    }

    public String getMobileNumber() {
        // Returns the field text trimmed of surrounding spaces.
        return mobileInput.getText().toString().trim();
    }

    public void showError(String msg) {
        // Only sets the text; it does not change the error view's visibility.
        errorText.setText(msg);
    }

    public void disableContinue() {
        continueButton.setEnabled(false);
    }
}
