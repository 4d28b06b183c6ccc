/*
 * Holds the talent main screen response, read as TarentoInfo objects from the JSON array at key
 * result. Keys unknown to this class and BaseResult are skipped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.TarentoInfo;

import java.util.List;

//人才主界面的类
@JsonIgnoreProperties(ignoreUnknown = true)
public class TarentoMainResult extends BaseResult {

    /**
     * Null when the key is absent, so check before use.
     */
    @JsonProperty("result")
    private List<TarentoInfo> result;

    public List<TarentoInfo> getResult() {
        return result;
    }

    public void setResult(List<TarentoInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only this list.
        final StringBuffer sb = new StringBuffer("TarentoMainResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
