/*
 * Holds an address parsed from JSON with short keys, checks that the fields a given display
 * scenario needs are present, and formats it as multi-line text. isValid returns true only for the
 * three SCENARIO constants; any other scenario string gives false. Both isValid and
 * getFormattedAddress read only the fields.
 */
package com.solralio.partnersapp.app.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class Address extends KtBaseApiResponse {


    /**
     * Scenario keys accepted by isValid: the list scenario needs fewer fields than the details and
     * dealer scenarios.
     */
    public static final String SCENARIO_DEAL_LIST_ADDRESS = "dealer_list_address";
    public static final String SCENARIO_DEAL_DETAILS_ADDRESS = "dealer_details_address";
    public static final String SCENARIO_DEALER_ADDRESS = "dealer_address";
    /**
     * The JSON keys are abbreviated, so renaming a Java field keeps parsing working, but changing
     * a SerializedName value stops that field from being filled.
     */
    @SerializedName("cai")
    private int id;

    @SerializedName("l1")
    private String line1;

    @SerializedName("l2")
    private String line2;

    @SerializedName("pc")
    private String pincode;

    @SerializedName("c")
    private String city;

    @SerializedName("s")
    private String state;

    @SerializedName("cn")
    private String country;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getId() {
        return id;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }


    public void setState(String state) {
        this.state = state;
    }

    /**
     * String.valueOf turns a null pincode into the text "null" instead of returning null.
     */
    public String getFormattedPincode(){
        return String.valueOf(getPincode());
    }

    @Override
    public boolean isValid(String scenario, boolean strict){
        // A null or blank scenario yields false before any field is looked at.
        if(StringUtilsKt.isNullOrBlank(scenario)){
            return false;
        }else if(scenario.equals(SCENARIO_DEAL_LIST_ADDRESS)){
            // Pincode is checked with TextUtils.isEmpty rather than isNullOrBlank, so a pincode of
            // only spaces counts as present while a blank city does not; line1 and line2 are not
            // required here.
            return !StringUtilsKt.isNullOrBlank(city) && !StringUtilsKt.isNullOrBlank(state) && !StringUtilsKt.isNullOrBlank(country) && !TextUtils.isEmpty(pincode);
        }else if(scenario.equals(SCENARIO_DEAL_DETAILS_ADDRESS) || scenario.equals(SCENARIO_DEALER_ADDRESS)) {
            // Details and dealer scenarios share one rule: both address lines plus everything the
            // list scenario needs.
            return !StringUtilsKt.isNullOrBlank(line1) && !StringUtilsKt.isNullOrBlank(city) && !StringUtilsKt.isNullOrBlank(line2) && !StringUtilsKt.isNullOrBlank(state) && !StringUtilsKt.isNullOrBlank(country) && !TextUtils.isEmpty(pincode);
        }else{
            return false;
        }
    }



    /**
     * With lines A and B, city C, country D and pincode 123 this gives "A\nB\nC, D - 123"; state
     * is not included, and null parts appear as the text "null".
     */
    public String getFormattedAddress() {
        String separator = ", ";
        String lineBreak = "\n";
        String dash = " - ";
        return     getLine1()
                + lineBreak + getLine2()
                + lineBreak + getCity()
                + separator + getCountry()
                + dash + getPincode();
    }
}
