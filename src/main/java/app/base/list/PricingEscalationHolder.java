/*
 * Binds one pricing escalation row: the same fields as a normal escalation row plus a formatted
 * amount. The resolve and mark-priority buttons are shown according to the list type given at
 * construction, and the serial number, divider and header are tinted by priority. initViews looks
 * up the views and keeps the context that binding, launching and colour lookups share. One onClick
 * serves both buttons and the container and sends a click analytics event for each before acting:
 * it opens the deal screen, starts the resolve screen for a result, or confirms and then hands the
 * item id to the fragment's drawer host.
 */
package app.base.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import com.solralio.partnersapp.app.base.holder.BaseViewHolder;
import app.constants.Constants.ChildFragmentType;
import app.constants.Constants.IntentKey;
import app.constants.Constants.RequestCode;
import app.constants.Constants.ResolutionFilter;
import com.solralio.partnersapp.app.fragment.DrawerHost;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationListFragment;
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;
import ui.DialogActionListener;
import ui.DialogHelper;

import java.io.Serializable;

public class PricingEscalationHolder extends BaseViewHolder<EscalationResponse> implements View.OnClickListener {

    private TextView headerView;
    private TextView serialNumberView;
    private TextView priceView;
    private TextView remarkView;
    private View dividerView;
    private View containerView;
    private Button resolveButton;
    private Button markPriorityButton;
    private TextView requestDateView;
    private TextView statusView;
    private TextView dealStatusView;

    private Context context;
    /**
     * Supplies the drawer host that markPriority sends the priority request through.
     */
    private EscalationListFragment fragment;
    /**
     * Decides which buttons bindData shows and is appended to the deal-open analytics label.
     */
    private ResolutionFilter listType;
    private TextView partnerNameView;

    public PricingEscalationHolder(View itemView, EscalationListFragment fragment, ResolutionFilter listType) {
        super(itemView);
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    protected void initViews(View root) {
        // Stored for intents, settings and colour lookups; openResolveScreen casts it to Activity,
        // so the row needs an Activity context or that cast throws.
        this.context = root.getContext();
        containerView = root.findViewById(R.id.widget_service_no_container);
        partnerNameView =  root.findViewById(R.id.tv_partner_name);
        serialNumberView = root.findViewById(R.id.tv_service_no);
        dividerView = root.findViewById(com.dortavel.logistics3p.R.id.divider);
        requestDateView =  root.findViewById(R.id.date_time);
        remarkView = root.findViewById(R.id.tv_remark);
        priceView = root.findViewById(R.id.tv_price);
        headerView = root.findViewById(R.id.tv_header);
        statusView = root.findViewById(R.id.tv_status);
        dealStatusView = root.findViewById(R.id.tv_deal_status);
        resolveButton = root.findViewById(R.id.btnResolve);
        resolveButton.setOnClickListener(this);
        markPriorityButton = root.findViewById(R.id.btnMarkPriority);
        markPriorityButton.setOnClickListener(this);
        // The holder listens to both buttons and the container; onClick separates them by view id.
        containerView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        serialNumberView.setText(String.valueOf(item.getSerialNumber()));
        partnerNameView.setText(item.getPartnerName());
        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        // The 24-hour preference is read on each bind, so rows follow a changed setting as they
        // are rebound.
        requestDateView.setText(appSettings.is24HourFormat()  ? item.get24HrRequestDate() : item.getRequestDate());
        // If the remark or title is a null object, String.valueOf shows the text "null" instead of
        // throwing.
        remarkView.setText(String.valueOf(item.getRemark()));
        headerView.setText(String.valueOf(item.getTitle()));
        // The item formats its own amount, and the result is shown as text.
        priceView.setText(String.valueOf(item.getFormattedPrice(item.getAmount())));

        /** manage visibility of resolve button **/
        if (listType.getType().equalsIgnoreCase(ResolutionFilter.TO_BE_RESOLVE.getType())) {
            resolveButton.setVisibility(View.VISIBLE);
        } else {
            resolveButton.setVisibility(View.GONE);
        }
        statusView.setText(item.getStatus());
        dealStatusView.setText(item.getDealStatus());

        /* manage visibility of priority button */
        if (listType.getType().equalsIgnoreCase(ResolutionFilter.MARKED_BY_ME.getType())) {
            // On the marked-by-me list the button shows when the status is null or "pending" in
            // any case; for example "Pending" shows it and "Closed" hides it.
            if (item.getStatus()!=null && !item.getStatus().equalsIgnoreCase("pending")){
                markPriorityButton.setVisibility(View.GONE);
            }

            else {
                markPriorityButton.setVisibility(View.VISIBLE);
            }

        } else {
            markPriorityButton.setVisibility(View.GONE);
        }

        /* sets colors according to the escalation priority */
        applyPriorityColor(item);
    }

    /**
     * Sends the deal id, an escalation flag and the deal fragment type to ChildActivity;
     * startActivity means no result returns.
     */
    protected void openDealScreen(int id) {
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtra(IntentKey.DEAL_ID.getIntentKeys(), id);
        intent.putExtra(IntentKey.IS_ESCALATION.getIntentKeys(), true);
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMarkPriority:
                /**
                 * should show dialog to mark priority
                 */
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_mark_priority_clicked));

