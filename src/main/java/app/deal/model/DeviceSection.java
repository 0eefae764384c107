/*
 * Captures the device and pricing details of a deal (model, category, company, prices, credits,
 * condition, image, grade, payment mode and status) and builds a display label from company and
 * model. loadDevice fills every field in one pass. getDisplayName reads only company and model, so
 * it reflects the last load. validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.DealStatus;
import app.constants.Constants.PaymentMode;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class DeviceSection implements DealSection {
    private String model;
    private String category;
    private String company;
    private double quotedPrice;
    private double credits;
    private String condition;
    private String image;
    private double finalCredits;
    private PaymentMode paymentMode;
    private DealStatus status;
    private boolean multiLead;
    private String grade;
    private int id;

    /**
     * Builds "company - model": for company "Acme" and model "X1" the result is "Acme - X1". A
     * null, empty or "na" company in any case, such as "NA", is dropped, which gives "X1".
     */
    public String getDisplayName() {
        String companyName = "";
        if (company != null && !company.isEmpty() && !company.toLowerCase().equals("na")) {
            companyName = company + " - ";
        }
        // The model check comes after the prefix is built, but the model still decides the result:
        // when StringUtilsKt.isNullOrEmpty flags it, the method returns null rather than a label
        // that holds only the company.
        if (StringUtilsKt.isNullOrEmpty(model)) {
            return null;
        }
        return companyName + model;
    }

    public void loadDevice(DealResponse dealResponse) {
        // On a null response the fields keep their earlier values; before any load, numbers are 0
        // and flags are false.
        if (dealResponse == null)
            return;

        model = dealResponse.getModel();
        category = dealResponse.getCategory();
        company = dealResponse.getCompany();
        quotedPrice = dealResponse.getQuotedPrice();
        credits = dealResponse.getCredits();
        condition = dealResponse.getCondition();
        image = dealResponse.getImage();
        finalCredits = dealResponse.getFinalCredits();
        paymentMode = dealResponse.getPaymentMode();
        status = dealResponse.getStatus();
        multiLead = dealResponse.isMultiLead();
        id = dealResponse.getId();
        grade = dealResponse.getGrade();
    }

    public String getCategory() {
        return category;
    }

    public String getCondition() {
        return condition;
    }

    public int getId() {
        return id;
    }

    public DealStatus getStatus() {
        return status;
    }

    public double getFinalCredits() {
        return finalCredits;
    }

    public String getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public double getQuotedPrice() {
        return quotedPrice;
    }

    public boolean isMultiLead() {
        return multiLead;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
