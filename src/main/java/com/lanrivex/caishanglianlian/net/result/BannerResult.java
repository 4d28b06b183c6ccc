/*
 * Maps the banner image response. The JSON array under key result becomes a list of BannerInfo,
 * and keys not declared here or inherited from BaseResult are dropped instead of failing the
 * parse.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.BannerInfo;

import java.util.List;

//广告图片类
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerResult extends BaseResult {

    /**
     * Stays null when the response has no result key.
     */
    @JsonProperty("result")
    private List<BannerInfo> result;

    public List<BannerInfo> getResult() {
        return result;
    }

    public void setResult(List<BannerInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only this list is printed.
        final StringBuffer sb = new StringBuffer("BannerResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
