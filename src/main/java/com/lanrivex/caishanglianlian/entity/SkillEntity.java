/*
 * Builds a fixed two-level catalogue of skill groups and their child skills to fill an expandable
 * list. getSkillList drives two helpers that share the current group and its child list through
 * fields: addSkill opens a group, addItemSkill appends to it, and the caller then attaches the
 * children and adds the group.
 */
package com.lanrivex.caishanglianlian.entity;

import com.lanrivex.caishanglianlian.model.SkillInfo;
import com.lanrivex.caishanglianlian.model.SkillListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 创建expandle的默认数据用来填充数据
 */
public class SkillEntity {
    private List<SkillListInfo> mList;
    private SkillListInfo mSkillInfo;
    private List<SkillInfo> mSkillList;

    /**
     * Each call starts a new list of five groups with 8, 3, 3, 1 and 2 children. For example,
     * group 126 gets children 132, 133, 134 and 144 to 148.
     */
    public List<SkillListInfo> getSkillList() {
        mList = new ArrayList<>();
        addSkill("管理问题", 126);
        addItemSkill("战略组织", 132);
        addItemSkill("人力资源", 133);
        addItemSkill("财务管理", 134);
        addItemSkill("市场营销", 144);
        addItemSkill("采购销售", 145);
        addItemSkill("研发生产", 146);
        addItemSkill("IT信息", 147);
        addItemSkill("法务管理", 148);
        mSkillInfo.setSkillList(mSkillList);
        mList.add(mSkillInfo);

        addSkill("职场发展", 127);
        addItemSkill("职业规划", 151);
        addItemSkill("教育培训", 152);
        addItemSkill("职业心理", 153);
        mSkillInfo.setSkillList(mSkillList);
        mList.add(mSkillInfo);

        addSkill("技能分享", 128);
        addItemSkill("专业技能", 155);
        addItemSkill("办公应用", 156);
        addItemSkill("语言沟通", 157);
        mSkillInfo.setSkillList(mSkillList);
        mList.add(mSkillInfo);

        addSkill("创新创业分享", 129);
        addItemSkill("创业", 159);
        mSkillInfo.setSkillList(mSkillList);
        mList.add(mSkillInfo);

        addSkill("投融资分享", 130);
        addItemSkill("投资", 160);
        addItemSkill("融资", 161);
        mSkillInfo.setSkillList(mSkillList);
        mList.add(mSkillInfo);
        return mList;
    }

    /**
     * Needs addSkill to have run first, because mSkillList stays null until then.
     */
    private void addItemSkill(String name, int id) {
        SkillInfo mInfo = new SkillInfo();
        mInfo.setType(name);
        mInfo.setTypeId(id);
        mSkillList.add(mInfo);
    }

    /**
     * Replacing mSkillList here means later addItemSkill calls never touch the list handed to the
     * previous group.
     */
    private void addSkill(String name, int id) {
        mSkillInfo = new SkillListInfo();
        mSkillInfo.setmType(name);
        mSkillInfo.setmTypeId(id);
        mSkillList = new ArrayList<>();
    }
}
