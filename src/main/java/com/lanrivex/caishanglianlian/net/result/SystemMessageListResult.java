/*
 * Deserializes the system message response, filling this list with SystemMessageListInfo entries
 * from the JSON array under result. Keys unknown to this class and BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.SystemMessageListInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemMessageListResult extends BaseResult {
    /**
     * Null until a result key is read.
     */
    @JsonProperty("result")
    private List<SystemMessageListInfo> result;

    public List<SystemMessageListInfo> getResult() {
        return result;
    }

    public void setResult(List<SystemMessageListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the list appears; inherited fields are left out.
        final StringBuffer sb = new StringBuffer("SystemMessageListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
