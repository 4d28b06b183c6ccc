/*
 * One tip record with the tipper's name, avatar, a numeric time and an optional member marker,
 * bound from JSON with unknown keys skipped.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//打赏记录
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayListInfo {
    private String userName;
    /**
     * A long, so it defaults to 0 rather than null when the key is missing.
     */
    private long time;
    private String member;// 会员标识，null 不显示
    /**
     * Null when absent, like the other strings.
     */
    private String headImg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
