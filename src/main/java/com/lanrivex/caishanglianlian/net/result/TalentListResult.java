/*
 * Maps a reply whose "result" is a JSON array into a list of LoginInfo entries. Keys beyond those
 * declared are ignored by Jackson.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;

import java.util.List;

//达人列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class TalentListResult extends BaseResult {

    /**
     * Null when the key is missing; an empty array gives an empty list.
     */
    @JsonProperty("result")
    private List<LoginInfo> result;

    public List<LoginInfo> getResult() {
        return result;
    }

    public void setResult(List<LoginInfo> result) {
        this.result = result;
    }
}
