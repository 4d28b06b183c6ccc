/*
 * One carousel entry binding a picture path and a link target; unknown JSON keys are ignored, and
 * either field stays null when its key is absent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//轮播图
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerInfo {
    private String picPath;
    private String linkUrl;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
