/*
 * Plain bean for one skill group, holding its name, its id and its skills, which
 * UserSkillChooseAdapter turns into one line each.
 */
package com.lanrivex.caishanglianlian.model;

import java.util.List;

/**
 * 技能分组：组名、组 id 和该组的技能列表
 */
public class SkillListInfo {
    private String mType;
    private int mTypeId;
    private List<SkillInfo> skillList;

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getmTypeId() {
        return mTypeId;
    }

    public void setmTypeId(int mTypeId) {
        this.mTypeId = mTypeId;
    }

    /**
     * Returns the stored list itself; the adapter iterates it without a null check.
     */
    public List<SkillInfo> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<SkillInfo> skillList) {
        this.skillList = skillList;
    }
}
