/*
 * Sends the app's server calls as HTTP POST requests through one shared RestTemplate and decodes
 * each JSON reply into a result class. The constructor fits that template with a form converter
 * for the outgoing MultiValueMap bodies and a Jackson converter for the replies. Every request
 * depends on that setup unless setRestTemplate swaps the template. Each request method builds its
 * address from rootUrl, the caller's url value and a fixed endpoint path, then returns the decoded
 * body. Spring failures go to the RestErrorHandler if one was set, after which the method returns
 * null; otherwise they are rethrown to the caller.
 */
package com.lanrivex.caishanglianlian.net.client;

import android.content.Context;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.CollectHistoryResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.net.result.OrderListResult;
import com.lanrivex.caishanglianlian.net.result.PayMessageResult;
import com.lanrivex.caishanglianlian.net.result.PositionAndTradeResult;
import com.lanrivex.caishanglianlian.net.result.TanlentTypeResult;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentResult;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentTalentDetailResult;
import com.lanrivex.caishanglianlian.net.result.UserServiceResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillBackResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillResult;
import com.lanrivex.caishanglianlian.net.result.wechatLoginResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implements UserClient with one method per endpoint. All of them share restTemplate and
 * restErrorHandler, so replacing either through its setter changes the behaviour of every later
 * call on this instance.
 */
public final class UserClient_ implements UserClient {

    /**
     * Each request method calls exchange on whatever template is stored here at call time, not on
     * the one made in the constructor.
     */
    private RestTemplate restTemplate;
    /**
     * Replaced as a whole by setHttpBasicAuth, setBearerAuth and setAuthentication, so the last of
     * these calls wins. setAuthentication stores whatever it is given, including null.
     */
    private HttpAuthentication authentication;
    /**
     * Null until setRestErrorHandler is called. While it is null, every request method rethrows
     * failures instead of returning null.
     */
    private RestErrorHandler restErrorHandler;
    /**
     * Both maps here and below use plain HashMap rules: a repeated name overwrites the earlier
     * value, and an unknown name reads back as null.
     */
    private HashMap<String, String> availableCookies;
    private HashMap<String, String> availableHeaders;
    /**
     * Placed before the {url} placeholder in every request address. It starts empty and no method
     * here changes it, so the caller's url argument must carry the whole base address up to the
     * endpoint path, including the trailing slash. For example, url "base/" makes the login
     * address "base/mobileUser/login.html".
     */
    private String rootUrl;

    /**
     * Builds a fresh RestTemplate for each instance, so every UserClient_ has its own converter
     * list and its own error-handling state.
     */
    public UserClient_(Context context) {
        this.restTemplate = new RestTemplate();
        this.availableCookies = new HashMap<String, String>();
        this.availableHeaders = new HashMap<String, String>();
        this.rootUrl = "";
        (this.restTemplate.getMessageConverters()).clear();
        // Writes the MultiValueMap body of every request. It produces a URL-encoded form when all
        // values are Strings and multipart/form-data otherwise.
        this.restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // Reads JSON replies into the result class named in each exchange call. A reply whose
        // content type neither converter can read makes exchange throw a RestClientException,
        // which is handled like any other failure.
        this.restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    }

    /**
     * Returns the live template, so changes made to it, such as adding converters, affect all
     * later requests from this instance.
     */
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Replaces the template wholesale, and the form and Jackson converters from the constructor go
     * with the old one. The new template must itself be able to write MultiValueMap bodies and
     * read the JSON replies.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Overwrites any bearer or custom authentication set earlier with Basic credentials built from
     * username and password.
     */
    public void setHttpBasicAuth(String username, String password) {
        this.authentication = new HttpBasicAuthentication(username, password);
    }

    /**
     * Captures the token reference at call time, so later reassignment of the caller's variable
     * has no effect. For example, a token "abc" yields the header value "Bearer abc".
     */
    public void setBearerAuth(final String token) {
        this.authentication = new HttpAuthentication() {
            @Override
            public String getHeaderValue() {
                return "Bearer " + token;
            }
        };
    }

    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    /**
     * Returns null both for a name never set and for one set to null, because HashMap.get cannot
     * tell these apart.
     */
    public String getCookie(String name) {
        return availableCookies.get(name);
    }

