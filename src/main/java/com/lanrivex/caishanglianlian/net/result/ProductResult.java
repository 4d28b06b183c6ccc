/*
 * Reads a product list response into MobileProduceInfo objects taken from JSON key result. Keys
 * not declared here or inherited from BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;

import java.util.List;

//产品列表，精选，所有产品
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductResult extends BaseResult{
    /**
     * Null when the key is missing; an empty array gives an empty list.
     */
    @JsonProperty("result")
    private List<MobileProduceInfo> result;

    public List<MobileProduceInfo> getResult() {
        return result;
    }

    public void setResult(List<MobileProduceInfo> result) {
        this.result = result;
    }
}
