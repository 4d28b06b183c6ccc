/*
 * One purchase record with title, creation date and charge, all kept as the strings the server
 * sent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//购买记录
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListInfo {
    private String headline;
    /**
     * Neither the date nor the charge is parsed, so any arithmetic on the charge needs a
     * conversion first.
     */
    private String createDate;
    private String charge;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
