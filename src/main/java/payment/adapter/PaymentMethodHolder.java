/*
 * Displays one payment method in a list row and reacts to taps on it. The row shows the method's
 * label, an extra-charge note when a payment gateway is allowed, and a description button only
 * when a description exists. Tapping the card opens ChildActivity on the add-payment fragment with
 * the account id and the method, then finishes the current activity. Tapping the description
 * button passes the text to the owning fragment. Both click paths read fields set by bind, so bind
 * must run first.
 */
package payment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.resource.payment.fragment.PaymentMethodsFragment;
import com.solralio.partnersapp.resource.payment.response.PaymentMethodResponse;

import app.constants.Constants;

public class PaymentMethodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Activity activity;
    private PaymentMethodsFragment fragment;
    private int accountId;
    private PaymentMethodResponse method;

    private final TextView nameView, chargeView;
    private final ImageView descriptionButton;

    public PaymentMethodHolder(Activity activity, View itemView, PaymentMethodsFragment fragment) {
        super(itemView);
        this.activity = activity;
        this.fragment = fragment;

        itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.tvName);
        chargeView = itemView.findViewById(R.id.transaction_charge);
        descriptionButton = itemView.findViewById(R.id.description);
        descriptionButton.setOnClickListener(this);
    }

    public void bind(int id, PaymentMethodResponse method) {
        this.accountId = id;
        this.method = method;

        nameView.setText(method.getLabel());
        // The charge text is cleared when no gateway is allowed because RecyclerView reuses
        // holders, and a recycled row would otherwise keep the previous method's note.
        if(this.method.isPaymentGatewayAllowed())
            chargeView.setText(String.format("* %s%% Extra Charge Applicable", method.getTransactionCharge()));
        else chargeView.setText("");

        // INVISIBLE rather than GONE keeps the button's space in the layout, so the row's other
        // views stay where they are.
        if(TextUtils.isEmpty(this.method.getDescription()))
            descriptionButton.setVisibility(View.INVISIBLE);
        else descriptionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case in.dortavel.calculator.R.id.card_view:
                Intent intent = new Intent(activity, ChildActivity.class);
                intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.ADD_PAYMENT_FRAGMENT.getChildFragmentType());
                intent.putExtra("ac_id", accountId );
                intent.putExtra("key_method", (Parcelable) method);
                activity.startActivity(intent);
                // Finishing here takes the method list off the back stack, so going back from the
                // add-payment screen doesn't return to it.
                activity.finish();
                break;
            case R.id.description:
                String description = this.method.getDescription();
                // The description is checked again so the fragment is never asked to show null or
                // empty text.
                if(!TextUtils.isEmpty(description))
                    fragment.showDescription(description);
                break;
        }
    }
}
