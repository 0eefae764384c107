/*
 * Maps the layout resources of this module to the binding classes that wrap their inflated views,
 * and maps binding variable ids and view tags back to names and layout ids. Four lookup tables
 * work together: a table from resource id to a dense local id, a switch on that local id that
 * checks the root view's tag, a table from tag string back to resource id, and a table from
 * variable id to variable name. getDataBinder turns a resource id and a view into a binding
 * object, getLayoutId does the reverse step from tag to resource id, and convertBrIdToString names
 * variables. collectDependencies lists seven further mappers from other packages that sit beside
 * this one.
 */
package com.solralio.partnersapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.databinding.ActivityAdhaarVerificationBindingImpl;
import com.solralio.partnersapp.databinding.ActivityEscalationFilterActivityBindingImpl;
import com.solralio.partnersapp.databinding.ActivityFilterActivityBindingImpl;
import com.solralio.partnersapp.databinding.ActivityFilterPartnerActivityBindingImpl;
import com.solralio.partnersapp.databinding.ActivityLeadFilterActivityBindingImpl;
import com.solralio.partnersapp.databinding.AgentEditFragmentBindingImpl;
import com.solralio.partnersapp.databinding.CameraUiContainerBindingImpl;
import com.solralio.partnersapp.databinding.CompanyAddressContainerBindingImpl;
import com.solralio.partnersapp.databinding.DelayHoursDialogBindingImpl;
import com.solralio.partnersapp.databinding.DialogDealExtraAmountConfirmBindingImpl;
import com.solralio.partnersapp.databinding.DialogDealFailureBindingImpl;
import com.solralio.partnersapp.databinding.DialogIdSelectionBindingImpl;
import com.solralio.partnersapp.databinding.DialogLeadRequestApprovalBindingImpl;
import com.solralio.partnersapp.databinding.DialogRescheduleReasonBindingImpl;
import com.solralio.partnersapp.databinding.DialogScalationLayoutBindingImpl;
import com.solralio.partnersapp.databinding.DialogTransactionFilterBindingImpl;
import com.solralio.partnersapp.databinding.FragmentAddUserBindingImpl;
import com.solralio.partnersapp.databinding.FragmentAdharOtpDialogBindingImpl;
import com.solralio.partnersapp.databinding.FragmentAssignDealerBindingImpl;
import com.solralio.partnersapp.databinding.FragmentCashPaymentOtpVerifyScreenBindingImpl;
import com.solralio.partnersapp.databinding.FragmentEntryIdsBindingImpl;
import com.solralio.partnersapp.databinding.FragmentEscalationMarkBindingImpl;
import com.solralio.partnersapp.databinding.FragmentEscalationPricingMarkBindingImpl;
import com.solralio.partnersapp.databinding.FragmentEscalationResolveBindingImpl;
import com.solralio.partnersapp.databinding.FragmentIdCardBindingImpl;
import com.solralio.partnersapp.databinding.FragmentLoginMobilenoBindingImpl;
import com.solralio.partnersapp.databinding.FragmentLoginOtpBindingImpl;
import com.solralio.partnersapp.databinding.FragmentManualPinBindingImpl;
import com.solralio.partnersapp.databinding.FragmentPaymentAccountDetailBindingImpl;
import com.solralio.partnersapp.databinding.FragmentPaymentOtpVerifyScreenBindingImpl;
import com.solralio.partnersapp.databinding.FragmentProfileBindingImpl;
import com.solralio.partnersapp.databinding.FragmentTransactionAddDiscountBindingImpl;
import com.solralio.partnersapp.databinding.FragmentTransactionAddPaymentBindingImpl;
import com.solralio.partnersapp.databinding.GeneralDetailContainerBindingImpl;
import com.solralio.partnersapp.databinding.LayoutImageConfirmationBindingImpl;
import com.solralio.partnersapp.databinding.ListItemRatingBindingImpl;
import com.solralio.partnersapp.databinding.ManualQuestionDialogFragmentBindingImpl;
import com.solralio.partnersapp.databinding.RatingChartBindingImpl;
import com.solralio.partnersapp.databinding.SearchBarBindingImpl;
import com.solralio.partnersapp.databinding.UserPerformanceDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static, filled once during class initialization, and
 * only read afterwards, so any number of instances behave the same. The tables must stay in step:
 * each layout appears as a local constant, a row in INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder with its expected tag, and a row in InnerLayoutIdLookup with the same
 * tag string. Adding a layout in only some of these places breaks either binding creation or the
 * tag lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 40, one per layout. They start at 1, not 0, because
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 is kept free to mean that a
   * resource id is not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYADHAARVERIFICATION = 1;

  private static final int LAYOUT_ACTIVITYESCALATIONFILTERACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYFILTERACTIVITY = 3;

  private static final int LAYOUT_ACTIVITYFILTERPARTNERACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYLEADFILTERACTIVITY = 5;

  private static final int LAYOUT_AGENTEDITFRAGMENT = 6;

  private static final int LAYOUT_CAMERAUICONTAINER = 7;

  private static final int LAYOUT_COMPANYADDRESSCONTAINER = 8;

  private static final int LAYOUT_DELAYHOURSDIALOG = 9;

  private static final int LAYOUT_DIALOGDEALEXTRAAMOUNTCONFIRM = 10;

  private static final int LAYOUT_DIALOGDEALFAILURE = 11;

  private static final int LAYOUT_DIALOGIDSELECTION = 12;

  private static final int LAYOUT_DIALOGLEADREQUESTAPPROVAL = 13;

  private static final int LAYOUT_DIALOGRESCHEDULEREASON = 14;

  private static final int LAYOUT_DIALOGSCALATIONLAYOUT = 15;

  private static final int LAYOUT_DIALOGTRANSACTIONFILTER = 16;

  private static final int LAYOUT_FRAGMENTADDUSER = 17;

  private static final int LAYOUT_FRAGMENTADHAROTPDIALOG = 18;

  private static final int LAYOUT_FRAGMENTASSIGNDEALER = 19;

  private static final int LAYOUT_FRAGMENTCASHPAYMENTOTPVERIFYSCREEN = 20;

  private static final int LAYOUT_FRAGMENTENTRYIDS = 21;

  private static final int LAYOUT_FRAGMENTESCALATIONMARK = 22;

  private static final int LAYOUT_FRAGMENTESCALATIONPRICINGMARK = 23;

  private static final int LAYOUT_FRAGMENTESCALATIONRESOLVE = 24;

  private static final int LAYOUT_FRAGMENTIDCARD = 25;

  private static final int LAYOUT_FRAGMENTLOGINMOBILENO = 26;

  private static final int LAYOUT_FRAGMENTLOGINOTP = 27;

  private static final int LAYOUT_FRAGMENTMANUALPIN = 28;

  private static final int LAYOUT_FRAGMENTPAYMENTACCOUNTDETAIL = 29;

  private static final int LAYOUT_FRAGMENTPAYMENTOTPVERIFYSCREEN = 30;

  private static final int LAYOUT_FRAGMENTPROFILE = 31;

  private static final int LAYOUT_FRAGMENTTRANSACTIONADDDISCOUNT = 32;

  private static final int LAYOUT_FRAGMENTTRANSACTIONADDPAYMENT = 33;

  private static final int LAYOUT_GENERALDETAILCONTAINER = 34;

  private static final int LAYOUT_LAYOUTIMAGECONFIRMATION = 35;

  private static final int LAYOUT_LISTITEMRATING = 36;

  private static final int LAYOUT_MANUALQUESTIONDIALOGFRAGMENT = 37;

  private static final int LAYOUT_RATINGCHART = 38;

  private static final int LAYOUT_SEARCHBAR = 39;

  private static final int LAYOUT_USERPERFORMANCEDIALOG = 40;

  /**
   * Translates resource ids, which are large values assigned outside this class, into the small
   * local ids 1 to 40 so getDataBinder can switch on them. The initial capacity of 40 equals the
   * number of rows put below, so filling it does not force a resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each row pairs one layout resource with its local constant; the order of rows has no effect
    // on lookups, since SparseIntArray keeps its keys sorted itself. A resource id that gets no
    // row here falls through getDataBinder as null rather than as an error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adhaar_verification, LAYOUT_ACTIVITYADHAARVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_escalation_filter_activity, LAYOUT_ACTIVITYESCALATIONFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_activity, LAYOUT_ACTIVITYFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_partner_activity, LAYOUT_ACTIVITYFILTERPARTNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_filter_activity, LAYOUT_ACTIVITYLEADFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_edit_fragment, LAYOUT_AGENTEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ui_container, LAYOUT_CAMERAUICONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_address_container, LAYOUT_COMPANYADDRESSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delay_hours_dialog, LAYOUT_DELAYHOURSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deal_extra_amount_confirm, LAYOUT_DIALOGDEALEXTRAAMOUNTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deal_failure, LAYOUT_DIALOGDEALFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_id_selection, LAYOUT_DIALOGIDSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lead_request_approval, LAYOUT_DIALOGLEADREQUESTAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reschedule_reason, LAYOUT_DIALOGRESCHEDULEREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scalation_layout, LAYOUT_DIALOGSCALATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transaction_filter, LAYOUT_DIALOGTRANSACTIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_user, LAYOUT_FRAGMENTADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adhar_otp_dialog, LAYOUT_FRAGMENTADHAROTPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assign_dealer, LAYOUT_FRAGMENTASSIGNDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_payment_otp_verify_screen, LAYOUT_FRAGMENTCASHPAYMENTOTPVERIFYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entry_ids, LAYOUT_FRAGMENTENTRYIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_escalation_mark, LAYOUT_FRAGMENTESCALATIONMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_escalation_pricing_mark, LAYOUT_FRAGMENTESCALATIONPRICINGMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_escalation_resolve, LAYOUT_FRAGMENTESCALATIONRESOLVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_card, LAYOUT_FRAGMENTIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_mobileno, LAYOUT_FRAGMENTLOGINMOBILENO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_otp, LAYOUT_FRAGMENTLOGINOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_pin, LAYOUT_FRAGMENTMANUALPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_account_detail, LAYOUT_FRAGMENTPAYMENTACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_otp_verify_screen, LAYOUT_FRAGMENTPAYMENTOTPVERIFYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_add_discount, LAYOUT_FRAGMENTTRANSACTIONADDDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_add_payment, LAYOUT_FRAGMENTTRANSACTIONADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_detail_container, LAYOUT_GENERALDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_confirmation, LAYOUT_LAYOUTIMAGECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rating, LAYOUT_LISTITEMRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_question_dialog_fragment, LAYOUT_MANUALQUESTIONDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_chart, LAYOUT_RATINGCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar, LAYOUT_SEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_performance_dialog, LAYOUT_USERPERFORMANCEDIALOG);
  }

  /**
   * Returns a new list holding seven further mappers on each call, with the list sized to exactly
   * seven. This class answers only for its own layouts and variables, so callers that combine
   * mappers can consult these others for layouts and ids that belong to them. The order here is
   * the order in which they were added, with the base adapter mapper from the data binding library
   * first.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The data binding library's own base adapter mapper, listed ahead of the six mappers from
    // other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dortavel.logistics3p.DataBinderMapperImpl());
    result.add(new in.dortavel.calculator.DataBinderMapperImpl());
    result.add(new in.dortavel.dortavel_vision.DataBinderMapperImpl());
    result.add(new in.dortavel.core.DataBinderMapperImpl());
    result.add(new in.dortavel.license.DataBinderMapperImpl());
    result.add(new in.solralio.api.kotlin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding object for one inflated root view. The resource id is first turned into a
   * local id; 0 means the layout is not this module's and the method returns null so another
   * mapper can be tried. For a known layout the root view must carry a tag, and that tag must
   * equal the one expected for the layout. Example: layoutId R.layout.search_bar gives local id
   * 39, the tag must be exactly "layout/search_bar_0", and a SearchBarBindingImpl is returned; any
   * other tag string throws IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, not an exception, which is why the check below is greater
    // than zero.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; a null tag on a known layout is treated as a
      // hard error rather than as a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so for local ids 1 to 40 control never
      // leaves the switch normally. The comparison uses the literal's equals, so a tag of any
      // non-String type simply fails the match and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADHAARVERIFICATION: {
          if ("layout/activity_adhaar_verification_0".equals(tag)) {
            return new ActivityAdhaarVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adhaar_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESCALATIONFILTERACTIVITY: {
          if ("layout/activity_escalation_filter_activity_0".equals(tag)) {
            return new ActivityEscalationFilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_escalation_filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERACTIVITY: {
          if ("layout/activity_filter_activity_0".equals(tag)) {
            return new ActivityFilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERPARTNERACTIVITY: {
          if ("layout/activity_filter_partner_activity_0".equals(tag)) {
            return new ActivityFilterPartnerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_partner_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADFILTERACTIVITY: {
          if ("layout/activity_lead_filter_activity_0".equals(tag)) {
            return new ActivityLeadFilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead_filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTEDITFRAGMENT: {
          if ("layout/agent_edit_fragment_0".equals(tag)) {
            return new AgentEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAUICONTAINER: {
          if ("layout/camera_ui_container_0".equals(tag)) {
            return new CameraUiContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_ui_container is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYADDRESSCONTAINER: {
          if ("layout/company_address_container_0".equals(tag)) {
            return new CompanyAddressContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_address_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DELAYHOURSDIALOG: {
          if ("layout/delay_hours_dialog_0".equals(tag)) {
            return new DelayHoursDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delay_hours_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEALEXTRAAMOUNTCONFIRM: {
          if ("layout/dialog_deal_extra_amount_confirm_0".equals(tag)) {
            return new DialogDealExtraAmountConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deal_extra_amount_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEALFAILURE: {
          if ("layout/dialog_deal_failure_0".equals(tag)) {
            return new DialogDealFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deal_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIDSELECTION: {
          if ("layout/dialog_id_selection_0".equals(tag)) {
            return new DialogIdSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_id_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEADREQUESTAPPROVAL: {
          if ("layout/dialog_lead_request_approval_0".equals(tag)) {
            return new DialogLeadRequestApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lead_request_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESCHEDULEREASON: {
          if ("layout/dialog_reschedule_reason_0".equals(tag)) {
            return new DialogRescheduleReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reschedule_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCALATIONLAYOUT: {
          if ("layout/dialog_scalation_layout_0".equals(tag)) {
            return new DialogScalationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scalation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSACTIONFILTER: {
          if ("layout/dialog_transaction_filter_0".equals(tag)) {
            return new DialogTransactionFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transaction_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDUSER: {
          if ("layout/fragment_add_user_0".equals(tag)) {
            return new FragmentAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADHAROTPDIALOG: {
          if ("layout/fragment_adhar_otp_dialog_0".equals(tag)) {
            return new FragmentAdharOtpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adhar_otp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNDEALER: {
          if ("layout/fragment_assign_dealer_0".equals(tag)) {
            return new FragmentAssignDealerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_dealer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHPAYMENTOTPVERIFYSCREEN: {
          if ("layout/fragment_cash_payment_otp_verify_screen_0".equals(tag)) {
            return new FragmentCashPaymentOtpVerifyScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_payment_otp_verify_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTRYIDS: {
          if ("layout/fragment_entry_ids_0".equals(tag)) {
            return new FragmentEntryIdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entry_ids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESCALATIONMARK: {
          if ("layout/fragment_escalation_mark_0".equals(tag)) {
            return new FragmentEscalationMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_escalation_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESCALATIONPRICINGMARK: {
          if ("layout/fragment_escalation_pricing_mark_0".equals(tag)) {
            return new FragmentEscalationPricingMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_escalation_pricing_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESCALATIONRESOLVE: {
          if ("layout/fragment_escalation_resolve_0".equals(tag)) {
            return new FragmentEscalationResolveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_escalation_resolve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDCARD: {
          if ("layout/fragment_id_card_0".equals(tag)) {
            return new FragmentIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINMOBILENO: {
          if ("layout/fragment_login_mobileno_0".equals(tag)) {
            return new FragmentLoginMobilenoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_mobileno is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINOTP: {
          if ("layout/fragment_login_otp_0".equals(tag)) {
            return new FragmentLoginOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALPIN: {
          if ("layout/fragment_manual_pin_0".equals(tag)) {
            return new FragmentManualPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTACCOUNTDETAIL: {
          if ("layout/fragment_payment_account_detail_0".equals(tag)) {
            return new FragmentPaymentAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTOTPVERIFYSCREEN: {
          if ("layout/fragment_payment_otp_verify_screen_0".equals(tag)) {
            return new FragmentPaymentOtpVerifyScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_otp_verify_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONADDDISCOUNT: {
          if ("layout/fragment_transaction_add_discount_0".equals(tag)) {
            return new FragmentTransactionAddDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_add_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONADDPAYMENT: {
          if ("layout/fragment_transaction_add_payment_0".equals(tag)) {
            return new FragmentTransactionAddPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_add_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALDETAILCONTAINER: {
          if ("layout/general_detail_container_0".equals(tag)) {
            return new GeneralDetailContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_detail_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGECONFIRMATION: {
          if ("layout/layout_image_confirmation_0".equals(tag)) {
            return new LayoutImageConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRATING: {
          // This one layout expects a tag with the "layout-v11/" folder prefix instead of
          // "layout/"; the same string is used as its key in InnerLayoutIdLookup, and both must
          // change together if the resource moves.
          if ("layout-v11/list_item_rating_0".equals(tag)) {
            return new ListItemRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALQUESTIONDIALOGFRAGMENT: {
          if ("layout/manual_question_dialog_fragment_0".equals(tag)) {
            return new ManualQuestionDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manual_question_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RATINGCHART: {
          if ("layout/rating_chart_0".equals(tag)) {
            return new RatingChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBAR: {
          if ("layout/search_bar_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPERFORMANCEDIALOG: {
          if ("layout/user_performance_dialog_0".equals(tag)) {
            return new UserPerformanceDialogBindingImpl(component, view);
          }
          // As in the other cases, the exception text includes the received tag, which shows which
          // layout a view was actually inflated from when the two disagree.
          throw new IllegalArgumentException("The tag for user_performance_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, that is, when layoutId is not among the 40 rows of
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. A null tag and a tag
   * not present in InnerLayoutIdLookup both return 0, so callers cannot tell those two cases apart
   * from the result. Example: "layout/fragment_profile_0" returns R.layout.fragment_profile, while
   * "layout/fragment_profile_1" returns 0 because only the _0 suffix is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an absent key, so the ternary below checks for null before the
    // Integer is unboxed; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose content is given as several root views. A null or empty array
   * returns null at once. For one of this module's layouts only the first view's tag is checked,
   * and a null tag there throws; the switch holds no cases, so a known layout with a tag still
   * ends in null. Unknown layouts return null without reading any tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on the remaining views play no part in the result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 4 give the five stored
   * names, for example 4 gives "viewModel"; any other id gives null, since SparseArray.get returns
   * null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holding the table in its own nested class means it is built only when convertBrIdToString
   * first touches it, because Java initializes a class on first use. Its capacity of 5 matches the
   * five rows below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all"; the other four ids, 1 to 4, map to variable names in alphabetical
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "partner");
      sKeys.put(2, "rating");
      sKeys.put(3, "ratingValue");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag string that the
   * single-view getDataBinder accepts for a layout, and each value is that layout's resource id.
   * Like InnerBrLookup, it is built on first use, here by getLayoutId, and its capacity of 40
   * matches the 40 rows.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys follow the pattern of folder, a slash, the layout name, and the suffix _0; a tag that
      // differs in any character, including the suffix, is not found and getLayoutId returns 0.
      sKeys.put("layout/activity_adhaar_verification_0", R.layout.activity_adhaar_verification);
      sKeys.put("layout/activity_escalation_filter_activity_0", R.layout.activity_escalation_filter_activity);
      sKeys.put("layout/activity_filter_activity_0", R.layout.activity_filter_activity);
      sKeys.put("layout/activity_filter_partner_activity_0", R.layout.activity_filter_partner_activity);
      sKeys.put("layout/activity_lead_filter_activity_0", R.layout.activity_lead_filter_activity);
      sKeys.put("layout/agent_edit_fragment_0", R.layout.agent_edit_fragment);
      sKeys.put("layout/camera_ui_container_0", R.layout.camera_ui_container);
      sKeys.put("layout/company_address_container_0", R.layout.company_address_container);
      sKeys.put("layout/delay_hours_dialog_0", R.layout.delay_hours_dialog);
      sKeys.put("layout/dialog_deal_extra_amount_confirm_0", R.layout.dialog_deal_extra_amount_confirm);
      sKeys.put("layout/dialog_deal_failure_0", R.layout.dialog_deal_failure);
      sKeys.put("layout/dialog_id_selection_0", R.layout.dialog_id_selection);
      sKeys.put("layout/dialog_lead_request_approval_0", R.layout.dialog_lead_request_approval);
      sKeys.put("layout/dialog_reschedule_reason_0", R.layout.dialog_reschedule_reason);
      sKeys.put("layout/dialog_scalation_layout_0", R.layout.dialog_scalation_layout);
      sKeys.put("layout/dialog_transaction_filter_0", R.layout.dialog_transaction_filter);
      sKeys.put("layout/fragment_add_user_0", R.layout.fragment_add_user);
      sKeys.put("layout/fragment_adhar_otp_dialog_0", R.layout.fragment_adhar_otp_dialog);
      sKeys.put("layout/fragment_assign_dealer_0", R.layout.fragment_assign_dealer);
      sKeys.put("layout/fragment_cash_payment_otp_verify_screen_0", R.layout.fragment_cash_payment_otp_verify_screen);
      sKeys.put("layout/fragment_entry_ids_0", R.layout.fragment_entry_ids);
      sKeys.put("layout/fragment_escalation_mark_0", R.layout.fragment_escalation_mark);
      sKeys.put("layout/fragment_escalation_pricing_mark_0", R.layout.fragment_escalation_pricing_mark);
      sKeys.put("layout/fragment_escalation_resolve_0", R.layout.fragment_escalation_resolve);
      sKeys.put("layout/fragment_id_card_0", R.layout.fragment_id_card);
      sKeys.put("layout/fragment_login_mobileno_0", R.layout.fragment_login_mobileno);
      sKeys.put("layout/fragment_login_otp_0", R.layout.fragment_login_otp);
      sKeys.put("layout/fragment_manual_pin_0", R.layout.fragment_manual_pin);
      sKeys.put("layout/fragment_payment_account_detail_0", R.layout.fragment_payment_account_detail);
      sKeys.put("layout/fragment_payment_otp_verify_screen_0", R.layout.fragment_payment_otp_verify_screen);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_transaction_add_discount_0", R.layout.fragment_transaction_add_discount);
      sKeys.put("layout/fragment_transaction_add_payment_0", R.layout.fragment_transaction_add_payment);
      sKeys.put("layout/general_detail_container_0", R.layout.general_detail_container);
      sKeys.put("layout/layout_image_confirmation_0", R.layout.layout_image_confirmation);
      // Uses the "layout-v11/" prefix, matching the tag that getDataBinder requires for
      // list_item_rating; a view tagged "layout/list_item_rating_0" would be unknown here and
      // rejected there.
      sKeys.put("layout-v11/list_item_rating_0", R.layout.list_item_rating);
      sKeys.put("layout/manual_question_dialog_fragment_0", R.layout.manual_question_dialog_fragment);
      sKeys.put("layout/rating_chart_0", R.layout.rating_chart);
      sKeys.put("layout/search_bar_0", R.layout.search_bar);
      // Last of the 40 rows; together with the rows above it covers every layout that has a local
      // constant and a row in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/user_performance_dialog_0", R.layout.user_performance_dialog);
    }
  }
}
