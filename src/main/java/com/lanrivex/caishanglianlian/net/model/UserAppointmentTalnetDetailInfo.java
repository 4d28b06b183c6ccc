/*
 * Holds the full detail of one appointment: when and where, the chosen service, the request text,
 * its status with an optional reply, and the requester's name, sex and mobile. Jackson binds the
 * keys through the setters and skips unknown ones.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//预约详情
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAppointmentTalnetDetailInfo {
    private String createDate;
    private String address;
    private String headline;// 服务
    private String content;
    /**
     * A plain int, so a missing key gives 0, which is none of the three states; the list model
     * uses Integer and gives null instead.
     */
    private int status;// 1 未处理 2 同意 3 拒绝
    private String reply;// 拒绝理由
    private String username;
    /**
     * Sex is an int with no coding given in this class and defaults to 0, and mobile below is kept
     * as a raw string.
     */
    private int sex;
    private String mobile;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
