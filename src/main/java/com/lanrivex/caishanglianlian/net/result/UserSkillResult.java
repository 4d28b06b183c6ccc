/*
 * Holds the skill certification list response as UserSkillInfo objects taken from the array under
 * result. Keys unknown to this class and BaseResult are dropped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.UserSkillInfo;

import java.util.List;

//用户技能认证的类
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSkillResult extends BaseResult {
    /**
     * A missing key leaves this null. Elements are UserSkillInfo, not UserSkillBackInfo.
     */
    @JsonProperty("result")
    private List<UserSkillInfo> result;

    public List<UserSkillInfo> getResult() {
        return result;
    }

    public void setResult(List<UserSkillInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only this list is printed.
        final StringBuffer sb = new StringBuffer("UserSkillResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
