package com.lanrivex.caishanglianlian.model;

import java.io.Serializable;

/**
 * 技能（子类）。Lists of it go through ListSheft's Java serialization, so it is Serializable.
 */
public class SkillInfo implements Serializable {
    private String type;// 技能名称
    private int typeId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
