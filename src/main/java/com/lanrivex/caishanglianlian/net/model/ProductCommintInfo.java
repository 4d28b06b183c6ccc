/*
 * One product comment with the commenter's avatar and name, the text and a numeric time, bound
 * from JSON with undeclared keys skipped.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//产品评论
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCommintInfo {
    private String headImg;
    private String userName;
    private String content;
    /**
     * A long that stays 0 when the key is missing; no conversion to a date happens in this class.
     */
    private long time;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
