/*
 * Turns the income record response into a list of InComeListInfo read from the JSON key result.
 * Keys outside this class and BaseResult are skipped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.InComeListInfo;

import java.util.List;

//收益记录
@JsonIgnoreProperties(ignoreUnknown = true)
public class InComeListResult extends BaseResult {

    /**
     * Null until Jackson sees a result key, so callers need to guard against that.
     */
    @JsonProperty("result")
    private List<InComeListInfo> result;

    public List<InComeListInfo> getResult() {
        return result;
    }

    public void setResult(List<InComeListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The output covers only this list.
        final StringBuffer sb = new StringBuffer("InComeListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
