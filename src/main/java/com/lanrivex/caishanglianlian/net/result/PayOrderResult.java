/*
 * Wraps the server's order reply, whose "result" key Jackson binds to PayOrderInfo, and offers
 * getOrder, which posts an order as a form and unwraps that field. getOrder builds the form from
 * the uid, the order's type, product name and fee count, and the pay type. A fresh RestTemplate
 * then writes the form and reads the JSON reply. The call blocks, so it must run off the main
 * thread.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.model.BaseOrderInfo;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.model.PayOrderInfo;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

//下单（支付宝、微信）
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayOrderResult extends BaseResult {

    /**
     * Filled by Jackson from the reply's "result" key; stays null when the key is absent.
     */
    @JsonProperty("result")
    private PayOrderInfo result;

    public PayOrderInfo getResult() {
        return result;
    }

    public void setResult(PayOrderInfo result) {
        this.result = result;
    }

    /**
     * 向服务器下单（url 为 UrlConstant.WX_getOrder / ZFB_getOrder），返回支付参数；在子线程调用
     */
    public static PayOrderInfo getOrder(String url, String uid, BaseOrderInfo order, String payType) {
        // LinkedMultiValueMap keeps insertion order, so fields go out in the order added. Numbers
        // are added as strings so the form converter can write them.
        MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
        map.add("uid", uid);
        map.add("type", String.valueOf(order.getType()));
        map.add("productname", order.getProductname());
        map.add("feecount", String.valueOf(order.getFeecount()));
        map.add("payType", payType);
        RestTemplate rest = new RestTemplate();
        // The form converter writes the map as a form body. The Jackson converter reads the JSON
        // reply into PayOrderResult.
        rest.getMessageConverters().add(new FormHttpMessageConverter());
        rest.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // A reply without "result" makes this return null. An empty body makes postForObject
        // return null, so getResult then throws NullPointerException.
        return rest.postForObject(url, map, PayOrderResult.class).getResult();
    }
}
