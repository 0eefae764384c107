/*
 * Lists the payment methods handed over in the arguments for one account, with no network call.
 * newInstance packs the account id and the list; initData unpacks them into accountId and methods,
 * builds the adapter with this fragment, and fills it through updateAdapterData, which onRefresh
 * calls again with the same list. showDescription opens a DescriptionDialogFragment for a given
 * text.
 */
package com.solralio.partnersapp.resource.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.payment.dialog.DescriptionDialogFragment;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import adapter.PaymentMethodsAdapter;
import ui.FragmentTransactions;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PaymentMethodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	private SwipeRefreshLayout refreshLayout;
	private PaymentMethodsAdapter methodAdapter;
	private int accountId;
	/**
	 * The list is stored as Serializable, so the list object passed in must implement Serializable
	 * for the cast to hold; initData reads both values back under the same keys.
	 */
	public static PaymentMethodsFragment newInstance(int id, List<PaymentMethodResponse> mList) {
		PaymentMethodsFragment fragment = new PaymentMethodsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("ac_id", id);
		bundle.putSerializable("key_methods_list", (Serializable) mList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		RecyclerView mRecyclerView = rootView.findViewById(R.id.help_item_list);
		FragmentActivity context = getActivity();
		// Without an activity it returns before the refresh layout, arguments and adapter are
		// touched.
		if (getActivity() == null) {
			return;
		}
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

		refreshLayout = rootView.findViewById(R.id.list_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
		Bundle bundle = getArguments();
		// getInt yields 0 when "ac_id" is missing.
		accountId = bundle.getInt("ac_id");
		// Unchecked cast back to the list type stored by newInstance.
		methods = (List<PaymentMethodResponse>) bundle.getSerializable("key_methods_list");
		// The adapter also receives this fragment, which lets it reach public methods such as
		// showDescription.
		methodAdapter = new PaymentMethodsAdapter(context, methods, accountId, this);
		mRecyclerView.setAdapter(methodAdapter);
		updateAdapterData();
	}

	/**
	 * Set only from the arguments in initData; a refresh re-sends this same list rather than
	 * fetching a new one.
	 */
	private List<PaymentMethodResponse> methods;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Public so code holding this fragment can open the description dialog. The transaction is
	 * skipped when the fragment is detached or its activity is finishing.
	 */
	public void showDescription(String description){
		DescriptionDialogFragment dialogFragment = DescriptionDialogFragment.newInstance(description);
		if (getActivity() != null && !getActivity().isFinishing()) {
			FragmentTransactions.addFragment(getActivity().getSupportFragmentManager(), dialogFragment);
		}
	}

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
		return rootView = inflater.inflate(R.layout.fragment_payment_gateway_method, container, false);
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
	 * Stops the spinner and shows the methods again.
	 */
	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(false);
		updateAdapterData();
	}

	/**
	 * Pushes the argument list into the adapter.
	 */
	private void updateAdapterData() {
		methodAdapter.setData(methods);
	}
}
