/*
 * One product as the server describes it: id, title, summary, buyer count, discount text, price,
 * picture and collected flag. Jackson binds the keys through the setters and drops unknown ones,
 * and Serializable lets a whole instance go through Java serialization.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

//产品信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileProduceInfo implements Serializable {
    private int productId;
    private String headline;
    private String zhaiyao;// 摘要
    private int buyno;// 购买/订阅人数
    /**
     * Kept as free text, unlike price, which is a whole number.
     */
    private String yh;// 优惠
    private int price;
    /**
     * Picture path as sent, null when absent.
     */
    private String spic;
    /**
     * A missing key leaves 0, which reads as not collected under the coding here.
     */
    private int isCollect;// 1 已收藏

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public int getBuyno() {
        return buyno;
    }

    public void setBuyno(int buyno) {
        this.buyno = buyno;
    }

    public String getYh() {
        return yh;
    }

    public void setYh(String yh) {
        this.yh = yh;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
