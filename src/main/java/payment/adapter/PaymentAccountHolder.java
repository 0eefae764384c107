/*
 * Shows one account type's label in a list row and, when the row is tapped, opens the payment
 * methods screen for that type. bind stores the type and its method list for onClick to read, so a
 * click before bind would find no account type. The list travels as a Serializable extra under
 * "key_methods_list", and the type's id goes under "ac_id".
 */
package payment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.payment.activity.PaymentMethodsActivity;
import com.solralio.partnersapp.resource.payment.response.AccountTypeResponse;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import java.io.Serializable;
import java.util.List;

public class PaymentAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context;
    private List<PaymentMethodResponse> methods;
    private AccountTypeResponse accountType;

    private final TextView nameView;

    public PaymentAccountHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.tvName);
    }

    public void bind(AccountTypeResponse type, List<PaymentMethodResponse> list) {
        this.accountType = type;
        this.methods = list;

        nameView.setText(type.getLabel());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PaymentMethodsActivity.class);
        intent.putExtra("ac_id", accountType.getId());
        // The cast only compiles the extra; at run time it fails unless the bound list's class
        // implements Serializable.
        intent.putExtra("key_methods_list", (Serializable)methods);
        context.startActivity(intent);
    }
}
