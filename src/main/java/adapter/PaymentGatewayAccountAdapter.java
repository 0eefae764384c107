/*
 * Lists account types in a RecyclerView, binding each through PaymentAccountHolder together with
 * one shared list of payment methods. setData replaces both lists at once and redraws. Until then
 * the methods list is empty.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.payment.response.AccountTypeResponse;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import java.util.ArrayList;
import java.util.List;

import payment.adapter.PaymentAccountHolder;

/**
 * One row per account type the wallet can be topped up for; each row carries the payment methods
 * offered, which its holder hands to the methods screen.
 */
public class PaymentGatewayAccountAdapter extends RecyclerView.Adapter<PaymentAccountHolder> {
    private final Context context;
    private List<AccountTypeResponse> accountTypes;
    /**
     * Starts empty, so rows bound before setData receive an empty list rather than null.
     */
    private List<PaymentMethodResponse> methods = new ArrayList<>();

    public PaymentGatewayAccountAdapter(Context context, List<AccountTypeResponse> accountTypes) {
        this.context = context;
        this.accountTypes = accountTypes;
    }

    public void setData(List<AccountTypeResponse> accountTypes, List<PaymentMethodResponse> methods) {
        this.accountTypes = accountTypes;
        // Stored as given, null included, and handed to every holder on the next bind.
        this.methods = methods;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentAccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentAccountHolder(context,
                LayoutInflater.from(context).inflate(R.layout.list_item_payment_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentAccountHolder holder, int position) {
        // Every row receives the whole methods list; no per-account subset is chosen here.
        holder.bind(accountTypes.get(position), methods);
    }

    @Override
    public int getItemCount() {
        // A null account list shows no rows.
        return accountTypes == null ? 0 : accountTypes.size();
    }
}
