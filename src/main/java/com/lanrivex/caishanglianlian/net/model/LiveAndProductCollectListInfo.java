/*
 * One saved live or product entry carrying only a title and an image path; any other keys the
 * server sends are dropped on parse, and both fields are null when absent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//直播/产品收藏
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveAndProductCollectListInfo {
    private String productTitle;
    private String productImg;

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
}
