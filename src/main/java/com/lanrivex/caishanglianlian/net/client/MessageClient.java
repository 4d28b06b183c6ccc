/*
 * Declares two form POST endpoints under mobileLetter/ for AndroidAnnotations' REST support, using
 * the same url placeholder, any-type Accept header and form-map body as the main-page client.
 */
package com.lanrivex.caishanglianlian.net.client;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.MessageListResult;

import org.androidannotations.rest.spring.annotations.Accept;
import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;
import org.androidannotations.rest.spring.api.RestClientHeaders;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * The form converter writes the MultiValueMap bodies and the Jackson converter reads the replies
 * into MessageListResult or BaseResult; the extended interfaces add error-handler, RestTemplate
 * and header access.
 */
@Rest(converters = {FormHttpMessageConverter.class,
		MappingJackson2HttpMessageConverter.class})
public interface MessageClient extends RestClientErrorHandling, RestClientSupport, RestClientHeaders {
    /**
     * 站内信列表
     */
    @Accept("*/*")
    @Post("{url}mobileLetter/getLetters.html")
    MessageListResult postMessageList(
            @Path String url, @Body MultiValueMap<String, Object> map);

    /**
     * 是否阅读
     */
    @Accept("*/*")
    @Post("{url}mobileLetter/checkLetter.html")
    BaseResult postMessageNotRead(
            @Path String url, @Body MultiValueMap<String, Object> map);
}
