/*
 * Maps the appointment list response. The result array becomes UserAppointmentInfo objects, and
 * keys not declared here or inherited from BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAppointmentResult extends BaseResult {
    /**
     * Null if the JSON has no result key; an empty array gives an empty list.
     */
    @JsonProperty("result")
    private List<UserAppointmentInfo> result;

    public List<UserAppointmentInfo> getResult() {
        return result;
    }

    public void setResult(List<UserAppointmentInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only this list, without inherited fields.
        final StringBuffer sb = new StringBuffer("UserAppointmentResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
