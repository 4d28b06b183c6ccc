/*
 * Models an industry or position tree in which each node has an id, a name and a list of child
 * nodes of the same type.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

//行业/职位，两级
@JsonIgnoreProperties(ignoreUnknown = true)
public class PositionAndTradeInfo {
    private String typeId;
    private String name;
    /**
     * Null on a node whose JSON has no list key, so a recursive walk has to test for null before
     * iterating.
     */
    private List<PositionAndTradeInfo> list;
    /**
     * As ordinary bean properties these three are also filled if a reply contains those keys;
     * otherwise they start as false, null and false.
     */
    private boolean choose;// choose、chooseStr、addView 为界面状态
    private String chooseStr;
    private boolean addView;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PositionAndTradeInfo> getList() {
        return list;
    }

    public void setList(List<PositionAndTradeInfo> list) {
        this.list = list;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getChooseStr() {
        return chooseStr;
    }

    public void setChooseStr(String chooseStr) {
        this.chooseStr = chooseStr;
    }

    public boolean isAddView() {
        return addView;
    }

    public void setAddView(boolean addView) {
        this.addView = addView;
    }
}
