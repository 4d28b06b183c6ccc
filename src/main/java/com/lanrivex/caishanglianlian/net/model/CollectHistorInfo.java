/*
 * One saved self-media item as shown in a list, with its title, click count and picture path,
 * filled by Jackson with extra keys ignored.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//自媒体收藏
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectHistorInfo {
    private String headline;
    /**
     * Stays 0 if the key is missing, the same as a real item with no clicks.
     */
    private int clickNo;
    private String picPath;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getClickNo() {
        return clickNo;
    }

    public void setClickNo(int clickNo) {
        this.clickNo = clickNo;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
