package com.lanrivex.caishanglianlian.net.client;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.AttentionListResult;
import com.lanrivex.caishanglianlian.net.result.AttentionSearchPersonResult;
import com.lanrivex.caishanglianlian.net.result.BaseResult;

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
 * 关注
 */
@Rest(converters = {FormHttpMessageConverter.class
        ,MappingJackson2HttpMessageConverter.class}
)
public interface AttentionClient extends RestClientErrorHandling,RestClientSupport,RestClientHeaders{

    /**
     * 关注列表
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileAttention/list.html")
    AttentionListResult postAttentionList(@Path String url, @Body MultiValueMap<String, Object> formData);

    /**
     * 按手机号查找用户
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileAttention/search.html")
    AttentionSearchPersonResult postSearchAttentionPerson(@Path String url, @Body MultiValueMap<String, Object> formData);

    /**
     * 添加关注
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileAttention/insert.html")
    BaseResult postAddAttentionPerson(@Path String url, @Body MultiValueMap<String, Object> formData);

    /**
     * 取消关注
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileAttention/delete.html")
    BaseResult postDelAttentionPerson(@Path String url, @Body MultiValueMap<String, Object> formData);
}
