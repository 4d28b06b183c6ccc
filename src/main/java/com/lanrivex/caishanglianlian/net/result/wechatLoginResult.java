package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//微信登录
@JsonIgnoreProperties(ignoreUnknown = true)
public class wechatLoginResult extends BaseResult {
}
