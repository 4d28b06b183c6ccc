/*
 * Records, per self-media item id, whether the user has liked and collected it, as two int flags.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//达人自媒体状态（本地）
@JsonIgnoreProperties(ignoreUnknown = true)
public class TarentoMediaInfo {
    private String textId;
    /**
     * Both flags start at 0, and no meaning for any value is documented here.
     */
    private int isZan;
    private int isCollect;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
