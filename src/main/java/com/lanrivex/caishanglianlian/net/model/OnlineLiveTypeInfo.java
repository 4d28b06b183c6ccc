package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//直播类型
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineLiveTypeInfo {
}
