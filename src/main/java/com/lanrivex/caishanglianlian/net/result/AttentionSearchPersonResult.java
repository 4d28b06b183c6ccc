package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//查找用户
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttentionSearchPersonResult extends BaseResult {
}
