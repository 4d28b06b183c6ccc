/*
 * One province or city entry, a numeric id and a display name, bound from JSON with unknown keys
 * skipped and cityId left at 0 when absent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//省市
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityInfo {
    private int cityId;
    private String name;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
