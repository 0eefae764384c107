/*
 * Binds one deal to a list row and handles taps on it. bind copies the deal's title, price,
 * credits, address, image, dates, priority color, payment mode and optional badges into views that
 * initViews looked up once in the constructor. A tap either opens the deal's details or, while the
 * adapter already has selected deals, tries to add this deal to the selection; a long press
 * selects the deal through the adapter. Both selection paths compare the selected deals' price and
 * credit totals against the wallet and credit balances held as static fields of
 * PartnersDealsFragment, and show a recharge alert when those balances fall short.
 */
package com.solralio.partnersapp.resource.partner.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ocpsoft.pretty.time.PrettyTime;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.partner.fragment.PartnersDealsFragment;

import app.constants.Constants;
import app.melvirio.MelviRioDialog;
import app.prefs.AppConfig;
import com.solralio.partnersapp.app.util.MessageDialogs;
import adapters.DealAdapter;
import ui.ImageRequest;
import com.solralio.partnersapp.app.util.AlertStyle;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    ////// widgets
    private ImageView dealImage;

    private TextView availableDealsModelText;
    private TextView creditsText;
    private TextView priceText;
    private TextView cityText;
    private TextView pincodeText;
    private TextView pickupDateText;
    private ImageView newDealBadge;
    private ImageView creditsInfoIcon;
    private LinearLayout priceWidget;
    private View dividerView;
    private TextView paymentModeText;
    private TextView gradeText;
    private View gradeContainer;
    private TextView createDateText;
    private TextView multiLeadIcon;
    private TextView rescheduledMarker;
    private View rescheduledDivider;

    private PrettyTime prettyTime;
    private DealResponse deal;
    private Constants.UserRole accountType;

    private View dealView;
    private DealAdapter adapter;
    private Context context;
    /**
     * Compared with SellerType ids such as COLLECTOR and MANAK_INTERNAL to choose which balance
     * checks and selection shortcuts apply to this row.
     */
    private int viewType = 0;

    private View selectOverlay;
    /**
     * Static, so a limit read for one role in onClick stays in force for every holder afterwards;
     * it starts at 10 and is only replaced for manager and senior manager accounts.
     */
    private static int maxSelectableDeals = 10;
    /**
     * Stays null when no cached app functionality list exists, and bind then hides the grade.
     */
    private Boolean showGrade;

    public DealViewHolder(final Context context, View view, Constants.UserRole accountType,
                          DealAdapter dealAdapter, int viewType) {
        super(view);
        dealView = view;
        this.accountType = accountType;
        this.context = context;
        adapter = dealAdapter;
        this.viewType = viewType;
        // initViews reads accountType to decide whether to look up the multi-lead icon, so the
        // assignments above must come first.
        initViews();
    }

    /**
     * Builds a relative label by comparing only the calendar date of dateTime with today,
     * yesterday and tomorrow, then appends the time in 24-hour or 12-hour form per AppSettings.
     * For example, a pickup at 14:05 one day ahead with the 12-hour setting gives the tomorrow
     * prefix plus 02:05PM. Any other date uses the deal's own full formatting instead.
     */
    private String formatDealDate(DateTime dateTime) {
        DateTime now = new DateTime();
        DateTime yesterday = now.minusDays(1);
        DateTime tomorrow = now.plusDays(1);

        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.
                forPattern(appSettings.is24HourFormat() ? "HH:mm" : "hh:mma");

        String dealDateTime;

        if (dateTime.toLocalDate().equals(now.toLocalDate())) {
            dealDateTime = context.getString(R.string.text_todat_at)
                    + dateTimeFormatter.print(dateTime);
        } else if (dateTime.toLocalDate().equals(yesterday.toLocalDate())) {
            dealDateTime = context.getString(R.string.yesterday_at)
                    + dateTimeFormatter.print(dateTime);
        } else if (dateTime.toLocalDate().equals(tomorrow.toLocalDate())) {
            dealDateTime = context.getString(R.string.tomorrow_at)
                    + dateTimeFormatter.print(dateTime);
        } else {
            dealDateTime = context.getString(R.string.text_at)
                    + (appSettings.is24HourFormat() ? deal.get24HrFormattedDate(dateTime)
                    : deal.getFormattedDate(dateTime));
        }

        return dealDateTime;
    }

    /**
     * Flips the deal's own selected flag, then tells the adapter the selection changed and redraws
     * all rows so bind re-applies the overlay visibility.
     */
    private void toggleSelection(View view) {
        deal.setSelected(!deal.isSelected());
        adapter.onSelectionChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts ChildActivity showing the deal fragment for dealId; a holder without a context does
     * nothing.
     */
    private void openDealDetails(int dealId) {
        if (context == null) {
            return;
        }

        Intent dealDetailsIntent = new Intent(context, ChildActivity.class);
        dealDetailsIntent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        dealDetailsIntent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
                Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        context.startActivity(dealDetailsIntent);
    }

    /**
     * The price widget and the rest of the row both go to onClick, which tells them apart by view
     * id; long presses on the row go to onLongClick.
     */
    private void bindClickListeners() {
        priceWidget.setOnClickListener(this);
        dealView.setOnLongClickListener(this);
        dealView.setOnClickListener(this);
    }

    /**
     * Chooses a background and label per payment mode: cash has its own background, while bank and
     * voucher share the wallet background but differ in label.
     */
    private void showPaymentMode() {
        switch (deal.getPaymentMode()) {
            case COD:
                paymentModeText.setBackgroundDrawable(
                        MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_cash));
                paymentModeText.setText(context.getString(R.string.csh_mkp_cash));
                break;
            case BANK:
                paymentModeText.setBackgroundDrawable(
                        MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeText.setText(context.getString(R.string.tab_title_wallet_transaction));
                break;
            case VOUCHER:
                paymentModeText.setBackgroundDrawable(
                        MainApplication.instance.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeText.setText(context.getString(R.string.csh_mkp_voucher));
                break;
        }
    }

    /**
     * Starts from brand blue, so LOW and any unlisted priority look the same. The chosen color
     * goes to the title, divider, price text and credits background, and each view is null-checked
     * since findViewById yields null when the layout lacks it.
     */
    private void applyPriorityColor() {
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

        if (availableDealsModelText != null) {
            availableDealsModelText.setTextColor(color);
        }

        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }

        if (priceText != null) {
            priceText.setTextColor(color);
        }

        if (creditsText != null) {
            creditsText.setBackgroundColor(color);
        }
    }

    private void updateCreditsIcon() {
        //Managers and dealers see the credits info icon, agents don't
        switch (accountType) {
            case MANAGER_TYPE:
            case DEALER_TYPE:
                creditsInfoIcon.setVisibility(View.VISIBLE);
                break;

            case AGENT_TYPE:
                creditsInfoIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Must run after initViews, since it writes into the looked-up views; it stores the deal that
     * the click handlers and balance checks read.
     */
    public void bind(DealResponse deal) {
        this.deal = deal;

        availableDealsModelText.setText(deal.getTitle());
        priceText.setText(deal.getFormattedPrice(deal.getQuotedPrice()));
        creditsText.setText(String.valueOf(deal.getFinalCredits()));
        updateCreditsIcon();

        if (deal.getAddress() != null) {
            cityText.setText(deal.getAddress().getCity());
            pincodeText.setText(deal.getAddress().getFormattedPincode());
        }

        // The overlay shows only for selected deals, and tapping it toggles the selection through
        // toggleSelection.
        if (selectOverlay != null) {
            selectOverlay.setVisibility(deal.isSelected() ? View.VISIBLE : View.GONE);
            selectOverlay.setFocusable(false);
            selectOverlay.setOnClickListener(v -> toggleSelection(v));
        }

        // A row image needs both a deal image name and a configured base URL; if either is blank
        // the default drawable is shown, otherwise the URL is the base plus a slash plus the image
        // name, with the default as placeholder.
        String baseImageUrl = AppConfig.getInstance().getString("ps_image_base_url");

        if (AppUtils.isBlank(deal.getImage()) || AppUtils.isBlank(baseImageUrl)) {
            try {
                ImageRequest.fromResource(R.drawable.default_image).into(dealImage);
            } catch (Exception e) {
            }
        } else {
            String dealImageUrl = baseImageUrl + "/" + deal.getImage();

            try {
                ImageRequest.fromUrl(dealImageUrl).
                        placeholder(R.drawable.default_image).into(dealImage);
            } catch (Exception e) {
            }
        }

        // A deal this user has never opened has no stored open time
        String poppedDeal = String.valueOf(deal.getId())
                + String.valueOf(AppConfig.getInstance().getInt("ps_user_id")) + "~";
        Long poppedDealTime = AppConfig.getInstance().getLong(poppedDeal);

        // onClick writes this same key when the deal is opened, after which the badge turns
        // INVISIBLE; INVISIBLE rather than GONE keeps the badge's space, so the row layout does
        // not shift.
        if (poppedDealTime == 0) {
            newDealBadge.setVisibility(View.VISIBLE);
        } else {
            newDealBadge.setVisibility(View.INVISIBLE);
        }

        // The created time is shown relative to now by PrettyTime, passed in as epoch
        // milliseconds.
        String createDate = prettyTime.format(new Date(deal.getCreated_at().getMillis()));
        createDateText.setText(createDate);

        // The pickup text is the pickup prefix followed by formatDealDate's relative label.
        if (pickupDateText != null) {
            String pickUpDate = context.getString(R.string.text_pickup)
                    + formatDealDate(deal.getScheduledPickupDatetime());
            pickupDateText.setText(pickUpDate);
            pickupDateText.setVisibility(View.VISIBLE);
        }

        applyPriorityColor();
        showPaymentMode();

        // initViews looks up the multi-lead icon only for manager accounts, so it is only non-null
        // on this path.
        if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
            if (multiLeadIcon != null) {
                if (deal.isMultiLead()) {
                    multiLeadIcon.setVisibility(View.VISIBLE);
                } else {
                    multiLeadIcon.setVisibility(View.GONE);
                }
            }
        }

        if (gradeContainer != null) {
            // The grade appears only when the cached feature flag is present and true and the deal
            // has a non-empty grade.
            if (showGrade != null && showGrade && !TextUtils.isEmpty(deal.getGrade())) {
                gradeContainer.setVisibility(View.VISIBLE);
                gradeText.setText(deal.getGrade());
            } else {
                gradeContainer.setVisibility(View.GONE);
            }
        }

        // The marker and its divider are shown or hidden together, and only when the layout has
        // both.
        if (rescheduledMarker != null && rescheduledDivider != null) {
            if (deal.isRescheduled()) {
                rescheduledMarker.setVisibility(View.VISIBLE);
                rescheduledDivider.setVisibility(View.VISIBLE);
            } else {
                rescheduledMarker.setVisibility(View.GONE);
                rescheduledDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once per holder. showGrade is read here from the cached app functionality, so a later
     * change to that cache reaches only holders created afterwards.
     */
    public void initViews() {
        prettyTime = new PrettyTime();

        availableDealsModelText = dealView.findViewById(R.id.liAvailableDealsModel);
        creditsText = dealView.findViewById(R.id.dealCredits);
        priceText = dealView.findViewById(R.id.dealPrice);
        cityText = dealView.findViewById(R.id.liDealCity);
        pincodeText = dealView.findViewById(R.id.liDealPincode);
        dealImage = dealView.findViewById(R.id.dealImage);
        newDealBadge = dealView.findViewById(R.id.newDeal);
        creditsInfoIcon = dealView.findViewById(R.id.finalCreditsDetails);
        priceWidget = dealView.findViewById(R.id.widgetPrice);
        dividerView = dealView.findViewById(R.id.divider);
        paymentModeText = dealView.findViewById(R.id.paymentMode);
        gradeText = dealView.findViewById(R.id.grade);
        gradeContainer = dealView.findViewById(R.id.gradeContainer);
        selectOverlay = dealView.findViewById(R.id.selectOverlay);
        // Listeners are attached only after priceWidget is found, because bindClickListeners
        // dereferences it.
        bindClickListeners();
        createDateText = dealView.findViewById(R.id.dealCreateDate);
        pickupDateText = dealView.findViewById(R.id.dealPickupDate);

        if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
            multiLeadIcon = dealView.findViewById(R.id.multi_lead_icon);
        }

        AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();

        if (appFunctionalityList != null) {
            showGrade = appFunctionalityList.showDealGrade();
        }

        rescheduledDivider = dealView.findViewById(R.id.divider_rescheduled);
        rescheduledMarker = dealView.findViewById(R.id.liRescheduledMarker);
    }

    /**
     * Returns true when adding this deal to the already selected totals would exceed what the
     * balances cover, and onClick then asks for a recharge. Collector rows check only the wallet:
     * with a wallet of 500, a selected total of 300 and this deal quoted at 250, 500 < 550 gives
     * true.
     */
    public boolean canAddDeal(double addWalletPrice, double addDealerCredits) {
        if (viewType == Constants.SellerType.COLLECTOR.getId()) {
            if (PartnersDealsFragment.walletBalance < addWalletPrice + deal.getQuotedPrice()) {
                return true;
            } else {
                return false;
            }
        }

        // The first clause is implied by the other two, so the result is true when either the
        // wallet falls short of the price total or the credit balance falls short of the credit
        // total.
        if ((PartnersDealsFragment.walletBalance < deal.getQuotedPrice() + addWalletPrice) &&
                (PartnersDealsFragment.creditBalance < deal.getCredits() + addDealerCredits)
                || (PartnersDealsFragment.walletBalance < deal.getQuotedPrice() + addWalletPrice)
                || (PartnersDealsFragment.creditBalance < deal.getCredits() + addDealerCredits))
            return true;
        else
            return false;
    }

    /**
     * Same test as canAddDeal with no prior totals: true means this deal alone costs more than the
     * wallet, or, for non-collector rows, more credits than are available; onLongClick then shows
     * the recharge alert.
     */
    public boolean canSelectDeal() {
        if (viewType == Constants.SellerType.COLLECTOR.getId()) {
            if (PartnersDealsFragment.walletBalance < deal.getQuotedPrice()) {
                return true;
            } else {
                return false;
            }
        }

        if ((PartnersDealsFragment.walletBalance < deal.getQuotedPrice()) &&
                (PartnersDealsFragment.creditBalance < deal.getCredits())
                || (PartnersDealsFragment.walletBalance < deal.getQuotedPrice())
                || (PartnersDealsFragment.creditBalance < deal.getCredits()))
            return true;
        else
            return false;
    }

    /**
     * While a selection exists, a tap tries to add this deal: it checks the role's selection
     * limit, then the balances, and selects the deal only if its overlay is enabled, returning
     * early on success. Otherwise control falls through: a tap on the price widget opens the price
     * dialog, and a tap elsewhere opens details only when nothing is selected.
     */
    @Override
    public void onClick(View clickedView) {
        double quotedTotal = 0;
        double credits = 0;

        if (!adapter.getSelectedDeals().isEmpty()) {
            AppSettings appSettings = AppSettings.Companion.getInstance(context);

            if (accountType == Constants.UserRole.MANAGER_TYPE) {
                // Overwrites the shared static limit, so it stays in force for later taps on any
                // holder.
                maxSelectableDeals = appSettings.getMaxManagerDeals();
            }

            if (accountType == Constants.UserRole.SR_MANAGER_TYPE) {
                maxSelectableDeals = appSettings.getMaxSrManagerDeals();
            }

            if (adapter.getSelectedDeals().size() < maxSelectableDeals) {
                // Internal-seller rows skip the balance check entirely when their overlay is
                // enabled.
                if (viewType == Constants.SellerType.MANAK_INTERNAL.getId() && deal.isEnableSelectOverlay()) {
                    deal.setSelected(true);
                    adapter.notifyDataSetChanged();
                    adapter.onSelectionChanged();
                    return;
                }

                // Sums the prices of the already selected deals, and their credits except on
                // collector rows, as input to canAddDeal.
                for (int i = 0; i < adapter.getSelectedDeals().size(); i++) {
                    quotedTotal += adapter.getSelectedDeals().get(i).getQuotedPrice();

                    if (viewType != Constants.SellerType.COLLECTOR.getId()) {
                        credits += adapter.getSelectedDeals().get(i).getCredits();
                    }
                }

                if (canAddDeal(quotedTotal, credits)) {
                    showRechargeDialog();
                } else {
                    if (deal.isEnableSelectOverlay()) {
                        deal.setSelected(true);
                        adapter.notifyDataSetChanged();
                        adapter.onSelectionChanged();
                        return;
                    }
                }
            } else {
                // With a limit of 10, the warning reads the maximum text, then 10, then the leads
                // message.
                MessageDialogs.INSTANCE.showAlert(
                        (Activity) context,
                        context.getString(R.string.maximum) + " " +
                                maxSelectableDeals + " " + context.getString(
                                R.string.leads_can_be_selected), AlertStyle.WARNING,
                        null);
            }
        }

        if (clickedView.getId() != R.id.widgetPrice) {
            if (adapter.getSelectedDeals().isEmpty()) {
                try {
                    if (deal != null) {
                        int dealId = deal.getId();

                        // The stored ps_nav_draw_counter time becomes this deal's open time, under
                        // the same key bind checks for the new badge. With no stored time the key
                        // stays unset and the badge remains.
                        BaseDateTime refreshTime = AppConfig.getInstance().getDateTime("ps_nav_draw_counter");

                        if (refreshTime != null) {
                            String pushDealName = String.valueOf(dealId)
                                    + String.valueOf(AppConfig.getInstance().getInt("ps_user_id")) + "~";
                            AppConfig.getInstance().putLong(pushDealName, refreshTime.getMillis());
                        }

                        openDealDetails(dealId);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // The price widget opens this dialog for the deal whether or not other deals are
            // selected.
            MelviRioDialog melviRioDialog = new MelviRioDialog(context, deal);
            melviRioDialog.show();
            melviRioDialog.populateRows();
        }
    }

    /**
     * Internal-seller rows select an open deal directly. Other rows first run canSelectDeal and
     * show the recharge alert if the deal alone is unaffordable; otherwise they select it only
     * when its status is OPEN. Returning true in every case consumes the long press, so no click
     * follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        if (viewType == Constants.SellerType.MANAK_INTERNAL.getId()) {
            if (deal != null && Constants.DealStatus.OPEN == deal.getStatus()) {
                deal.setSelected(true);
                adapter.selectItem(true, getAdapterPosition(), viewType);
                return true;
            }
        }

        if (canSelectDeal()) {
            showRechargeDialog();
        } else {
            if (deal != null && Constants.DealStatus.OPEN == deal.getStatus()) {
                deal.setSelected(true);
                adapter.selectItem(true, getAdapterPosition(), viewType);
            }
        }

        return true;
    }

    /**
     * Casts context to Activity, so this alert needs the holder to have been created with an
     * Activity context.
     */
    public void showRechargeDialog() {
        MessageDialogs.INSTANCE.showAlert((Activity) context,
                context.getString(R.string.plz_recharge_yr_account),
                AlertStyle.WARNING, null);
    }
}
