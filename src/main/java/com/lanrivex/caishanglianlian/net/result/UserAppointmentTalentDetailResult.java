/*
 * Maps the appointment-detail reply, binding its "result" object to
 * UserAppointmentTalnetDetailInfo through Jackson. Unknown keys are ignored, so extra server
 * fields do not break parsing.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentTalnetDetailInfo;

//预约详情
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAppointmentTalentDetailResult extends BaseResult {

    /**
     * Stays null when the reply has no "result" key.
     */
    @JsonProperty("result")
    private UserAppointmentTalnetDetailInfo result;

    public UserAppointmentTalnetDetailInfo getResult() {
        return result;
    }

    public void setResult(UserAppointmentTalnetDetailInfo result) {
        this.result = result;
    }
}
