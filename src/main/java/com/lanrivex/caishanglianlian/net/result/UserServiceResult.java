/*
 * Reads the user service list response into UserServiceInfo objects from JSON key result. Keys
 * that neither this class nor BaseResult declares are skipped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.UserServiceInfo;

import java.util.List;

//用户服务列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserServiceResult extends BaseResult {
    /**
     * Stays null when result is missing.
     */
    @JsonProperty("result")
    private List<UserServiceInfo> result;

    public List<UserServiceInfo> getResult() {
        return result;
    }

    public void setResult(List<UserServiceInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Inherited fields are left out of this text.
        final StringBuffer sb = new StringBuffer("UserServiceResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
