package com.lanrivex.caishanglianlian.model;

/**
 * 打赏订单，只设置金额 feecount
 */
public class RewardOrderInfo extends BaseOrderInfo {
}
