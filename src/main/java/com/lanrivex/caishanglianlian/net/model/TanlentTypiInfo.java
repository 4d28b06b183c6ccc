/*
 * One entry of a type dictionary with a string id, a name and a value, plus a choose flag.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//类型字典项
@JsonIgnoreProperties(ignoreUnknown = true)
public class TanlentTypiInfo {
    private String typeId;
    private String name;
    private String value;
    /**
     * Starts false and changes only through setChoose or a choose key in the JSON, so selection
     * state lives on the object itself.
     */
    private boolean choose;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
