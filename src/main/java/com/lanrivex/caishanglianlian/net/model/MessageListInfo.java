package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//站内信
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListInfo {
}
