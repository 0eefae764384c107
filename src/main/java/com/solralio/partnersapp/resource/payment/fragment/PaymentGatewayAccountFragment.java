/*
 * Lists the account types that can take payments, in a RecyclerView inside a pull-to-refresh
 * layout. initData sets up the list with an empty adapter and calls loadAccounts, which fetches
 * the gateway modes and passes both the account types and the payment methods from the response to
 * the adapter; onRefresh repeats the load.
 */
package com.solralio.partnersapp.resource.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.payment.response.PaymentGatewayAccountResponse;

import adapter.PaymentGatewayAccountAdapter;
import app.remote.api.UserApi;
import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class PaymentGatewayAccountFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Created empty in initData and refilled by each successful load.
	 */
	private PaymentGatewayAccountAdapter accountAdapter;
	private SwipeRefreshLayout refreshLayout;


	/**
	 * Shows progress, requests the payment gateway modes and hides progress in onComplete. Unlike
	 * the other requests in this package it does not override useStrictValidation, so the
	 * ApiCallback default applies.
	 */
	private void loadAccounts() {
		showProgress();
		new UserModuleService<UserApi, PaymentGatewayAccountResponse>(UserApi.class, getActivity())
				.execute(new ApiCallback<UserApi, PaymentGatewayAccountResponse>() {
					@Override
					protected void onSuccess(@NotNull PaymentGatewayAccountResponse value) {
						// A null account type list leaves the adapter as it was, keeping the
						// previous rows.
						if (value.getAccountTypeResponses() != null) {
							accountAdapter.setData(value.getAccountTypeResponses(), value.getPaymentMethodResponses());
						}
					}

					@Override
					protected void onError(@NotNull APIException error) {

					}

					@Nullable
					@Override
					protected Activity getActivity() {
						return PaymentGatewayAccountFragment.this.getActivity();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}

					@NotNull
					@Override
					public Deferred<Response<PaymentGatewayAccountResponse>> getAPIAsync(@NotNull UserApi api) {
						return api.getPaymentGatewayMode();
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// rootView is the inherited field that createContentView assigns, so the lookups here rely
		// on it being set first.
		RecyclerView mRecyclerView = rootView.findViewById(R.id.help_item_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		refreshLayout = rootView.findViewById(R.id.list_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
		// The adapter starts with an empty list so the RecyclerView has an adapter before the
		// first response arrives.
		accountAdapter = new PaymentGatewayAccountAdapter(getActivity(), new ArrayList<>());
		mRecyclerView.setAdapter(accountAdapter);
		loadAccounts();
	}

	/**
	 * The fragment asks for an options menu in onCreate but adds no items here.
	 */
	@Override
	public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getTitleResId() {
		return R.string.title_payment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView = inflater.inflate(R.layout.fragment_payment_gateway_mode, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Pull-to-refresh stops the spinner and loads the accounts again.
	 */
	@Override
	public void onRefresh() {
		// The swipe spinner is cleared at once; loadAccounts shows its own progress for the
		// reload.
		refreshLayout.setRefreshing(false);
		loadAccounts();
	}
}
