/*
 * Binds the skill-certification reply's "result" object to UserSkillBackInfo. Unknown keys are
 * skipped, so added server fields leave parsing intact.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.UserSkillBackInfo;

//技能认证信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSkillBackResult extends BaseResult {

    /**
     * Null whenever "result" is absent or JSON null.
     */
    @JsonProperty("result")
    private UserSkillBackInfo result;

    public UserSkillBackInfo getResult() {
        return result;
    }

    public void setResult(UserSkillBackInfo result) {
        this.result = result;
    }
}
