/*
 * Carries one live-stream entry from a list response. Jackson builds it with the no-argument
 * constructor and fills it through the setters, ignoring unknown keys. It implements Serializable
 * so a single entry can be passed on as a serialized object. Its toString is what MainPagerInfo
 * and OnlineLiveListResult print for each element of their lists.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

//直播列表信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileLiveInfo implements Serializable {
    /**
     * Numeric fields left out of the JSON keep the int default of 0, so a 0 here cannot be told
     * apart from a missing value.
     */
    private int liveId;
    private String headline;
    private String spic;
    private String rpic;
    /**
     * Held as an int; this class does no conversion of its own.
     */
    private int price;
    private String yh;
    private String zhaiyao;
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    private String startTime;
    private int status;
    private String url;
    private int clickNo;
    private int goodNo;
    private int times;
    /**
     * Starts at 1 rather than 0, so an entry whose JSON has no userPower key reads back as 1. An
     * explicit value in the JSON replaces it through setUserPower, even when that value is 0.
     */
    private int userPower = 1;

    private String liveVideoId;// 直播视频ID

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public String getRpic() {
        return rpic;
    }

    public void setRpic(String rpic) {
        this.rpic = rpic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getYh() {
        return yh;
    }

    public void setYh(String yh) {
        this.yh = yh;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getClickNo() {
        return clickNo;
    }

    public void setClickNo(int clickNo) {
        this.clickNo = clickNo;
    }

    public int getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(int goodNo) {
        this.goodNo = goodNo;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getUserPower() {
        return userPower;
    }

    public void setUserPower(int userPower) {
        this.userPower = userPower;
    }

    public String getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare. A null string
        // therefore shows as 'null', and an unset number shows as 0, or 1 for userPower.
        final StringBuffer sb = new StringBuffer("MobileLiveInfo{");
        sb.append("liveId=").append(liveId);
        sb.append(", headline='").append(headline).append('\'');
        sb.append(", spic='").append(spic).append('\'');
        sb.append(", rpic='").append(rpic).append('\'');
        sb.append(", price=").append(price);
        sb.append(", yh='").append(yh).append('\'');
        sb.append(", zhaiyao='").append(zhaiyao).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", status=").append(status);
        sb.append(", url='").append(url).append('\'');
        sb.append(", clickNo=").append(clickNo);
        sb.append(", goodNo=").append(goodNo);
        sb.append(", times=").append(times);
        sb.append(", userPower=").append(userPower);
        sb.append(", liveVideoId='").append(liveVideoId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