                DialogHelper.showCancelableConfirmDialog(v.getContext(),v.getContext().getString(R.string.text_confirm),
                        v.getContext().getString(R.string.alert_are_you_sure),v.getContext().getString(R.string.csh_mkp_yes), true,
                        v.getContext().getString(R.string.csh_mkp_no),
                        new DialogActionListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // The dialog stays open here; markPriority closes it only after
                                // the host reports success.
                                markPriority(dialog);
                            }
                        }, false);
                break;
            case R.id.btnResolve:
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_resplve_button_clicked));

                openResolveScreen();
                break;

            case R.id.widget_service_no_container:
                // Logged before the deal screen starts, with the list type string appended to the
                // fixed label.
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE,
                        "Deal Open "+listType.getType());
                openDealScreen(item.getDealId());
                break;
        }
    }

    /**
     * mark priority
     *
     * @param dialog dialog dismissed once the priority is marked
     */
    private void markPriority(DialogInterface dialog) {
        // If the fragment has no drawer host, no request is made and the dialog remains open.
        DrawerHost host = fragment.getDrawerHost();
        if (host != null) {
            host.setEscalationPriority(item.getId(), new EscalationActionListener() {
                @Override
                public void onSuccess() {
                    // Failure and completion are ignored, so only success closes the dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void openResolveScreen(){
        Intent intent = new Intent(context, ChildActivity.class);
        // Sends the whole item and its adapter position, which is RecyclerView.NO_POSITION if the
        // row is no longer laid out. The RESOLVE_ESCALATION request code lets the hosting
        // Activity's onActivityResult identify the reply.
        intent.putExtra(IntentKey.ESCALATION_RESPONSE.getIntentKeys(), (Serializable) item);
        intent.putExtra(IntentKey.ITEM_POSITION.getIntentKeys(), getAdapterPosition());
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.ESCALATION_RESOLVE_FRAGMENT.getChildFragmentType());
        ((Activity) context).startActivityForResult(intent, RequestCode.RESOLVE_ESCALATION.getRequestCode());
    }

    private void applyPriorityColor(EscalationResponse response){
        // Brand blue is the starting colour, so any priority without a case keeps it, and LOW sets
        // the same blue; for example MEDIUM tints all three views with color_priority_medium.
        int color = context.getResources().getColor(R.color.brand_blue);
        switch (response.getPriority()){
            case PENDING:
                color = context.getResources().getColor(R.color.color_priority_pending);
                break;
            case HIGH:
                color = context.getResources().getColor(R.color.color_priority_high);
                break;

            case MEDIUM:
                color = context.getResources().getColor(R.color.color_priority_medium);
                break;

            case LOW:
                color = context.getResources().getColor(R.color.brand_blue);
                break;
        }

        // Views are null-checked, so a layout lacking one of them is tinted only where the views
        // exist.
        if (serialNumberView !=null)
            serialNumberView.setTextColor(color);
        if (dividerView != null)
            dividerView.setBackgroundColor(color);
        if (headerView !=null)
            headerView.setTextColor(color);
    }
}