    public String getHeader(String name) {
        return availableHeaders.get(name);
    }

    public void setCookie(String name, String value) {
        availableCookies.put(name, value);
    }

    public void setHeader(String name, String value) {
        availableHeaders.put(name, value);
    }

    /**
     * Once set, failures in every request method are passed here and the method returns null
     * instead of throwing. Passing null restores rethrowing.
     */
    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    /**
     * Posts params to {url}mobileUser/login.html and decodes the reply as LoginResult. Every
     * request method below repeats these steps unchanged and differs only in endpoint path and
     * result class. A change to the request pattern therefore has to be made in each method.
     */
    public LoginResult postUserLogin(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            // params becomes the request body and is written by the form converter. A null params
            // gives an entity with no body, so the POST goes out with headers only.
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            // Only the key "url" is defined, matching the single {url} placeholder. A template
            // with another placeholder would throw IllegalArgumentException during expansion, and
            // the catch below does not take that exception.
            uriVariables.put("url", url);
            // exchange expands the template, sends the POST and runs the reply through the
            // converters. With the template's default error handler, a 4xx or 5xx status throws
            // HttpClientErrorException or HttpServerErrorException, both subclasses of
            // NestedRuntimeException.
            ResponseEntity<LoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/login.html",  HttpMethod.POST, httpRequestEntity , LoginResult.class, uriVariables);
            // getBody is null when a successful reply has no body. Callers can therefore get null
            // on success as well as after a handled failure.
            LoginResult result = responseEntity.getBody();
            return  result;
        } catch (final NestedRuntimeException e) {
            // NestedRuntimeException covers RestClientException and its subclasses as well as
            // message conversion errors, so network, status and JSON mapping failures all arrive
            // here. Other runtime exceptions pass through untouched.
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                // Without a handler the failure reaches the caller unchanged, so callers that
                // never set one must catch it themselves.
                throw e;
            }
        }
        // Reached only after restErrorHandler has handled an exception without throwing; a
        // successful exchange returns from inside the try.
        return null;
    }


    /**
     * Posts the caller's map as given to {url}mobileUser/checkUser.html and decodes a BaseResult.
     * Any field the server expects must already be in params, because nothing is added to the body
     * here.
     */
    public BaseResult postCheckPhone(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/checkUser.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Targets {url}mobileUser/sendSms.html, a different path from postForgetPasswordGetCode's
     * mobileUser/sendCode.html and postWechatPhoneCode's mobileWechat/sendCode.html. All three
     * decode only a BaseResult.
     */
    public BaseResult postRegisterPhone(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/sendSms.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/register.html and decodes LoginResult. That class is shared with
     * postUserLogin, postForgetPasswordGetCodeChangePssword and postUserInfo, so changing its
     * fields affects the decoding of all four replies.
     */
    public LoginResult postRegister(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<LoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/register.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, LoginResult.class, uriVariables);
            LoginResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/sendCode.html. Like every method here it builds new headers and a
     * new variable map per call, so concurrent calls share only restTemplate and restErrorHandler.
     */
    public BaseResult postForgetPasswordGetCode(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/sendCode.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/verifyCode.html and decodes a BaseResult. A handled failure and a
     * successful reply with an empty body both return null, so the return value alone cannot tell
     * these cases apart.
     */
    public BaseResult postForgetPasswordGetCodeCheck(String url, MultiValueMap<String, Object> params){
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/verifyCode.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }
    
    /**
     * Posts to {url}mobileUser/getpassword.html and decodes the reply as LoginResult rather than
     * BaseResult. The caller gets the same shape here as from postUserLogin and postRegister.
     */
    public LoginResult postForgetPasswordGetCodeChangePssword(String url, MultiValueMap<String, Object> params){
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<LoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/getpassword.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, LoginResult.class, uriVariables);
            LoginResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/userInfo.html and reads the reply as LoginResult. Whatever fields
     * the caller needs from this reply must exist on that shared class.
     */
    public LoginResult postUserInfo(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<LoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/userInfo.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, LoginResult.class, uriVariables);
            LoginResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/update.html and decodes a BaseResult. The similar path
     * mobileReservation/update.html belongs to postUserAppointmentTalentUpdate; the prefix alone
     * decides which endpoint is hit.
     */
    public BaseResult postChangeUserInfo(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/update.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/myType.html and decodes UserSkillResult. It works with
     * postAddUserSkill on insertType.html and postDelUserSkill on deleteType.html, which return
     * only BaseResult, so fresh data after a change needs another call here.
     */
    public UserSkillResult postUserSkill(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<UserSkillResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/myType.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, UserSkillResult.class, uriVariables);
            UserSkillResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/insertType.html and decodes only a BaseResult. The body is whatever
     * the caller placed in params.
     */
    public BaseResult postAddUserSkill(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/insertType.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/deleteType.html. A thrown status error, a handled failure returning
     * null and a BaseResult are the three outcomes a caller must cover.
     */
    public BaseResult postDelUserSkill(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/deleteType.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileReservation/list.html and decodes UserAppointmentResult. list.html also
     * appears under mobileContract, mobileUService and mobileFavorite, so only the prefix string
     * separates these endpoints.
     */
    public UserAppointmentResult postUserAppointmentList(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<UserAppointmentResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileReservation/list.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, UserAppointmentResult.class, uriVariables);
            UserAppointmentResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileReservation/insert.html and decodes a BaseResult. insert.html is reused
     * under mobileAdvice and mobileUService, so editing one prefix must not touch the others.
     */
    public BaseResult postUserAppointmentTalent(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileReservation/insert.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileReservation/detail.html and is the only method here that decodes
     * UserAppointmentTalentDetailResult.
     */
    public UserAppointmentTalentDetailResult postUserAppointmentTalentDetail(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<UserAppointmentTalentDetailResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileReservation/detail.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, UserAppointmentTalentDetailResult.class, uriVariables);
            UserAppointmentTalentDetailResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileReservation/update.html and decodes a BaseResult. The same error and
     * null rules apply as in postUserLogin.
     */
    public BaseResult postUserAppointmentTalentUpdate(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileReservation/update.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileContract/list.html and decodes OrderListResult. It is the only call here
     * under the mobileContract prefix.
     */
    public OrderListResult postOrderList(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<OrderListResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileContract/list.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, OrderListResult.class, uriVariables);
            OrderListResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileAdvice/insert.html and decodes a BaseResult. A multipart body is sent if
     * any value in params is not a String.
     */
    public BaseResult postUserFeedBack(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileAdvice/insert.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileCompany/type.html, the only mobileCompany path here, and decodes
     * TanlentTypeResult.
     */
    public TanlentTypeResult postUserType(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<TanlentTypeResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileCompany/type.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, TanlentTypeResult.class, uriVariables);
            TanlentTypeResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    @Override
    public BaseResult postUMengToken(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/updateJpushId.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/apply.html and decodes a BaseResult. The matching read call is
     * postGetApplyTalent on myApply.html.
     */
    @Override
    public BaseResult postApplyTarento(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/apply.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUser/myApply.html and is the only method decoding UserSkillBackResult,
     * unlike postUserSkill, which reads UserSkillResult.
     */
    @Override
    public UserSkillBackResult postGetApplyTalent(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<UserSkillBackResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUser/myApply.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, UserSkillBackResult.class, uriVariables);
            UserSkillBackResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUService/insert.html and decodes a BaseResult. postServiceList and
     * postServiceDel use the same mobileUService prefix.
     */
    @Override
    public BaseResult postAddService(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUService/insert.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUService/list.html and decodes UserServiceResult. An empty successful
     * body returns null rather than an empty result object.
     */
    @Override
    public UserServiceResult postServiceList(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<UserServiceResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUService/list.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, UserServiceResult.class, uriVariables);
            UserServiceResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileUService/delete.html; note the name delete.html here against
     * deleteType.html under mobileUser. The reply is a BaseResult.
     */
    @Override
    public BaseResult postServiceDel(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileUService/delete.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileFavorite/list.html and decodes CollectHistoryResult. It is the only
     * mobileFavorite call here.
     */
    @Override
    public CollectHistoryResult postCollectHistoryList(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<CollectHistoryResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileFavorite/list.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, CollectHistoryResult.class, uriVariables);
            CollectHistoryResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Returns a BaseResult, or null on a handled failure.
     */
    @Override
    public BaseResult postMediaZan(String url, MultiValueMap<String, Object> params) {
        // Posts to {url}mobileMedia/zan.html. Besides a handled failure, a successful reply with
        // no body also yields null through getBody.
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileMedia/zan.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileMedia/pay.html and decodes the whole reply into PayMessageResult. Any
     * reply field needed afterwards must exist on that class to survive decoding.
     */
    @Override
    public PayMessageResult postMediaPay(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<PayMessageResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileMedia/pay.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, PayMessageResult.class, uriVariables);
            PayMessageResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileMedia/collect.html and decodes a BaseResult. It shares the mobileMedia
     * prefix with postMediaZan and postMediaPay.
     */
    @Override
    public BaseResult postTarentoCollect(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileMedia/collect.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileWechat/login.html and decodes wechatLoginResult. postUserLogin, by
     * contrast, uses mobileUser/login.html and LoginResult, so the two login replies are read into
     * different classes.
     */
    @Override
    public wechatLoginResult postWechatLogin(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<wechatLoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileWechat/login.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, wechatLoginResult.class, uriVariables);
            wechatLoginResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileWechat/sendCode.html and decodes a BaseResult. Only the prefix separates
     * it from mobileUser/sendCode.html.
     */
    @Override
    public BaseResult postWechatPhoneCode(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<BaseResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileWechat/sendCode.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, BaseResult.class, uriVariables);
            BaseResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}mobileWechat/bind.html. It shares wechatLoginResult with postWechatLogin, so a
     * field change in that class affects both replies.
     */
    @Override
    public wechatLoginResult postWechatLoginBind(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<wechatLoginResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}mobileWechat/bind.html",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, wechatLoginResult.class, uriVariables);
            wechatLoginResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}csll/getICContent.action, a csll path with an .action suffix instead of .html.
     * Each call takes its own url, so the caller can pass a different base here than for the .html
     * endpoints.
     */
    @Override
    public PositionAndTradeResult postPositionList(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<PositionAndTradeResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}csll/getICContent.action",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, PositionAndTradeResult.class, uriVariables);
            PositionAndTradeResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }


    /**
     * Posts to {url}csll/getPC2Content.action and decodes PositionAndTradeResult. That class is
     * shared with postPositionList and postTradeThird.
     */
    @Override
    public PositionAndTradeResult postTradeSecond(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<PositionAndTradeResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}csll/getPC2Content.action",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, PositionAndTradeResult.class, uriVariables);
            PositionAndTradeResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    /**
     * Posts to {url}csll/getPC3Content.action. It differs from postTradeSecond only in that path
     * segment, and both decode PositionAndTradeResult.
     */
    @Override
    public PositionAndTradeResult postTradeThird(String url, MultiValueMap<String, Object> params) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<?> httpRequestEntity = new HttpEntity<Object>(params, headers);
            Map<String, Object> uriVariables =  new HashMap<String, Object>();
            uriVariables.put("url", url);
            ResponseEntity<PositionAndTradeResult> responseEntity = this.restTemplate.exchange(rootUrl+"{url}csll/getPC3Content.action",  HttpMethod.POST, (HttpEntity<?>) httpRequestEntity, PositionAndTradeResult.class, uriVariables);
            PositionAndTradeResult result = responseEntity.getBody();
            return result;
        } catch (final NestedRuntimeException e) {
            if(restErrorHandler != null){
                restErrorHandler.onRestClientExceptionThrown(e);
            }else{
                throw e;
            }
        }
        return null;
    }

    
}
