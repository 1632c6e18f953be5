package com.pelnorio.android.mycommunity.data.entity;

import android.text.TextUtils;

/**
 * The billing account's postal address, edited on the billing address screen.
 */
public class BillingAddress {
    private String street;
    private String city;
    private String postalCode;
    private String countryCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Whether every field is filled in, as the address must be to be saved.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(street) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(postalCode)
                && !TextUtils.isEmpty(countryCode);
    }
}
