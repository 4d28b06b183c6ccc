package com.lanrivex.caishanglianlian.model;

/**
 * 会员、服务、直播的购买订单
 */
public class VipOrderInfo extends BaseOrderInfo {
}
