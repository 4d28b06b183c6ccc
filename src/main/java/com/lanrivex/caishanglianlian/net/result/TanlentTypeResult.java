/*
 * Carries the talent application type response. Jackson turns the array under key result into
 * TanlentTypiInfo objects and skips keys not declared here or in BaseResult.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.TanlentTypiInfo;

import java.util.List;

//人才申请类型
@JsonIgnoreProperties(ignoreUnknown = true)
public class TanlentTypeResult extends BaseResult{
    /**
     * A missing key leaves this null; an empty array leaves an empty list.
     */
    @JsonProperty("result")
    private List<TanlentTypiInfo> result;

    public List<TanlentTypiInfo> getResult() {
        return result;
    }

    public void setResult(List<TanlentTypiInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Inherited fields are not printed.
        final StringBuffer sb = new StringBuffer("TanlentTypeResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
