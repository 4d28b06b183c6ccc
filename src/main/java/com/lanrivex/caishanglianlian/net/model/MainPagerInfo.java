/*
 * Holds the four lists of the main pager response, two of MobileProduceInfo and two of
 * MobileLiveInfo, which Jackson fills through the setters from JSON keys that match the field
 * names, skipping any key the class does not declare. A list missing from the JSON stays null, so
 * a caller must check each getter for null before iterating.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

//主Pager信息，包括了服务信息，精品产品，未结束直播和已结束直播
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainPagerInfo {
    //服务列表
    private List<MobileProduceInfo> fuwuList;
    //产品列表（精品）
    private List<MobileProduceInfo> jpList;
    //未完成列表
    private List<MobileLiveInfo> unfinishList;
    //已完成列表
    private List<MobileLiveInfo> finishedList;


    public List<MobileProduceInfo> getFuwuList() {
        return fuwuList;
    }

    public void setFuwuList(List<MobileProduceInfo> fuwuList) {
        this.fuwuList = fuwuList;
    }

    public List<MobileProduceInfo> getJpList() {
        return jpList;
    }

    public void setJpList(List<MobileProduceInfo> jpList) {
        this.jpList = jpList;
    }

    public List<MobileLiveInfo> getUnfinishList() {
        return unfinishList;
    }

    public void setUnfinishList(List<MobileLiveInfo> unfinishList) {
        this.unfinishList = unfinishList;
    }

    public List<MobileLiveInfo> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<MobileLiveInfo> finishedList) {
        this.finishedList = finishedList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so MobileLiveInfo elements appear in full. A
        // null list appears as the text null.
        final StringBuffer sb = new StringBuffer("MainPagerInfo{");
        sb.append("fuwuList=").append(fuwuList);
        sb.append(", jpList=").append(jpList);
        sb.append(", unfinishList=").append(unfinishList);
        sb.append(", finishedList=").append(finishedList);
        sb.append('}');
        return sb.toString();
    }
}
