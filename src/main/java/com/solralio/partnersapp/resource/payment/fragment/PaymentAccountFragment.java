/*
 * Collects an amount for topping up an account and either sends it through a payment gateway or
 * shows virtual account numbers to pay into. initData binds the views from rootView3 and reads the
 * account id and payment method from the arguments; a method that allows the gateway reveals the
 * amount form, otherwise generateVirtualAccount fetches the numbers. On the gateway path, onClick
 * checks the amount, showChargeConfirmation asks the user to accept the charge, generateOrderId
 * gets an order id from the server, and initPayment starts PaymentGatewayActivity with request
 * code 1234. onActivityResult picks up that code and opens the confirmation screen.
 */
package com.solralio.partnersapp.resource.payment.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentPaymentAccountDetailBinding;
import com.solralio.partnersapp.resource.payment.activity.PaymentGatewayActivity;
import com.solralio.partnersapp.resource.payment.request.GenerateOrderIdRequest;
import com.solralio.partnersapp.resource.payment.request.GenerateVirtualACRequest;
import com.solralio.partnersapp.resource.payment.request.InitPaymentRequest;
import com.solralio.partnersapp.resource.payment.response.GenerateOrderIdResponse;
import com.solralio.partnersapp.resource.payment.response.GenerateVirtualACResponse;
import com.solralio.partnersapp.resource.payment.response.InitPaymentResponse;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import app.remote.api.TransactionApi;
import app.remote.api.UserApi;
import apierror.ApiCallback;
import app.constants.Constants;
import message.MessageType;
import ui.DialogActionListener;
import ui.DialogHelper;

import in.solralio.api.kotlin.exception.APIException;

