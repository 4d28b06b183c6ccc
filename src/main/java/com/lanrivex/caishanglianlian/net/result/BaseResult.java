/*
 * Shared base for the reply wrappers here, which inherit status and message and add their own
 * result field.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 所有返回的公共部分：status 为 "200" 表示成功，否则 message 为提示信息。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResult {
    /**
     * A string, so the success check is a string comparison; it is null when the key is missing.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
