/*
 * Wraps the home page payload, a MainPagerInfo object under the result key, alongside the
 * inherited status and message; result stays null when that key is missing.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.MainPagerInfo;

//首页
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainPagerResult extends BaseResult {

    @JsonProperty("result")
    private MainPagerInfo result;

    public MainPagerInfo getResult() {
        return result;
    }

    public void setResult(MainPagerInfo result) {
        this.result = result;
    }
}
