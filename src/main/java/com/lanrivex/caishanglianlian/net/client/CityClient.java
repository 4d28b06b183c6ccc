package com.lanrivex.caishanglianlian.net.client;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.CityResult;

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
 * 省市列表
 */
@Rest(converters = {FormHttpMessageConverter.class
        ,MappingJackson2HttpMessageConverter.class}
)
public interface CityClient extends RestClientErrorHandling,RestClientSupport,RestClientHeaders{

    /**
     * 省市列表，parentId 为 0 时返回省份
     */
    @Accept(MediaType.ALL)
    @Post("{url}mobileCity/list.html")
    CityResult postCity(@Path String url, @Body MultiValueMap<String, Object> formData);
}
