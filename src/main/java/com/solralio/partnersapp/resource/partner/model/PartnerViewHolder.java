/*
 * Binds one partner row of a list. bindViews looks up the row's text views, edit icon and
 * bulk-assign button inside itemView, and registers this holder as their click listener. bindData
 * then fills them from the inherited item and hides the edit icon depending on the stored account
 * role. bindViews must run before bindData, because the view fields stay null until it does.
 * Clicks go back to the owning PartnerListFragment with the item's id, plus its credit, wallet
 * balance and business type for bulk assignment.
 */
package com.solralio.partnersapp.resource.partner.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.partner.fragment.PartnerListFragment;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;

import app.navigation.BaseFormController;
import app.prefs.AppConfig;
import app.constants.Constants;

public class PartnerViewHolder extends BaseFormController<PartnerResponse>
        implements View.OnClickListener {
    /**
     * Receiver of click actions; when it is null, taps on the row's button and icon do nothing.
     */
    private PartnerListFragment listFragment;
    private View itemView;

    public PartnerViewHolder(View itemView, PartnerListFragment fragment) {
        this.itemView = itemView;
        this.listFragment = fragment;
    }

    private TextView companyNameView;
    private TextView mobileView;
    private TextView emailView;
    private TextView creditView;
    private TextView walletView;
    private Button assignBulkButton;
    private ImageView editPartnerImage;

    @Override
    public void bindData() {
        // Each line is a localized label, then ": ", then the value, e.g. the mobile label
        // followed by ": " and the partner's number; credit and wallet amounts pass through the
        // item's getFormattedPrice first.
        String mobile = itemView.getContext().getString(R.string.text_mobile_no)+": "+item.getMobile();
        String email = itemView.getContext().getString(R.string.csh_mkp_email)+": "+item.getEmail();
        String credit = itemView.getContext().getString(R.string.text_credit_balance)+": "+item.getFormattedPrice(item.getCredit());
        String wallet = itemView.getContext().getString(R.string.text_wallet_balance)+": "+item.getFormattedPrice(item.getWalletBalance());
        companyNameView.setText(item.getCompanyName());
        mobileView.setText(mobile);
        emailView.setText(email);
        creditView.setText(credit);
        walletView.setText(wallet);
        // Editing is hidden for senior managers, and for managers unless the setting allows it
        Constants.UserRole role = Constants.UserRole.searchById(AppConfig.getInstance().getString("ps_account_type"));
        if(role.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())){
            editPartnerImage.setVisibility(View.GONE);
        }
        // Settings are read through the row's own context; the && below only calls
        // isPartnerEditAllowed when the role is a manager.
        AppSettings appSettings = AppSettings.Companion.getInstance(companyNameView.getContext());
        if(role.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName()) && !appSettings.isPartnerEditAllowed()) {
            editPartnerImage.setVisibility(View.GONE);
        }
    }

    public void bindViews() {
        companyNameView = itemView.findViewById(R.id.tv_company_name);
        mobileView = itemView.findViewById(R.id.tv_mobile);
        emailView = itemView.findViewById(R.id.tv_email);
        creditView = itemView.findViewById(R.id.tv_credit);
        walletView = itemView.findViewById(R.id.tv_wallet);
        editPartnerImage = itemView.findViewById(R.id.editPartner);
        assignBulkButton = itemView.findViewById(R.id.btn_assign_bulk);
        assignBulkButton.setOnClickListener(this);
        editPartnerImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, which is one of the two views given this listener
        // in bindViews.
        switch (v.getId()) {
            case R.id.btn_assign_bulk:
                if (listFragment != null)
                    listFragment.openPartnerLeads(item.getId(), item.getCredit(), item.getWalletBalance(), item.getPartnerBusinessType());
                break;
            case R.id.editPartner:
                if (listFragment != null)
                    listFragment.openPartnerEdit(item.getId());
                break;
        }
    }
}
