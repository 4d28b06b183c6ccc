/*
 * Maps a JSON response onto BaseResult plus a VersionInfo read from the "result" key; the
 * class-level annotation makes Jackson skip unknown fields instead of failing.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.VersionInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionResult extends BaseResult {

    @JsonProperty("result")
    private VersionInfo result;

    public VersionInfo getResult() {
        return result;
    }

    public void setResult(VersionInfo result) {
        this.result = result;
    }
}
