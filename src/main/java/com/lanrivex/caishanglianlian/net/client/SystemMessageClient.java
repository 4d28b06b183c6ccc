package com.lanrivex.caishanglianlian.net.client;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.SystemMessageListResult;

import org.androidannotations.rest.spring.annotations.Accept;
import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.MediaType;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;
import org.androidannotations.rest.spring.api.RestClientHeaders;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * 系统消息
 */
@Rest(converters = {FormHttpMessageConverter.class
        ,MappingJackson2HttpMessageConverter.class}
)
public interface SystemMessageClient extends RestClientErrorHandling,RestClientSupport,RestClientHeaders{

    /**
     * 是否有未读系统消息
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileMessage/checkMessage.html")
    BaseResult postSystemNoRead(@Path String url, @Body MultiValueMap<String, Object> formData);

    /**
     * 系统消息列表
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileMessage/list.html")
    SystemMessageListResult postSystemMessageList(@Path String url, @Body MultiValueMap<String, Object> formData);
}
