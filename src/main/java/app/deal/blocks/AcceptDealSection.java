/*
 * Shows the deal-acceptance block. On bind it builds a credits model from the deal response, fills
 * the note with the credit charge, reveals the accept controls for non-manager roles and poses a
 * random addition captcha. Pressing accept checks the typed answer against the stored operands,
 * logs an analytics event and posts the assign call for the stored deal id. The reply reports
 * success and asks the navigator to refresh the deal, reports an error, or, when it carries a
 * message, switches the block to a locked-deal notice and starts a deal counter fetch. Views must
 * be bound before the captcha or the prompt is touched.
 */
package app.deal.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants;
import message.MessageType;
import app.contracts.DealActionListener;
import app.deal.model.CreditsSection;
import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import app.remote.api.DealApi;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.DealCounterManager;
import com.solralio.partnersapp.resource.deal.dealdetails.request.AcceptDealRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class AcceptDealSection implements DealBlock<CreditsSection>, View.OnClickListener {
    private LayoutInflater inflater;
    private DealActionListener navigator;
    private Constants.UserRole dealType;
    private TextView captchaView;
    private EditText captchaInput;
    private TextView noteView;
    private LinearLayout acceptContainer;
    private LinearLayout acceptLayout;
    private ScrollView scrollView;
    private Button acceptButton;
    private TextView titleView;

    /**
     * Operands of the captcha now on screen; generateCaptcha overwrites both and validateCaptcha
     * compares the typed answer with their sum.
     */
    private int firstOperand = 0;
    private int secondOperand = 0;
    /**
     * Deal id captured in showCaptchaPrompt and later sent by the accept button; it stays 0 until
     * bind has run with a valid model.
     */
    private int dealId;

    public AcceptDealSection(DealActionListener navigator, Constants.UserRole dealType) {
        this.navigator = navigator;
        this.dealType = dealType;
        this.inflater = (LayoutInflater) MainApplication.instance
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must run after bindViews, since it writes to noteView, acceptContainer and the captcha
     * views; it also records the deal id that onClick later submits.
     */
    private void showCaptchaPrompt(CreditsSection model) {
        dealId = model.getId();
        // The note joins, in order, the captcha instruction, the credit amount cast to int, a
        // space, and the deduction notice.
        String deductText = noteView.getContext().getString(
                R.string.PLEASE_ENTER_FOLLOWING_CAPTCHA_VALUE_ON_CONDITION) +
                (int) model.getCredits() + " " +
                noteView.getContext().getString(R.string.CREDITS_WILL_BE_DEDUCTED_FROM_YOUR_ACCOUNT);
        noteView.setText(deductText);

        // Managers cannot accept deals themselves
        if (!isManagerType()) {
            // Only the visible state is set here, so for managers the container keeps whatever
            // visibility the layout gives it.
            acceptContainer.setVisibility(View.VISIBLE);
        }

        generateCaptcha();
    }

    private void showDealTerms() {
        // A fresh counter manager is created on each call and only asked to fetch counters;
        // nothing here reads a result back.
        DealCounterManager counterManager = new DealCounterManager();
        counterManager.fetchDealCounters();
    }

    private void bindViews(View view) {
        captchaView = view.findViewById(R.id.dealCaptcha);
        captchaInput = view.findViewById(R.id.dealCaptchaResponse);
        if (captchaInput != null) {
            // Any focus change, gained or lost, clears the error left by a failed captcha check.
            captchaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    captchaInput.setError(null);
                }
            });
        }
        noteView = view.findViewById(R.id.acceptDealNoteTextView);
        acceptContainer = view.findViewById(R.id.dealAcceptContainer);
        acceptLayout = view.findViewById(R.id.mAcceptContainer);
        scrollView = view.findViewById(R.id.mainScrollViewContainer);
        acceptButton = view.findViewById(R.id.btnAccept);
        titleView = view.findViewById(R.id.mTxtTitle);
        // The listener is attached last, after acceptButton is looked up; if the layout lacks the
        // button, setAcceptListener skips it.
        setAcceptListener();
    }

    /**
     * Shows the loading state, then calls assignDeal with the id copied into the request; the
     * callback routes the outcome to the AcceptCallback and the navigator.
     */
    private void submitAccept(final int dealId, final AcceptCallback callback) {
        final AcceptDealRequest request = new AcceptDealRequest();
        request.setDealId(dealId);
        if (navigator != null)
            navigator.showLoading(true);

        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, navigator.getActivity()).execute(new ApiCallback<DealApi, KtApiBooleanResponse>() {
            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi service) {
                return service.assignDeal(request.getDealId());
            }

            @Override
            public void onFailure(@NotNull APIException e) {
                // A failed call goes to the caller's onError, which in onClick sets the accept
                // button enabled again.
                if (callback != null) {
                    callback.onError();
                }

            }

            @Override
            public void onComplete() {
                // Completion sends the accept-clicked analytics event, informs the callback, hides
                // the loading state and closes the keyboard.
                ProfileReporter.sendWithDeviceInfo(MainApplication.instance,
                        AnalyticsConstants.EventType.EVENT_ACCEPT_DEAL,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
                        null,
                        MainApplication.instance.getString(R.string.label_deal_accept_clicked),
                        true);
                if (callback != null) {
                    callback.onComplete();
                }
                if (navigator != null)
                    navigator.showLoading(false);

                AppUtils.hideKeyboard(getActivity());
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse value) {
                // The boolean result is read first but only used when the response carries no
                // message.
                boolean isSuccess = value.getResponseValue();
                // A message in the response means the deal is locked
                if (value.getMsg() != null) {
                    AppUtils.showMessageText(getActivity(), value.getMsg(), MessageType.ERROR);
                    // Locked case: the accept controls are hidden and the title and note are
                    // replaced with the locked-deal texts.
                    acceptLayout.setVisibility(View.GONE);
                    titleView.setText(R.string.locked_deal);
                    noteView.setText(R.string.locked_deal_msg);
                    showDealTerms();
                } else {
                    if (isSuccess) {
                        if (navigator != null)
                            AppUtils.showMessageText(navigator.getActivity(), navigator.getActivity()
                                    .getString(R.string.DEAL_ACCEPT_SUCCESS), MessageType.SUCCESS);
                    } else {
                        if (navigator != null)
                            AppUtils.showMessageText(navigator.getActivity(), navigator.getActivity()
                                    .getString(R.string.ERROR_UPDATING_STATUS), MessageType.ERROR);
                    }
                    // On success the navigator reloads the deal detail for this id; on failure the
                    // callback's onError runs instead.
                    if (isSuccess) {
                        if (navigator != null)
                            navigator.refreshDealDetail(dealId, true, false, false, false);
                    } else {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }
            }

            @Nullable
            @Override
            protected Activity getActivity() {
                if (navigator != null) {
                    return navigator.getActivity();
                }
                return null;
            }
        });

    }

    private void setAcceptListener() {
        if (acceptButton != null)
            acceptButton.setOnClickListener(this);
    }

    @Override
    public void bind(View view, DealResponse data) {
        if (view == null || null == data) {
            return;
        }

        CreditsSection model = createModel(data);
        if (model == null || !model.validate()) {
            return;
        }
        bindViews(view);
        showCaptchaPrompt(model);

    }

    @Override
    public CreditsSection createModel(DealResponse data) {
        CreditsSection model = new CreditsSection();
        model.loadCredits(data);
        return model;
    }

    @Override
    public void onClick(View v) {
        // Only the accept button is handled; a wrong or non-numeric captcha answer stops here
        // before any analytics or network call.
        int id = v.getId();
        if (id == R.id.btnAccept) {
            if (!validateCaptcha()) {
                return;
            }
            ProfileReporter.send(MainApplication.instance,
                    AnalyticsConstants.EventType.EVENT_SUBMIT,
                    AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
                    AnalyticsConstants.AnalyticsCategory.NONE,
                    MainApplication.instance.getString(R.string.label_deal_accept_clicked));
            // Submits the dealId stored by the last bind; on error the button is set enabled so
            // another attempt can be made.
            submitAccept(dealId, new AcceptCallback() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError() {
                    acceptButton.setEnabled(true);
                }
            });
        }

    }

    // Shows a simple addition the user has to solve before accepting
    public void generateCaptcha() {
        // Clears any earlier error, then draws each operand as (int)(Math.random() * 9), giving 0
        // to 8, so the expected sum ranges from 0 to 16; for example operands 3 and 5 display "3 +
        // 5 = " and need the answer 8.
        captchaInput.setError(null);
        firstOperand = (int) (Math.random() * 9);
        secondOperand = (int) (Math.random() * 9);
        String captiText = firstOperand + " + " + secondOperand + " = ";
        captchaView.setText(captiText);
    }

    public boolean validateCaptcha() {
        // A failed isShortNumeric check and a wrong sum both set the same INVALID_CAPTCHA error;
        // parseInt runs only after the numeric check passes.
        if (!AppUtils.isShortNumeric(captchaInput.getText().toString())) {
            captchaInput.setError(captchaInput.getContext().getString(
                    R.string.INVALID_CAPTCHA));
            return false;
        } else if (Integer.parseInt(captchaInput.getText().toString()) != firstOperand
                + secondOperand) {
            captchaInput.setError(captchaInput.getContext().getString(
                    R.string.INVALID_CAPTCHA));
            return false;
        }
        return true;
    }

    private boolean isManagerType() {
        // Only MANAGER_TYPE returns true; DEALER_TYPE and any other role fall through to false.
        // dealType must be non-null, since switching on a null enum throws.
        switch (dealType) {
            case MANAGER_TYPE:
                return true;
            case DEALER_TYPE:
                break;
        }
        return false;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
        // parent and returns parent.
        return inflater.inflate(R.layout.accept_deal_container, parent);
    }

    /**
     * Lets onClick react to submitAccept: onError on a failed call or a false result, onComplete
     * when the call finishes.
     */
    public interface AcceptCallback {
        void onError();

        void onComplete();
    }

}
