/*
 * Maps the order list response. The result array becomes OrderListInfo objects, and other keys not
 * known here or to BaseResult are discarded.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.OrderListInfo;

import java.util.List;

//订单列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListResult extends BaseResult {
    /**
     * A missing key leaves this null; an empty array leaves an empty list.
     */
    @JsonProperty("result")
    private List<OrderListInfo> result;

    public List<OrderListInfo> getResult() {
        return result;
    }

    public void setResult(List<OrderListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null list prints as the word null.
        final StringBuffer sb = new StringBuffer("OrderListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
