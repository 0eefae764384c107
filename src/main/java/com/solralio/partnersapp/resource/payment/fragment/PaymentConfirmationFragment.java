/*
 * Shows whether a payment went through. initData reads the transaction id from the arguments and
 * checkPaymentStatus asks the server; a true response shows the success text in blue, false the
 * failure text in red, and both add a line with the transaction id.
 */
package com.solralio.partnersapp.resource.payment.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.payment.request.PaymentCheckStatusRequest;

import app.remote.api.UserApi;
import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class PaymentConfirmationFragment extends BaseFragment {
	private TextView statusView;
	private TextView transactionIdView;
	/**
	 * Root from createContentView; initData finds the status and transaction id views through it.
	 */
	protected View rootView4;

	/**
	 * Returns without a request when the fragment has no activity; progress is shown here and
	 * hidden in onComplete.
	 */
	private void checkPaymentStatus(final String transactionId) {
		final FragmentActivity activity = getActivity();
		if (activity == null) return;
		showProgress();

		final PaymentCheckStatusRequest request = new PaymentCheckStatusRequest(transactionId);
		new UserModuleService<UserApi, KtApiBooleanResponse>(UserApi.class, activity)
				.execute(new ApiCallback<UserApi, KtApiBooleanResponse>() {
					@Override
					protected void onSuccess(@NotNull KtApiBooleanResponse value) {
						if (value.getResponseValue()) {
							statusView.setText(requireActivity().getString(R.string.mkp_payment_success));
							statusView.setTextColor(Color.BLUE);
						} else {
							statusView.setText(requireActivity().getString(R.string.mkp_payment_fail));
							statusView.setTextColor(Color.RED);
						}
						// For id T1 the line reads the transaction id label followed by " : T1";
						// the id comes from the method argument, not the response.
						String trId = requireActivity().getString(R.string.text_transaction_id)
								+ " : "
								+ transactionId;
						transactionIdView.setText(trId);
					}

					@Override
					protected void onError(@NotNull APIException error) {

					}

					@Nullable
					@Override
					protected Activity getActivity() {
						return PaymentConfirmationFragment.this.getActivity();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}


					@NotNull
					@Override
					public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(@NotNull UserApi api) {
						return api.checkTransactionStatus(request);
					}

					@Override
					public boolean useStrictValidation() {
						return true;
					}
				});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		statusView = rootView4.findViewById(R.id.status);
		transactionIdView = rootView4.findViewById(R.id.trId);
		Bundle bundle = getArguments();
		// An absent key gives an empty id, which is still sent to the server.
		checkPaymentStatus(bundle.getString("key_transaction_id", ""));
	}

	@Override
	public int getTitleResId() {
		return R.string.csh_mkp_add_payment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container, since the fragment machinery adds the view.
		return rootView4 = inflater.inflate(R.layout.fragment_payment_status, container, false);
	}
}
