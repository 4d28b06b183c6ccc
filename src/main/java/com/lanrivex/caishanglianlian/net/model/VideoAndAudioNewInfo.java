/*
 * Carries the three addresses for a live session, the stream, its introduction and its materials,
 * each null when absent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

//直播详情，地址均相对 UrlConstant.URL
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoAndAudioNewInfo implements Serializable {
    /**
     * Stored as received without any prefix added, and Serializable lets the whole object pass
     * through Java serialization.
     */
    private String liveUrl;
    private String introduceUrl;
    private String dataUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
