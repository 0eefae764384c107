/*
 * Binds one escalation row of a list: it fills text views from an EscalationResponse, shows the
 * resolve and mark-priority buttons according to the list type the holder was built with, and
 * tints the serial number, divider and header by priority. initViews looks up the views and stores
 * the context that bindData, the click handler and the screen launchers then share. Clicks go
 * through one onClick: the container opens the deal screen, the resolve button starts the resolve
 * screen for a result, and the priority button asks for confirmation before handing the item id to
 * the fragment's drawer host.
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

public class EscalationItemHolder extends BaseViewHolder<EscalationResponse> implements View.OnClickListener {
    private TextView headerView;
    private TextView serialNumberView;
    private TextView remarkView;
    private View dividerView;
    private Button resolveButton;
    private Button markPriorityButton;
    private TextView requestDateView;
    private TextView statusView;
    private TextView partnerNameView;
    private TextView dealStatusView;
    private Context context;
    /**
     * Supplies the drawer host that markPriority sends the priority request through.
     */
    private EscalationListFragment fragment;
    /**
     * Fixed for the holder's life; its type string decides which buttons bindData shows and is
     * appended to the deal-open analytics label.
     */
    private ResolutionFilter listType;

    public EscalationItemHolder(View itemView, EscalationListFragment fragment, ResolutionFilter listType) {
        super(itemView);
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    protected void initViews(View root) {
        // Kept for intents, settings lookups and colour reads; openResolveScreen casts it to
        // Activity, so the row must be inflated from an Activity context or that cast throws.
        this.context = root.getContext();
        View containerView = root.findViewById(R.id.widget_service_no_container);
        serialNumberView = root.findViewById(R.id.tv_service_no);
        partnerNameView = root.findViewById(R.id.tv_partner_name);
        dividerView = root.findViewById(com.dortavel.logistics3p.R.id.divider);
        remarkView = root.findViewById(R.id.tv_remark);
        requestDateView = root.findViewById(R.id.date_time);
        headerView = root.findViewById(R.id.tv_header);
        statusView = root.findViewById(R.id.tv_status);
        dealStatusView = root.findViewById(R.id.tv_deal_status);
        resolveButton = root.findViewById(R.id.btnResolve);
        // This holder is the single listener for both buttons and the container; onClick tells
        // them apart by view id.
        resolveButton.setOnClickListener(this);
        markPriorityButton = root.findViewById(R.id.btnMarkPriority);
        markPriorityButton.setOnClickListener(this);
        containerView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        serialNumberView.setText(String.valueOf(item.getSerialNumber()));
        partnerNameView.setText(item.getPartnerName());
        // If the remark or title is a null object, String.valueOf shows the text "null" instead of
        // throwing.
        remarkView.setText(String.valueOf(item.getRemark()));
        headerView.setText(String.valueOf(item.getTitle()));

        /** sets 24 hr time format based on preference **/
        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        // The preference is read on every bind, so a change to the 24-hour setting shows on rows
        // as they are rebound.
        requestDateView.setText(appSettings.is24HourFormat()  ? item.get24HrRequestDate() : item.getRequestDate());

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
            // On the marked-by-me list the button stays visible while the status is null or equals
            // "pending" in any case; for example "PENDING" shows it and "Resolved" hides it.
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
     * Opens the deal in ChildActivity with the deal id, an escalation flag and the deal fragment
     * type; it uses startActivity, so no result comes back.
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
                                // The dialog is not dismissed here; markPriority dismisses it only
                                // when the host reports success.
                                markPriority(dialog);
                            }
                        }, false);
                break;
            case R.id.btnResolve:
                openResolveScreen();
                break;

            case R.id.widget_service_no_container:
                openDealScreen(item.getDealId());
                // The analytics label joins the fixed "Deal Open " prefix with this holder's list
                // type string.
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                        AnalyticsConstants.AnalyticsCategory.NONE,
                        "Deal Open "+listType.getType());
                break;
        }
    }

    /**
     * mark priority
     *
     * @param dialog dialog dismissed once the priority is marked
     */
    private void markPriority(DialogInterface dialog) {
        // With no drawer host nothing is sent and the confirm dialog stays open.
        DrawerHost host = fragment.getDrawerHost();
        if (host != null) {
            host.setEscalationPriority(item.getId(), new EscalationActionListener() {
                @Override
                public void onSuccess() {
                    // Dismissal is the only reaction to the outcome; on failure or completion the
                    // dialog is left open.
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
        // The whole item and its adapter position go to the resolve fragment; the position is
        // RecyclerView.NO_POSITION if the row is no longer laid out. The RESOLVE_ESCALATION
        // request code lets the hosting Activity's onActivityResult recognise the reply.
        intent.putExtra(IntentKey.ESCALATION_RESPONSE.getIntentKeys(), (Serializable) item);
        intent.putExtra(IntentKey.ITEM_POSITION.getIntentKeys(), getAdapterPosition());
        intent.putExtra(IntentKey.CHILD_FRAGMENT.getIntentKeys(), ChildFragmentType.ESCALATION_RESOLVE_FRAGMENT.getChildFragmentType());
        ((Activity) context).startActivityForResult(intent, RequestCode.RESOLVE_ESCALATION.getRequestCode());
    }

    private void applyPriorityColor(EscalationResponse response){
        // Starts at brand blue, so any priority without a case keeps that colour, and LOW maps to
        // the same blue; for example HIGH tints all three views with color_priority_high.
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

        // Each view is null-checked, so a layout lacking one of them is tinted only where the
        // views exist.
        if (serialNumberView !=null)
            serialNumberView.setTextColor(color);
        if (dividerView != null)
            dividerView.setBackgroundColor(color);
        if (headerView !=null)
            headerView.setTextColor(color);
    }
}
