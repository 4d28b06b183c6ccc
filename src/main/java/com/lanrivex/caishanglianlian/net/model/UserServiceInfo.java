/*
 * One service a user offers, with id, delivery type, title, price and unit, bound from JSON with
 * unknown keys skipped.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//用户服务
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserServiceInfo {
    private int serviceId;
    /**
     * A missing key leaves 0, which is outside the three documented types.
     */
    private int type;// 1 线上 2 线下 3 线上+线下
    private String headline;
    /**
     * Price is kept as a string with its unit in dw, so neither is parsed or validated here.
     */
    private String price;
    private String dw;// 单位

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }
}
