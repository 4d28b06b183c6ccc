package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.PayOrderInfo;

//下单（支付宝、微信）
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayOrderResult extends BaseResult {

    @JsonProperty("result")
    private PayOrderInfo result;

    public PayOrderInfo getResult() {
        return result;
    }

    public void setResult(PayOrderInfo result) {
        this.result = result;
    }
}
