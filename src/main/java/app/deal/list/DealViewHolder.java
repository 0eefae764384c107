/*
 * Binds one deal row of a RecyclerView list, showing or hiding parts of the row by the list's deal
 * status and the viewer's role, both fixed when the holder is built. The constructor calls
 * findViews, which looks up only the views that status needs and wires the listeners. bind then
 * stores the DealResponse in the deal field and fills those views; the click, long-click and
 * selection handlers read that field later. A tap either adds the deal to the shared adapter's
 * multi-selection, opens a price dialog, or starts ChildActivity with the deal id; for available
 * deals it also writes a per-user "seen" timestamp that bind reads back to hide the new-deal icon.
 */
package app.deal.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DealListAdapter;

import com.ocpsoft.pretty.time.PrettyTime;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import app.prefs.AppConfig;
import app.constants.Constants;
import app.melvirio.MelviRioDialog;
import com.solralio.partnersapp.app.util.AlertStyle;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.ClipboardUtils;
import com.solralio.partnersapp.app.util.MessageDialogs;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import ui.ImageRequest;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Serves as click listener for the whole row and the price widget, and as long-click listener only
 * when setupClickListeners finds a dealer account.
 */
public class DealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,View.OnLongClickListener{

    private TextView titleView;
    private TextView creditsView;
    private TextView priceView;
    private TextView dealerNameView;
    private TextView agentNameView;
    private TextView cityView;
    private TextView createDateView;
    private TextView pincodeView;
    private TextView serviceNumberView;
    private ImageView copyServiceNumberIcon;
    private TextView pickupDateView;
    private LinearLayout dealerAgentContainer;
    private LinearLayout widgetPriceContainer;
    private LinearLayout dealerNameContainer;
    private LinearLayout agentNameContainer;
    private ImageView newDealIcon;

    private TextView fullNameView;
    private TextView mobileView;
    private TextView pickupTimeView;
    private TextView discountedCreditsView;
    private PrettyTime prettyTime;
    private TextView paymentModeView;
    private TextView multiLeadIcon;
    private View rescheduleStatusIcon;
    /**
     * Set by bind and null until the first bind; the handlers act on whichever deal was bound last
     * to this recycled holder.
     */
    private DealResponse deal;

    private View itemView;
    private ImageView dealImageView;
    private ImageView finalCreditsIcon;
    private View divider;
    /**
     * Looked up only for AVAILABLE and IN_PROGRESS lists, so it is null for every other status.
     */
    private View selectOverlay;
    private Context context;
    private DealListAdapter adapter;
    /**
     * List status for this holder; it decides which views findViews looks up, so every later use
     * must match those same conditions.
     */
    private Constants.DealStatus status;
    private Constants.UserRole accountType;
    private TextView gradeView;
    private View gradeContainer;
    /**
     * Boxed so it can stay null when no cached functionality list exists; bind treats null as
     * "hide grade".
     */
    private Boolean showGrade;
    private View rescheduledDivider;
    private TextView rescheduledMarker;
    /**
     * Looked up only outside AVAILABLE lists, together with the dealer and agent name views.
     */
    private View dealerDivider;

