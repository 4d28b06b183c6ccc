/*
 * Holds a reply whose "result" is a single string, the uploaded file's address. Keys the class
 * does not declare are ignored during parsing.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

//上传返回的文件地址
@JsonIgnoreProperties(ignoreUnknown = true)
public class StringResult extends BaseResult {

    @JsonProperty("result")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
