/*
 * Shows the payment methods of one account: each row is a PaymentMethodHolder bound with that
 * account id and its method, and built with the activity and fragment passed in. setData replaces
 * the methods and redraws, while the account id stays fixed.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.payment.fragment.PaymentMethodsFragment;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import java.util.List;

import payment.adapter.PaymentMethodHolder;

/**
 * The payment methods of one account; a row opens the top-up screen for that account and method.
 */
public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodHolder> {
    private final Activity activity;
    private final PaymentMethodsFragment fragment;
    /**
     * Fixed for the adapter's lifetime, so a different account needs a new adapter.
     */
    private final int accountId;
    private List<PaymentMethodResponse> methods;

    public PaymentMethodsAdapter(Activity activity, List<PaymentMethodResponse> methods, int accountId,
                                 PaymentMethodsFragment fragment) {
        this.activity = activity;
        this.methods = methods;
        this.accountId = accountId;
        this.fragment = fragment;
    }

    public void setData(List<PaymentMethodResponse> methods) {
        this.methods = methods;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentMethodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentMethodHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.list_item_payment_method, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodHolder holder, int position) {
        // The same accountId goes to every row, paired with that row's method.
        holder.bind(accountId, methods.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setData, gives no rows.
        return methods == null ? 0 : methods.size();
    }
}