    /**
     * status, accountType and context are stored before findViews runs, because its lookups and
     * listener setup depend on them.
     */
    public DealViewHolder(Context context, View itemView, Constants.DealStatus status, Constants.UserRole accountType, DealListAdapter adapter) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.itemView = itemView;
        this.status = status;
        this.accountType = accountType;
        this.context = context;
        this.adapter = adapter;
        findViews();
    }


    /**
     * Shows the agent container and its name only when the name is not blank; the returned flag
     * lets callers decide on the shared dealer/agent row.
     */
    private boolean bindAgentName() {
        if (!AppUtils.isBlank(deal.getAgentName())) {
            agentNameContainer.setVisibility(View.VISIBLE);
            agentNameView.setText(deal.getAgentName());
            return true;
        } else {
            agentNameContainer.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean bindDealerName() {
        if (!AppUtils.isBlank(deal.getDealerName())) {
            dealerNameContainer.setVisibility(View.VISIBLE);
            dealerNameView.setText(deal.getDealerName());
            return true;
        } else {
            dealerNameContainer.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Skipped for AVAILABLE lists, where the dealer and agent views were never looked up. Managers
     * and senior managers share one branch: both names and the service number. Agents see neither
     * names nor service number. Dealers see only the agent name, and the service number only in
     * LOCKED lists. Any other role changes nothing.
     */
    private void updateAccountVisibility() {
        if (!Constants.DealStatus.AVAILABLE.equals(status)) {
            switch (this.accountType) {
                case MANAGER_TYPE:
                case SR_MANAGER_TYPE: {
                    showDealerAndAgentRow();
                    serviceNumberView.setVisibility(View.VISIBLE);
                    copyServiceNumberIcon.setVisibility(View.VISIBLE);
                    serviceNumberView.setText(deal.getServiceNo());
                }
                break;
                case AGENT_TYPE: {
                    serviceNumberView.setVisibility(View.GONE);
                    copyServiceNumberIcon.setVisibility(View.GONE);
                    dealerDivider.setVisibility(View.GONE);
                    dealerNameContainer.setVisibility(View.GONE);
                    agentNameContainer.setVisibility(View.GONE);
                }
                break;
                case DEALER_TYPE: {
                    dealerNameContainer.setVisibility(View.GONE);
                    showDealerAgentRow();
                    if (Constants.DealStatus.LOCKED.equals(status)) {
                        serviceNumberView.setVisibility(View.VISIBLE);
                        copyServiceNumberIcon.setVisibility(View.VISIBLE);
                        serviceNumberView.setText(deal.getServiceNo());
                    }
                }
                break;
            }
        }
    }


    /**
     * Compares calendar dates against now plus or minus one day. Example: a pickup tomorrow at
     * 14:05 with the 12-hour setting gives the tomorrow_at string followed directly by "02:05PM".
     * No separator is added, so any spacing must come from the string resources. Other days use
     * DealResponse's date formatters.
     */
    private String formatScheduledTime(DateTime scheduledDate) {
        DateTime todayTime = new DateTime();
        DateTime yesterdayDateTime = todayTime.minusDays(1);
        DateTime tomorrowDateTime = todayTime.plusDays(1);

        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        DateTimeFormatter dateTimeFormatter;
        if (appSettings.is24HourFormat()) {
            dateTimeFormatter = DateTimeFormat.forPattern("HH:mm");
        } else {
            dateTimeFormatter = DateTimeFormat.forPattern("hh:mma");
        }
        if (scheduledDate.toLocalDate().equals(todayTime.toLocalDate())) {
            return context.getString(R.string.text_todat_at) + dateTimeFormatter.print(scheduledDate);
        } else if (scheduledDate.toLocalDate().equals(yesterdayDateTime.toLocalDate())) {
            return context.getString(R.string.yesterday_at) + dateTimeFormatter.print(scheduledDate);
        } else if (scheduledDate.toLocalDate().equals(tomorrowDateTime.toLocalDate())) {
            return context.getString(R.string.tomorrow_at) + dateTimeFormatter.print(scheduledDate);
        } else {
            return context.getString(R.string.text_at) + (appSettings.is24HourFormat() ? deal.get24HrFormattedDate(scheduledDate) : deal.getFormattedDate(scheduledDate));
        }

    }


    /**
     * Flips the flag instead of always setting it, so a second overlay tap deselects; the adapter
     * is told before it redraws every row.
     */
    private void toggleSelection(View view) {
        deal.setSelected(!deal.isSelected());
        adapter.onSelectionChanged();
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns without doing anything when no context is held; the extras carry the deal id and the
     * deal child-fragment type for ChildActivity.
     */
    private void openDealDetails(int dealId) {
         if (this.context == null) {
            return;
        }

        Intent childActivityIntent = new Intent(this.context, ChildActivity.class);
        childActivityIntent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        childActivityIntent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        this.context.startActivity(childActivityIntent);
    }

    /**
     * The price container also routes to onClick, where its view id picks the dialog path. The
     * long-click listener is added only when the stored account type string equals the dealer
     * account name; the null check covers an unset value.
     */
    private void setupClickListeners() {
        widgetPriceContainer.setOnClickListener(this);

        String userType = AppConfig.getInstance().getString("ps_account_type");
        if (userType != null && userType.equals(Constants.UserRole.DEALER_TYPE.getAccountName())) {
            this.itemView.setOnLongClickListener(this);
        }
    }

    /**
     * COD uses the cash background, while BANK and VOUCHER share the wallet background and differ
     * only in label. Any other mode leaves whatever a recycled row showed before, and a null mode
     * makes the enum switch throw NullPointerException.
     */
    private void bindPaymentMode() {
        switch (deal.getPaymentMode()) {
            case COD:
                paymentModeView.setBackgroundDrawable(MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_cash));
                paymentModeView.setText(context.getString(R.string.csh_mkp_cash));
                break;
            case BANK:
                paymentModeView.setBackgroundDrawable(MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeView.setText(context.getString(R.string.tab_title_wallet_transaction));
                break;
            case VOUCHER:
                paymentModeView.setBackgroundDrawable(MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeView.setText(context.getString(R.string.csh_mkp_voucher));
                break;

        }
    }

    /**
     * Starts from brand_blue, so any priority not listed, like LOW, ends up blue. The null checks
     * let layouts without some of these views still bind.
     */
    private void bindPriorityColor() {
        int color = context.getResources().getColor(R.color.brand_blue);
        switch (deal.getPriority()) {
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

        if (titleView != null) {
            titleView.setTextColor(color);
        }
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
        if (priceView != null) {
            priceView.setTextColor(color);
        }
        if (creditsView != null) {
            creditsView.setBackgroundColor(color);
        }
    }

    /**
     * SR_MANAGER_TYPE has no case, so for it the icon keeps its layout or recycled visibility.
     */
    private void bindCreditsIcon() {
        switch (accountType) {
            case MANAGER_TYPE:
                finalCreditsIcon.setVisibility(View.VISIBLE);
                break;
            case DEALER_TYPE:
                finalCreditsIcon.setVisibility(View.VISIBLE);
                break;
            case AGENT_TYPE:
                finalCreditsIcon.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Rows are filled only after show is called, in this order.
     */
    private void showDealDialog() {
        MelviRioDialog dealDialog = new MelviRioDialog(context, deal);
        dealDialog.show();
        dealDialog.populateRows();
    }


    /**
     * Only managers and dealers get the dialog; senior managers and agents make the tap a no-op.
     */
    private void showDealDialogIfAllowed() {
        switch (accountType) {
            case MANAGER_TYPE:
                showDealDialog();
                break;
            case SR_MANAGER_TYPE:
                break;
            case DEALER_TYPE:
                showDealDialog();
                break;
            case AGENT_TYPE:
                break;
        }
    }

    /**
     * Dealer path: only the agent name decides. Without it the divider turns INVISIBLE and keeps
     * its space, and the container's visibility is left unchanged.
     */
    private void showDealerAgentRow() {
        if (bindAgentName()) {
            dealerAgentContainer.setVisibility(View.VISIBLE);
            dealerDivider.setVisibility(View.VISIBLE);
        } else {
            dealerDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both binders run first, without short-circuiting, so each container is shown or hidden
     * before the row is decided; either name is enough to show it.
     */
    private void showDealerAndAgentRow() {
        boolean dealerNamePresent = bindDealerName();
        boolean agentNamePresent = bindAgentName();
        if (dealerNamePresent || agentNamePresent) {
            dealerAgentContainer.setVisibility(View.VISIBLE);
            dealerDivider.setVisibility(View.VISIBLE);
        } else {
            dealerDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each branch below checks the same status conditions findViews used, so it only touches views
     * that were looked up.
     */
    public void bind(DealResponse dealResponse) {
        deal = dealResponse;
        titleView.setText(dealResponse.getTitle());
        priceView.setText(dealResponse.getFormattedPrice(dealResponse.getQuotedPrice()));
        // With a non-zero discount, discountedCreditsView shows getFinalCredits and creditsView
        // shows getDiscountedCredits padded with spaces, struck through at half opacity. Example:
        // 50 discounted and 40 final show "40" next to a struck " 50 ".
        if(Constants.DealStatus.AVAILABLE.equals(status)){
            if(deal.getDiscountedCredits()!=0) {
                discountedCreditsView.setVisibility(View.VISIBLE);
                discountedCreditsView.setText(String.valueOf(dealResponse.getFinalCredits()));
                creditsView.setText(" "+String.valueOf(dealResponse.getDiscountedCredits() +" "));
                creditsView.setPaintFlags(creditsView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                creditsView.setAlpha(0.5f);
            }else{
                discountedCreditsView.setVisibility(View.GONE);
                creditsView.setText(String.valueOf(dealResponse.getFinalCredits()));
                // Clearing the strike flag and restoring full opacity undoes styling a recycled
                // holder may carry from a discounted deal.
                creditsView.setPaintFlags(creditsView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                creditsView.setAlpha(1.0f);
            }
        }else{
            creditsView.setText(String.valueOf(dealResponse.getFinalCredits()));
        }
        bindCreditsIcon();
        // A null address leaves city and pincode from the previous deal bound here.
        if (dealResponse.getAddress() != null) {
            cityView.setText(dealResponse.getAddress().getCity());
            pincodeView.setText(dealResponse.getAddress().getFormattedPincode());
        }


        if (Constants.DealStatus.AVAILABLE.equals(status) ||
                Constants.DealStatus.IN_PROGRESS.equals(status)) {
            if (selectOverlay != null) {
                selectOverlay.setVisibility(dealResponse.isSelected() ? View.VISIBLE : View.GONE);
                selectOverlay.setFocusable(false);
                // Overlay visibility follows the deal's selected flag, and a tap on the overlay
                // toggles it; the listener is set again on every bind.
                selectOverlay.setOnClickListener(view -> toggleSelection(view));
            }
        }


        // A blank image name or base URL falls back to the default drawable; otherwise the URL is
        // base + "/" + image, with the default drawable as placeholder. Any loading exception is
        // ignored so the rest of the row still binds.
        String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");

        if (AppUtils.isBlank(dealResponse.getImage()) || AppUtils.isBlank(baseUrl)) {
            try {
                ImageRequest.fromResource(R.drawable.default_image).into(dealImageView);
            } catch (Exception e) {

            }
        } else {
            try {
                String url = baseUrl + "/" + dealResponse.getImage();
                ImageRequest.fromUrl(url).placeholder(R.drawable.default_image).into(dealImageView);
            } catch (Exception e) {

            }
        }

        // A deal stays marked as new until this user has opened it
        if (Constants.DealStatus.AVAILABLE.equals(status)) {
            // Key is deal id, then user id, then "~", with no separator: deal 12 and user 7 give
            // "127~". A stored value of 0 shows the new icon; onClick writes a timestamp under
            // this same key.
            String key = String.valueOf(dealResponse.getId()) + String.valueOf(AppConfig.getInstance().getInt("ps_user_id")) + "~";
            long counter = AppConfig.getInstance().getLong(key);
            if (counter == 0) {
                newDealIcon.setVisibility(View.VISIBLE);
            } else {
                newDealIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Creation time is shown as relative text from PrettyTime; the setting only toggles
        // visibility, and the text is set either way.
        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.FAIL.equals(status) || Constants.DealStatus.OPEN.equals(status)) {
            String strDate = prettyTime.format(new Date(dealResponse.getCreated_at().getMillis()));
            createDateView.setText(strDate);
            if (AppSettings.Companion.getInstance(context).isCreatedDateVisible()) {
                createDateView.setVisibility(View.VISIBLE);
            } else {
                createDateView.setVisibility(View.GONE);
            }

        }
        // Pickup is prefixed with the text_pickup string; pickupDateView may be missing from the
        // layout, so it is null-checked.
        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.OPEN.equals(status) || Constants.DealStatus.LOCKED.equals(status)) {
            if (pickupDateView != null) {
                String text = context.getString(R.string.text_pickup) + formatScheduledTime(dealResponse.getScheduledPickupDatetime());
                pickupDateView.setText(text);
                pickupDateView.setVisibility(View.VISIBLE);
            }

        }

        // Customer name, mobile and pickup time apply only outside these four statuses. findViews
        // also looks them up for LOCKED, but they are not filled here.
        if (!Constants.DealStatus.AVAILABLE.equals(status) &&
                !Constants.DealStatus.FAIL.equals(status) &&
                !Constants.DealStatus.OPEN.equals(status) &&
                !Constants.DealStatus.LOCKED.equals(status)) {
            fullNameView.setText(dealResponse.getFullName());
            mobileView.setText(dealResponse.getMobile());
            AppSettings appSettings = AppSettings.Companion.getInstance(mobileView.getContext());
            // Uses the mobile view's own context for the setting, then one of DealResponse's two
            // formatters.
            String pickupTime = appSettings.is24HourFormat() ? dealResponse.get24HrFormattedDate(dealResponse.getScheduledPickupDatetime()) : dealResponse.getFormattedDate(dealResponse.getScheduledPickupDatetime());

            pickupTimeView.setText(pickupTime);

        }
        // Order matters: updateAccountVisibility may show dealerDivider, and the rescheduled block
        // further down can hide it again.
        bindPriorityColor();
        updateAccountVisibility();
        bindPaymentMode();

        // Same condition as the multi_lead_icon lookup, so the icon exists only for managers
        // viewing OPEN lists.
        if (Constants.DealStatus.OPEN.equals(status) &&
                accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
            if (multiLeadIcon != null) {
                if (dealResponse.isMultiLead()) {
                    multiLeadIcon.setVisibility(View.VISIBLE);
                } else {
                    multiLeadIcon.setVisibility(View.GONE);
                }
            }
        }



        // Status is compared by value string, ignoring case; the icon stays visible until the
        // reschedule is approved.
        if (rescheduleStatusIcon != null && status.getValue().equalsIgnoreCase(Constants.DealStatus.IN_PROGRESS.getValue())) {
            if (dealResponse.isRescheduleApproved()) {
                rescheduleStatusIcon.setVisibility(View.GONE);
            } else {
                rescheduleStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        // Grade shows only when the feature flag is true and the grade is non-empty; otherwise any
        // present container is hidden.
        if (gradeContainer != null
                && showGrade != null && showGrade
                && !TextUtils.isEmpty(dealResponse.getGrade())) {

            gradeContainer.setVisibility(View.VISIBLE);
            gradeView.setText(dealResponse.getGrade());

        } else if (gradeContainer != null) {
            gradeContainer.setVisibility(View.GONE);
        }

        // Runs after updateAccountVisibility, so for rescheduled deals dealerDivider ends up GONE
        // even if the account rules showed it.
        if (rescheduledMarker != null
                && rescheduledDivider != null) {
            if (dealResponse.isRescheduled()) {
                if (dealerDivider != null) {
                    dealerDivider.setVisibility(View.GONE);
                }
                rescheduledMarker.setVisibility(View.VISIBLE);
                rescheduledDivider.setVisibility(View.VISIBLE);
            } else {
                rescheduledMarker.setVisibility(View.GONE);
                rescheduledDivider.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Every lookup here is conditional, so views for sections the status does not use stay null,
     * and bind must guard or match the same conditions. The divider and paymentMode ids come from
     * a different R class.
     */
    public void findViews() {
        prettyTime = new PrettyTime();
        titleView =  itemView.findViewById(R.id.liAvailableDealsModel);
        creditsView =  itemView.findViewById(R.id.dealCredits);
        discountedCreditsView =  itemView.findViewById(R.id.dealDiscountedCredits);
        priceView =  itemView.findViewById(R.id.dealPrice);
        cityView =  itemView.findViewById(R.id.liDealCity);
        pincodeView =  itemView.findViewById(R.id.liDealPincode);
        serviceNumberView =  itemView.findViewById(R.id.serviceNo);
        copyServiceNumberIcon =  itemView.findViewById(R.id.copyServiceNumberIV);
        dealImageView =  itemView.findViewById(R.id.dealImage);
        newDealIcon =  itemView.findViewById(R.id.newDeal);
        finalCreditsIcon =  itemView.findViewById(R.id.finalCreditsDetails);
        widgetPriceContainer =  itemView.findViewById(R.id.widgetPrice);
        dealerAgentContainer =  itemView.findViewById(R.id.dealerAgentContainer);
        divider =  itemView.findViewById(com.dortavel.logistics3p.R.id.divider);
        paymentModeView =  itemView.findViewById(com.dortavel.logistics3p.R.id.paymentMode);
        rescheduleStatusIcon = itemView.findViewById(R.id.reschedule_status_icon);
        gradeView =  itemView.findViewById(R.id.grade);
        gradeContainer =  itemView.findViewById(R.id.gradeContainer);
        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.IN_PROGRESS.equals(status)) {
            selectOverlay =  itemView.findViewById(R.id.selectOverlay);
        }

        // LOCKED rows get neither the price-widget listener nor the dealer long-click; onClick
        // also returns at once for LOCKED.
        if (!Constants.DealStatus.LOCKED.equals(status)) {
            setupClickListeners();
        }

        if (!Constants.DealStatus.AVAILABLE.equals(status) &&
                !Constants.DealStatus.FAIL.equals(status) &&
                !Constants.DealStatus.OPEN.equals(status)) {
            fullNameView =  itemView.findViewById(R.id.liDealName);
            mobileView =  itemView.findViewById(R.id.liDealMobile);
            pickupTimeView =  itemView.findViewById(R.id.liPickupTime);
        }

        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.FAIL.equals(status) ||
                Constants.DealStatus.OPEN.equals(status)) {
            createDateView =  itemView.findViewById(R.id.dealCreateDate);
        }

        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.OPEN.equals(status)
                || Constants.DealStatus.LOCKED.equals(status)) {
            pickupDateView =  itemView.findViewById(R.id.dealPickupDate);
        }

        if (Constants.DealStatus.OPEN.equals(status)
                && accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
            multiLeadIcon =  itemView.findViewById(R.id.multi_lead_icon);
        }


        // Dealer and agent views exist only outside AVAILABLE, which is why
        // updateAccountVisibility skips AVAILABLE.
        if (!Constants.DealStatus.AVAILABLE.equals(status)) {
            dealerDivider =  itemView.findViewById(R.id.dealerDivider);
            dealerNameView =  itemView.findViewById(R.id.dealerName);
            agentNameView =  itemView.findViewById(R.id.assignAgentName);
            dealerNameContainer =  itemView.findViewById(R.id.dealerNameContainer);
            agentNameContainer =  itemView.findViewById(R.id.agentNameContainer);
        }

        // The grade flag is read once per holder, so later changes to the cached list reach only
        // newly created holders.
        AppFunctionalityList cachedAppFunctionality = AppFunctionalityHelper.getCachedAppFunctionality();
        if (cachedAppFunctionality != null) {
            showGrade = cachedAppFunctionality.showDealGrade();
        }

        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.IN_PROGRESS.equals(status)
                || Constants.DealStatus.TODAY.equals(status)
                || Constants.DealStatus.TOMORROW.equals(status)
                || Constants.DealStatus.HOLD.equals(status)) {
            rescheduledDivider =  itemView.findViewById(R.id.divider_rescheduled);
            rescheduledMarker =  itemView.findViewById(R.id.liRescheduledMarker);
        }
        // Set for every status; it copies whatever text serviceNumberView holds at tap time.
        copyServiceNumberIcon.setOnClickListener(view -> copyServiceNumber(view));
    }

    /**
     * Checks run in a fixed order: LOCKED rows ignore taps, selection mode beats everything, then
     * the price widget, then opening details.
     */
    @Override
    public void onClick(View view) {

        if (Constants.DealStatus.LOCKED.equals(status)) {
            return;
        }

        // When the deal enables the select overlay, a tap selects it instead of opening it. In
        // IN_PROGRESS lists two checks can refuse. The count check uses >=, so with a maximum of 5
        // and 5 already selected a sixth is refused. A deal with a non-null agent name and an
        // agent id other than -1 is also refused.
        boolean showSelectOverlay = deal.isEnableSelectOverlay();
        if (showSelectOverlay) {
            ArrayList<DealResponse> selectedDeals = adapter.getSelectedDeals();
            if (Constants.DealStatus.IN_PROGRESS.equals(status)) {

                AppSettings appSettings = AppSettings.Companion.getInstance(context);

                if (selectedDeals.size() >= appSettings.getMaxSelectableLeads()) {
                    MessageDialogs.INSTANCE.showAlert((Activity) context, context.getString(R.string.maximum)
                            + " " + appSettings.getMaxSelectableLeads() + " " +
                            context.getString(R.string.leads_can_be_selected), AlertStyle.WARNING, null);
                    return;
                }

                if (deal.getAgentName() != null && deal.getAgentId() != -1) {
                    MessageDialogs.INSTANCE.showAlert((Activity) context, context.getString(R.string.deal_already_assigned_to_agent), AlertStyle.WARNING, null);
                    return;
                }
            }
            // Only sets true; deselecting happens through the overlay's toggle.
            deal.setSelected(true);
            adapter.notifyDataSetChanged();
            adapter.onSelectionChanged();
            return;
        }

        boolean showDealDialog = view.getId() == R.id.widgetPrice;
        if (showDealDialog) {
            showDealDialogIfAllowed();
            return;
        }

        try {
            if (deal != null) {
                int dealId = deal.getId();

                if (status.equals(Constants.DealStatus.AVAILABLE)) {

                    // Marks an available deal as seen by storing the "ps_nav_draw_counter" time
                    // under the key bind checks. With no stored time nothing is written and the
                    // deal stays new. Exceptions here and in openDealDetails are swallowed.
                    BaseDateTime baseDateTime = AppConfig.getInstance().getDateTime("ps_nav_draw_counter");

                    if (baseDateTime != null) {
                        String key = String.valueOf(dealId) + String.valueOf(AppConfig.getInstance().getInt("ps_user_id")) + "~";
                        AppConfig.getInstance().putLong(key, baseDateTime.getMillis());
                    }

                }

                openDealDetails(dealId);
            }
        } catch (Exception e) {

        }

    }

    private void copyServiceNumber(View view) {
        ClipboardUtils.copyToClipboard(context, serviceNumberView.getText().toString());
    }

    /**
     * Two independent checks. First, a dealer viewing an IN_PROGRESS list on an IN_PROGRESS deal
     * either gets the already-assigned warning or selects the deal and turns on the adapter's
     * selection mode. Second, an AVAILABLE deal is selected when the business type equals
     * SellerType.MANAK_INTERNAL's id.
     */
    @Override
    public boolean onLongClick(View view) {
        String userType = AppConfig.getInstance().getString("ps_account_type");
        if(userType.equals(Constants.UserRole.DEALER_TYPE.getAccountName())) {
            if (deal != null && Constants.DealStatus.IN_PROGRESS == deal.getStatus()) {
                if (Constants.DealStatus.IN_PROGRESS.equals(status)) {
                    if (deal.getAgentName() != null && deal.getAgentId() != -1) {
                        MessageDialogs.INSTANCE.showAlert((Activity) context, context.getString(R.string.deal_already_assigned_to_agent), AlertStyle.WARNING, null);
                    } else {
                        deal.setSelected(true);
                        adapter.setSelectionMode(true);
                    }
                }
            }
        }
        // -1 marks a missing business type, which the >= 0 test then rejects.
        int account_type = AppConfig.getInstance().getIntOrDefault("ps_business_type",-1);
        if (deal != null && Constants.DealStatus.AVAILABLE == deal.getStatus()) {
            if(account_type >=0 && account_type == Constants.SellerType.MANAK_INTERNAL.getId()){
                deal.setSelected(true);
                adapter.setSelectionMode(true);
            }
        }

        // Always returns true, consuming the long press so no normal click follows it.
        return true;
    }
}
