/*
 * Serializable payment order data: a type code, product name and picture, and the amount as a
 * BigDecimal. AlipayUtil sends a whole order to the server to get its order string.
 */
package com.lanrivex.caishanglianlian.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付订单信息，作为 "orderInfo" 传给支付页面
 */
public class BaseOrderInfo implements Serializable {
    /**
     * 1:会员支付, 2:服务, 3:直播
     */
    private int type;
    private String productname;
    private String productPic;
    /**
     * 支付金额（元）。Public, because MyPayDialog sets it directly on a RewardOrderInfo.
     */
    public BigDecimal feecount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    /**
     * Null until a setter or a direct write to the public field sets it.
     */
    public BigDecimal getFeecount() {
        return feecount;
    }

    public void setFeecount(BigDecimal feecount) {
        this.feecount = feecount;
    }
}
