/*
 * Collects the customer-facing details of a deal: names, contact numbers, coordinates, address,
 * payment and bank details, status and call permissions. loadCustomer copies each value from a
 * DealResponse in one pass, and the getters only return those copies. validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.DealStatus;
import app.constants.Constants.PaymentMode;

public class CustomerSection implements DealSection {

    /**
     * This is the deal id, not a separate customer id: it comes from DealResponse.getId.
     */
    private int id;
    private String firstName;
    private String lastName;
    /**
     * These are boxed, so unlike the primitive fields they can hold null.
     */
    private Double latitude;
    private Double longitude;
    private Address address;
    private String mobile;
    private String alternateMobile;
    private PaymentMode paymentMode;
    /**
     * The explicit null is the same as the default; loadCustomer overwrites it.
     */
    private String bankName = null;
    private String accountNo;
    private DealStatus status;

    /**
     * The three call flags stay false until a load with a non-null response.
     */
    private boolean feedbackPendingForCall;
    private boolean canRequestToCustomerNo;
    private boolean callToCustomerAllowed;

    public void loadCustomer(DealResponse dealResponse) {
        // On null nothing is copied, and all fields stay as they were.
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        status = dealResponse.getStatus();
        firstName = dealResponse.getFirstName();
        lastName = dealResponse.getLastName();
        address = dealResponse.getAddress();
        mobile = dealResponse.getMobile();
        alternateMobile = dealResponse.getAlternateMobile();
        feedbackPendingForCall = dealResponse.isFeedbackPendingForCall();
        canRequestToCustomerNo = dealResponse.canRequestToCustomerNo();
        latitude = dealResponse.getLatitude();
        longitude = dealResponse.getLongitude();
        callToCustomerAllowed = dealResponse.isCallToCustomerAllowed();
        paymentMode = dealResponse.getPaymentMode();
        bankName = dealResponse.getBankName();
        accountNo = dealResponse.getAccountNo();
    }

    public Address getAddress() {
        return address;
    }

    public String getAlternateMobile() {
        return alternateMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public DealStatus getStatus() {
        return status;
    }

    public boolean isCallToCustomerAllowed() {
        return callToCustomerAllowed;
    }

    public boolean isFeedbackPendingForCall() {
        return feedbackPendingForCall;
    }

    public boolean canRequestToCustomerNo() {
        return canRequestToCustomerNo;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
