package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//支付信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayMessageResult extends BaseResult {
}
