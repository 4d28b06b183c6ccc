/*
 * One row of the appointment list with an id, the two parties' names, a creation date and a
 * status; being Serializable, a row can go through Java serialization whole.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

//预约列表项
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAppointmentInfo implements Serializable {
    /**
     * Jackson derives the property name rId from the getrId and setrId accessors, matching the
     * JSON key rId.
     */
    private int rId;
    private String touser;// 被预约的达人
    private String username;// 预约人
    private String createDate;
    /**
     * A boxed Integer, so it is null when the key is missing, unlike the int status in the detail
     * model.
     */
    private Integer status;// 1 未处理 2 同意 3 拒绝

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
