/*
 * Groups experts under one category: the category id and name plus a list of users reusing
 * LoginInfo, so each expert carries the full profile fields.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

//达人分类及其达人
@JsonIgnoreProperties(ignoreUnknown = true)
public class TarentoInfo {
    private String typeId;
    private String name;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    private List<LoginInfo> list;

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

    public List<LoginInfo> getList() {
        return list;
    }

    public void setList(List<LoginInfo> list) {
        this.list = list;
    }
}
