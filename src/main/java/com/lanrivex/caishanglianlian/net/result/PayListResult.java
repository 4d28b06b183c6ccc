/*
 * Reads the recharge record response, turning the JSON array under result into PayListInfo
 * objects. It ignores keys that neither this class nor BaseResult declares.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.PayListInfo;

import java.util.List;

//充值记录
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayListResult extends BaseResult {

    /**
     * Stays null if no result key is present.
     */
    @JsonProperty("result")
    private List<PayListInfo> result;

    public List<PayListInfo> getResult() {
        return result;
    }

    public void setResult(List<PayListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only this list is printed.
        final StringBuffer sb = new StringBuffer("PayListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