import java.util.Collections;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class PaymentAccountFragment extends BaseFragment implements View.OnClickListener {
	private PaymentMethodResponse paymentMethod;
	/**
	 * Read from the "ac_id" argument, -1 when that key is absent, and sent with both the order and
	 * virtual account requests.
	 */
	private int accountId;
	private EditText amountInput;
	private TextView virtualAccountNoView;
	private TextView virtualAccountNoSecondView;
	private TextView virtualAccountNameView;
	private TextView virtualAccountNameSecondView;
	private TextView termAndConditionView;
	private TextView virtualTncView;
	/**
	 * Root of the inflated binding, set in createContentView; every view lookup here goes through
	 * it.
	 */
	protected View rootView3;
	/**
	 * Set in onAttach and cleared in onDetach, so a non-null value means the fragment is attached;
	 * the virtual account error message is shown only then.
	 */
	private Context attachedContext;

	public PaymentAccountFragment() {
	}

	/**
	 * First network step of the gateway path: sends the account id, amount and the method's
	 * charge, and on success hands the returned order id to initPayment with the same amount and
	 * charge. The progress shown here is hidden in onComplete.
	 */
	private void generateOrderId(final double amount) {
		showProgress();
		final GenerateOrderIdRequest request = new GenerateOrderIdRequest(accountId, amount);
		// The charge rides on the request so getAPIAsync reads all three values from one object.
		request.setTransactionCharge(paymentMethod.getTransactionCharge());
		new UserModuleService<UserApi, GenerateOrderIdResponse>(UserApi.class, getActivity())
				.execute(new ApiCallback<UserApi, GenerateOrderIdResponse>() {

					@Override
					protected void onSuccess(@NotNull GenerateOrderIdResponse value) {
						initPayment(value, amount, paymentMethod.getTransactionCharge());
					}

					@Override
					protected void onError(@NotNull APIException error) {

					}

					@Nullable
					@Override
					protected Activity getActivity() {
						return PaymentAccountFragment.this.getActivity();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}

					@NotNull
					@Override
					public Deferred<Response<GenerateOrderIdResponse>> getAPIAsync(@NotNull UserApi api) {
						return api.generateOrderId(request.getAccountId(),
								request.getAmount(),
								request.getTransactionCharge());
					}

					@Override
					public boolean useStrictValidation() {
						return true;
					}
				});
	}

	/**
	 * Second step: returns without a request when the fragment has no activity. The success path
	 * parcels the whole response into the intent for PaymentGatewayActivity, started from the
	 * activity with request code 1234, which onActivityResult matches.
	 */
	private void initPayment(GenerateOrderIdResponse orderResponse,
	                         double amount,
	                         double transactionCharge) {
		final FragmentActivity activity = getActivity();
		if (activity == null) return;
		showProgress();

		final InitPaymentRequest request = new InitPaymentRequest(orderResponse.getOrderId(),
				amount,
				transactionCharge);
		new UserModuleService<TransactionApi, InitPaymentResponse>(TransactionApi.class, activity)
				.execute(new ApiCallback<TransactionApi, InitPaymentResponse>() {
					@Override
					protected void onSuccess(@NotNull InitPaymentResponse value) {
						Intent intent = new Intent(activity, PaymentGatewayActivity.class);
						// The response object must implement Parcelable for this cast to hold.
						intent.putExtra("key_gateway_data", (Parcelable) value);
						activity.startActivityForResult(intent, 1234);
					}

					@Override
					protected void onError(@NotNull APIException error) {

					}

					@Nullable
					@Override
					protected Activity getActivity() {
						return PaymentAccountFragment.this.getActivity();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}


					@NotNull
					@Override
					public Deferred<Response<InitPaymentResponse>> getAPIAsync(@NotNull TransactionApi api) {
						return api.initPayment(request);
					}

					@Override
					public boolean useStrictValidation() {
						return true;
					}
				});
	}

	/**
	 * Fetches the virtual accounts for this account and shows up to two of them with the method's
	 * terms; when the fragment is still attached, a failure shows an error message instead.
	 */
	private void generateVirtualAccount() {
		showProgress();
		final GenerateVirtualACRequest request = new GenerateVirtualACRequest(accountId);
		new UserModuleService<UserApi, GenerateVirtualACResponse>(UserApi.class, getActivity())
				.execute(new ApiCallback<UserApi, GenerateVirtualACResponse>() {

					@Override
					protected void onSuccess(@NotNull GenerateVirtualACResponse value) {
						rootView3.findViewById(R.id.virtual_layout).setVisibility(View.VISIBLE);
						// Reverses the server list in place before reading it, so the primary
						// views get the last entry. For a list [A, B, C] the order becomes [C, B,
						// A]: C fills the first number and key, B the second, and A is not shown.
						Collections.reverse(value.getVan());
						virtualAccountNoView.setText(value.getVan()
								.get(0)
								.getAccountNumber());
						virtualAccountNameView.setText(value.getVan()
								.get(0)
								.getAccountKey());
						// The second pair of views is filled only when there are at least two
						// entries; otherwise they keep their current text.
						if (value.getVan().size() > 1) {
							virtualAccountNoSecondView.setText(value.getVan()
									.get(1)
									.getAccountNumber());
							virtualAccountNameSecondView.setText(value.getVan()
									.get(1)
									.getAccountKey());
						}
						String tnc = paymentMethod.getTermAndCondition();
						if (!TextUtils.isEmpty(tnc)) {
							virtualTncView.setText(Html.fromHtml(tnc));
						}
					}

					@Override
					protected void onError(@NotNull APIException error) {
						if (attachedContext != null) {
							AppUtils.showMessageText(getActivity(),
									getString(R.string.virtual_account_alert_msg),
									MessageType.ERROR);
						}
					}

					@Nullable
					@Override
					protected Activity getActivity() {
						return PaymentAccountFragment.this.getActivity();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}

					@NotNull
					@Override
					public Deferred<Response<GenerateVirtualACResponse>> getAPIAsync(@NotNull UserApi api) {
						return api.getVirtualAccountNo(request.getAccountType());
					}

					@Override
					public boolean useStrictValidation() {
						return true;
					}
				});
	}


	/**
	 * Looks up views and wires listeners before reading the arguments, so the copy handlers and
	 * continue button are set even when there are no arguments; in that case it returns with
	 * accountId still at 0 and no payment method.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {

		virtualAccountNoView = rootView3.findViewById(R.id.virtual_account_no);
		virtualAccountNoSecondView = rootView3.findViewById(R.id.virtual_account_no_second);
		virtualAccountNameView = rootView3.findViewById(R.id.virtual_account_name);
		virtualAccountNameSecondView = rootView3.findViewById(R.id.virtual_account_namesecond);
		termAndConditionView = rootView3.findViewById(R.id.tnc);
		virtualTncView = rootView3.findViewById(R.id.tncVirtual);

		// Tapping the first account number copies its trimmed text with the label "Virtual A/C"
		// and shows a toast; both steps are skipped when the clipboard service is unavailable.
		virtualAccountNoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("Virtual A/C", virtualAccountNoView.getText().toString().trim());
				if (clipboardManager != null) {
					clipboardManager.setPrimaryClip(clipData);
					Toast.makeText(getActivity(), requireActivity().getString(R.string.mkp_virtual_account_copied), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The second number uses copyVirtualAccount, which does the same for the second view.
		virtualAccountNoSecondView.setOnClickListener(view -> copyVirtualAccount(view));

		amountInput = rootView3.findViewById(R.id.et_amount);
		rootView3.findViewById(R.id.btn_payment_continue).setOnClickListener(this);
		Bundle bundle = getArguments();
		if (bundle == null) return;
		accountId = bundle.getInt("ac_id", -1);
		paymentMethod = (PaymentMethodResponse) bundle.getParcelable("key_method");
		// With no payment method neither the gateway form nor the virtual account section is
		// revealed here.
		if (paymentMethod != null) {
			if (paymentMethod.isPaymentGatewayAllowed()) {
				rootView3.findViewById(R.id.pg_layout).setVisibility(View.VISIBLE);
				String tnc = paymentMethod.getTermAndCondition();
				if (!TextUtils.isEmpty(tnc)) {
					termAndConditionView.setText(Html.fromHtml(tnc));
				}
			} else {
				generateVirtualAccount();
			}
		}
	}

	/**
	 * Handles only the gateway result started in initPayment (1234) with RESULT_OK: it forwards
	 * the "key_transaction_id" extra to ChildActivity, asking it for the payment confirmation
	 * fragment, then finishes the current activity so back does not return to this form. Other
	 * results are ignored.
	 */
	@Override
	public void onActivityResult(final int requestCode,
	                             final int resultCode,
	                             final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1234) {
			if (resultCode == Activity.RESULT_OK) {
				Activity activity = getActivity();
				if (activity != null) {
					Intent intent1 = new Intent(MainApplication.getInstance(), ChildActivity.class);
					intent1.putExtra("key_transaction_id", intent.getStringExtra("key_transaction_id"));
					intent1.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.PAYMENT_CONFIRMATION_FRAGMENT.getChildFragmentType());
					startActivity(intent1);
					activity.finish();
				}
			}
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		attachedContext = context;
	}

	/**
	 * Copies the second virtual account number, mirroring the first number's listener in initData.
	 */
	private void copyVirtualAccount(View view) {
		ClipboardManager clipboardManager =
				(ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Virtual A/C",
				virtualAccountNoSecondView.getText()
						.toString()
						.trim());
		if (clipboardManager != null) {
			clipboardManager.setPrimaryClip(clipData);
			Toast.makeText(getActivity(),
					requireActivity().getString(R.string.mkp_virtual_account_copied),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Validates the amount before any charge is shown: empty text and a parsed value of zero both
	 * show the enter-amount error and stop. For example "0.00" parses to 0 and is rejected, while
	 * "250" goes on to showChargeConfirmation(250).
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_payment_continue) {
			String stringAmount = amountInput.getText().toString().trim();
			if (TextUtils.isEmpty(stringAmount)) {
				AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.csh_mkp_enter_amount), MessageType.ERROR);
				return;
			}
			final double amount = Double.parseDouble(stringAmount);
			if (amount == 0) {
				AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.csh_mkp_enter_amount), MessageType.ERROR);
				return;
			}

			showChargeConfirmation(amount);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		attachedContext = null;
	}

	/**
	 * Builds a message with the charge percentage and the amount left after it, amount - charge *
	 * amount / 100; with a charge of 2 and an amount of 500 the credited figure is 490. Only a
	 * confirm calls generateOrderId, with the original amount; cancel just dismisses.
	 */
	private void showChargeConfirmation(final double amount) {
		String message = paymentMethod.getTransactionCharge()
				+ "% "
				+ requireActivity().getString(R.string.service_charge_application)
				+ ". Rs "
				+ (amount
				- ((paymentMethod.getTransactionCharge() * amount) / 100))
				+ " "
				+ requireActivity().getString(R.string.credit_in_account);
		DialogHelper.showCancelableConfirmDialog(getActivity(),
				"",
				message,
				getString(R.string.csh_mkp_yes),
				true,
				getString(R.string.csh_mkp_no),
				new DialogActionListener() {
					@Override
					public void onConfirm(DialogInterface dialog) {
						dialog.dismiss();
						generateOrderId(amount);
					}

					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
					}
				},
				false);
	}

	@Override
	public int getTitleResId() {
		return R.string.csh_mkp_add_payment;
	}

	/**
	 * Inflates through view binding and stores the root in rootView3, which initData and the
	 * callbacks read, so it must be assigned before initData runs.
	 */
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentPaymentAccountDetailBinding binding = FragmentPaymentAccountDetailBinding.inflate(getLayoutInflater());
		return rootView3 = binding.getRoot();
	}
}
