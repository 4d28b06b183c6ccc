/*
 * Wraps the follow-list response. Jackson reads the JSON array under key result into a list of
 * AttentionListInfo and skips keys not declared here or inherited from BaseResult.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.AttentionListInfo;

import java.util.List;

//关注列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttentionListResult extends BaseResult {

    /**
     * An absent key leaves the list null, not empty.
     */
    @JsonProperty("result")
    private List<AttentionListInfo> result;

    public List<AttentionListInfo> getResult() {
        return result;
    }

    public void setResult(List<AttentionListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only this list; inherited fields are left out.
        final StringBuffer sb = new StringBuffer("AttentionListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
