package com.lanrivex.caishanglianlian.net.client;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.VersionResult;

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
 * 版本更新
 */
@Rest(converters = {FormHttpMessageConverter.class
        ,MappingJackson2HttpMessageConverter.class}
)
public interface VersionClient extends RestClientErrorHandling,RestClientSupport,RestClientHeaders{

    /**
     * 最新版本
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileVersion/find.html")
    VersionResult postVersion(@Path String url, @Body MultiValueMap<String, Object> formData);
}
