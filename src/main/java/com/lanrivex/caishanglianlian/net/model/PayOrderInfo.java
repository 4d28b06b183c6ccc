/*
 * Receives the payment parameters returned by an order request and binds them through the setters,
 * skipping undeclared keys. One instance can hold both sets of fields, and any set the server did
 * not send stays null.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

//服务器下单返回的支付参数：支付宝用 orderString，微信用其余字段
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayOrderInfo {
    private String orderString;
    /**
     * Each of these values, the timestamp too, is held as a string exactly as received, so no
     * number conversion or reformatting happens here.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageValue and this annotation maps it to
     * the JSON key "package"; Jackson applies the name to the getter and setter too, so reading
     * and writing both use that key.
     */
    @JsonProperty("package")
    private String packageValue;
    private String sign;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
