/*
 * Holds the result array of a collect-list response as LiveAndProductCollectListInfo objects. Any
 * key not declared here or inherited from BaseResult is ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.LiveAndProductCollectListInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveAndProductCollectResult extends BaseResult {
    /**
     * Null if the key is missing; an empty JSON array gives an empty list.
     */
    @JsonProperty("result")
    private List<LiveAndProductCollectListInfo> result;

    public List<LiveAndProductCollectListInfo> getResult() {
        return result;
    }

    public void setResult(List<LiveAndProductCollectListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Each element prints through its own toString, and inherited fields are left out.
        final StringBuffer sb = new StringBuffer("LiveAndProductCollectResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
