/*
 * Wraps a single LoginInfo under the result key on top of the status and message from BaseResult;
 * the result is null when that key is absent.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;

//登录/注册/用户信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResult extends BaseResult {

    @JsonProperty("result")
    private LoginInfo result;

    public LoginInfo getResult() {
        return result;
    }

    public void setResult(LoginInfo result) {
        this.result = result;
    }
}
