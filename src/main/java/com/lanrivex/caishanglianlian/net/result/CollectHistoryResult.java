/*
 * Deserializes a response whose result key holds an array of CollectHistorInfo entries into this
 * list. Keys not declared here or inherited from BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.CollectHistorInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectHistoryResult extends BaseResult {
    /**
     * A missing result key leaves this null, while an empty array yields an empty list.
     */
    @JsonProperty("result")
    private List<CollectHistorInfo> result;

    public List<CollectHistorInfo> getResult() {
        return result;
    }

    public void setResult(List<CollectHistorInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Inherited fields do not appear in this text.
        final StringBuffer sb = new StringBuffer("CollectHistoryResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
