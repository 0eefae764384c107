/*
 * Dealer record with an id, a company name and an Address, read from JSON keys dri, cn and da,
 * with setters for building one in code.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.app.util.AppUtils;

public class DealerResponse extends KtBaseApiResponse {

    @SerializedName("dri")
    private int id;

    @SerializedName("cn")
    private String companyName;

    @SerializedName("da")
    private Address company_address;

    public String getCompanyName() {
        return companyName;
    }

    public Address getCompany_address() {
        return company_address;
    }

    public int getId() {
        return id;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompany_address(Address company_address) {
        this.company_address = company_address;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Must come first because the return line calls company_address.isValid; without it, a
        // missing address would throw NullPointerException.
        if (company_address == null) return false;

        // id must be positive, companyName must not be blank per AppUtils.isBlank, and the address
        // must validate itself under the field name dealer_address with the same isPublic flag.
        return id > 0 && !AppUtils.isBlank(companyName) && company_address.isValid("dealer_address", isPublic);
    }
}
