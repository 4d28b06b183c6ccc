/*
 * Parses the live-stream list response into MobileLiveInfo objects taken from the JSON key result.
 * Keys not declared here or in BaseResult are skipped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;

import java.util.List;

//直播列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineLiveListResult extends BaseResult {

    /**
     * Null if the key is absent. Each element is a Serializable MobileLiveInfo that can be passed
     * on by itself.
     */
    @JsonProperty("result")
    private List<MobileLiveInfo> result;

    public List<MobileLiveInfo> getResult() {
        return result;
    }

    public void setResult(List<MobileLiveInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The text for each element comes from MobileLiveInfo.toString, giving one full field dump
        // per stream.
        final StringBuffer sb = new StringBuffer("OnlineLiveListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
