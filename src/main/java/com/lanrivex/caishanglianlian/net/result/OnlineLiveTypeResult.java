/*
 * Holds the live type list. Jackson maps the array at JSON key result to OnlineLiveTypeInfo
 * objects, and keys unknown to this class and BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.OnlineLiveTypeInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineLiveTypeResult extends BaseResult {
    /**
     * This list is null rather than empty when the JSON omits result.
     */
    @JsonProperty("result")
    private List<OnlineLiveTypeInfo> result;

    public List<OnlineLiveTypeInfo> getResult() {
        return result;
    }

    public void setResult(List<OnlineLiveTypeInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows the list only, without inherited fields.
        final StringBuffer sb = new StringBuffer("OnlineLiveTypeResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
