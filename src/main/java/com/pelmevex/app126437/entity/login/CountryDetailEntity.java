package com.pelmevex.app126437.entity.login;

import java.io.Serializable;

/**
 * One country or region of the country-code list: its name and its dialing prefix such as "+86".
 * Posted on the bus when the user picks one.
 */
public class CountryDetailEntity implements Serializable {

    public String country;
    public String mobile_prefix;

    public CountryDetailEntity() {
    }

    public CountryDetailEntity(String country, String mobile_prefix) {
        this.country = country;
        this.mobile_prefix = mobile_prefix;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
