/*
 * Wraps a province or city list under the result key, inheriting status and message from
 * BaseResult.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.CityInfo;

import java.util.List;

//省市列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityResult extends BaseResult {

    /**
     * The list is null when the key is missing and empty for an empty JSON array.
     */
    @JsonProperty("result")
    private List<CityInfo> result;

    public List<CityInfo> getResult() {
        return result;
    }

    public void setResult(List<CityInfo> result) {
        this.result = result;
    }
}
