/*
 * Sends form POST requests to a fixed set of server endpoints and turns each JSON reply into a
 * typed result object, one method per endpoint. Every endpoint method takes the same path: it
 * builds headers that accept any media type, wraps the caller's MultiValueMap as the body, puts
 * the caller's url into a fixed path template and calls RestTemplate.exchange with POST. The
 * shared RestTemplate, whose converters the constructor sets, writes the request and reads the
 * reply. When a call throws NestedRuntimeException, the method rethrows it if no RestErrorHandler
 * is set; otherwise it passes it to the handler and returns null. The setters store
 * authentication, cookie and header values in fields.
 */
package com.lanrivex.caishanglianlian.net.client;

import android.content.Context;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import com.lanrivex.caishanglianlian.net.result.BannerResult;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.InComeListResult;
import com.lanrivex.caishanglianlian.net.result.LiveAndProductCollectResult;
import com.lanrivex.caishanglianlian.net.result.MainPagerResult;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveListResult;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveTypeResult;
import com.lanrivex.caishanglianlian.net.result.PayListResult;
import com.lanrivex.caishanglianlian.net.result.PayMessageResult;
import com.lanrivex.caishanglianlian.net.result.ProductCommintResult;
import com.lanrivex.caishanglianlian.net.result.ProductResult;
import com.lanrivex.caishanglianlian.net.result.QuestionListResult;
import com.lanrivex.caishanglianlian.net.result.TalentListResult;
import com.lanrivex.caishanglianlian.net.result.TarentoMainResult;
import com.lanrivex.caishanglianlian.net.result.VideoAndAudioResult;

import java.util.Collections;
import java.util.HashMap;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Every endpoint method reads the restTemplate, rootUrl and restErrorHandler fields when it is
 * called, so a setter call affects only requests made after it.
 */
public final class MainPagerClient_
implements MainPagerClient {
    /**
     * Holds the value from the last call to setHttpBasicAuth, setBearerAuth or setAuthentication;
     * each of them overwrites it, so the last call wins.
     */
    private HttpAuthentication authentication;
    /**
     * Null until setRestErrorHandler is called; while it is null, the endpoint methods rethrow
     * request failures instead of returning null.
     */
    private RestErrorHandler restErrorHandler;
    /**
     * Created in the instance initializer and configured in the constructor; setRestTemplate can
     * replace it, converters included.
     */
    private RestTemplate restTemplate;
    /**
     * Filled by setCookie and read by getCookie; putting a name that is already stored replaces
     * its value, and reading a name never set gives null.
     */
    private HashMap<String, String> availableCookies;
    /**
     * Filled by setHeader and read by getHeader with the same replace-on-duplicate and
     * null-on-missing rules as the cookie map.
     */
    private HashMap<String, String> availableHeaders;
    /**
     * Placed in front of every path template; it starts empty and nothing in this class changes
     * it, so the whole address comes from the url argument.
     */
    private String rootUrl;

    {
        // Instance initializers run before the constructor body, so restTemplate and both maps
        // already exist when the constructor changes the converters.
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        rootUrl = "";
    }

    public MainPagerClient_(Context context) {
        // Removes RestTemplate's default converters, so only the two added below decide how bodies
        // are written and read.
        restTemplate.getMessageConverters().clear();
        // Writes the MultiValueMap request bodies as form data; it switches to multipart when any
        // value is not a String.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // Reads the JSON replies into the result class named in each exchange call; the form
        // converter reads only MultiValueMap, so result classes fall through to this one.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    }

    /**
     * Returns the template in use, so changes to its converters or interceptors apply to every
     * later endpoint call.
     */
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Replaces the template whole; the converters set in the constructor are lost unless the new
     * template carries its own.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Spring builds the header value as "Basic " plus the base64 of username:password.
     */
    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setBearerAuth(String token) {
        // The anonymous class captures token; for token "abc", getHeaderValue returns "Bearer
        // abc".
        authentication = new HttpAuthentication() {
            @Override
            public String getHeaderValue() {
                return "Bearer " + token;
            }
        };
    }

    /**
     * Accepts any HttpAuthentication, including null, which clears whatever an earlier setter
     * stored.
     */
    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getCookie(String cookie) {
        return availableCookies.get(cookie);
    }

    public String getHeader(String header) {
        return availableHeaders.get(header);
    }

    public void setCookie(String cookie, String value) {
        availableCookies.put(cookie, value);
    }

    public void setHeader(String header, String value) {
        availableHeaders.put(header, value);
    }

    /**
     * Passing null brings back the rethrow behavior in the endpoint methods.
     */
    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    /**
     * Posts the form to the home endpoint; with url "base/" and an empty rootUrl,
     * "{url}mobileHome/index.html" becomes "base/mobileHome/index.html", because the path follows
     * the placeholder with no separator added.
     */
    @Override
    public MainPagerResult postMainPager(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            // New headers on each call, so no header state passes from one request to the next.
            HttpHeaders httpHeaders = new HttpHeaders();
            // Accepts any media type; the converter that reads the reply is then chosen by the
            // reply's content type.
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            // Pairs the caller's map with the headers; the form converter writes the map as the
            // request body.
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            // The value goes into the {url} placeholder by name, so this key must match the
            // placeholder text exactly.
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            // getBody returns the converted MainPagerResult; under RestTemplate's default error
            // handler, an HTTP error status surfaces as an exception from exchange.
            return restTemplate.exchange(rootUrl.concat("{url}mobileHome/index.html"), HttpMethod.POST, httpEntity, MainPagerResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            // Only NestedRuntimeException is caught, which covers Spring's RestClientException
            // family; other runtime exceptions pass through unchanged.
            if (restErrorHandler == null) {
                // With no handler set, the caller gets the original exception.
                throw e;
            }
            // With a handler set, the failure goes to the handler and the caller gets null, so
            // callers must check for null.
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Same request flow as postMainPager, aimed at mobileProduct/list.html and read as
     * ProductResult; with url "base/" the request goes to "base/mobileProduct/list.html".
     */
    @Override
    public ProductResult postProductList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileProduct/list.html"), HttpMethod.POST, httpEntity, ProductResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Same flow; the reply from mobileCompany/type.html is read as OnlineLiveTypeResult, and a
     * handled failure returns null rather than an empty result.
     */
    @Override
    public OnlineLiveTypeResult postOnlineLiveType(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileCompany/type.html"), HttpMethod.POST, httpEntity, OnlineLiveTypeResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Same flow against mobileLive/list.html; Jackson fills the OnlineLiveListResult fields from
     * the JSON reply.
     */
    @Override
    public OnlineLiveListResult postOnlineLiveList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileLive/list.html"), HttpMethod.POST, httpEntity, OnlineLiveListResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileUser/list.html and reads TalentListResult; the method name and the path
     * differ, so search by path suffix when tracing a server call.
     */
    @Override
    public TalentListResult postTarentoList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileUser/list.html"), HttpMethod.POST, httpEntity, TalentListResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * The only endpoint here under tarento/ rather than a folder starting with mobile; the reply
     * is read as TarentoMainResult.
     */
    @Override
    public TarentoMainResult postTarentoMainList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}tarento/mainlist.html"), HttpMethod.POST, httpEntity, TarentoMainResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileAdvt/home.html and reads BannerResult; like every endpoint here, it sends the
     * caller's map unchanged as the body, so all request parameters must already be in it.
     */
    @Override
    public BannerResult postBannerList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileAdvt/home.html"), HttpMethod.POST, httpEntity, BannerResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileReward/list.html and reads the reply as PayListResult.
     */
    @Override
    public PayListResult postPayList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileReward/list.html"), HttpMethod.POST, httpEntity, PayListResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileLive/find.html; the reply is read as VideoAndAudioResult, not as a live-list
     * type.
     */
    @Override
    public VideoAndAudioResult postLiveInfo(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileLive/find.html"), HttpMethod.POST, httpEntity, VideoAndAudioResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileLive/pay.html; it shares PayMessageResult with postProductPayMessage, so a
     * change to that class affects both replies.
     */
    @Override
    public PayMessageResult postLivePayMessage(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileLive/pay.html"), HttpMethod.POST, httpEntity, PayMessageResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Product counterpart of postLivePayMessage: same result class, path mobileProduct/pay.html.
     */
    @Override
    public PayMessageResult postProductPayMessage(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileProduct/pay.html"), HttpMethod.POST, httpEntity, PayMessageResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileProduct/collect.html; the reply is read only as BaseResult, so only the
     * fields BaseResult declares are filled.
     */
    @Override
    public BaseResult postProductCollect(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileProduct/collect.html"), HttpMethod.POST, httpEntity, BaseResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileProduct/comment.html and reads BaseResult; postProductCommintList reads from
     * commentList.html under the same folder.
     */
    @Override
    public BaseResult postProductCommint(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileProduct/comment.html"), HttpMethod.POST, httpEntity, BaseResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileProduct/commentList.html and reads the reply as ProductCommintResult.
     */
    @Override
    public ProductCommintResult postProductCommintList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileProduct/commentList.html"), HttpMethod.POST, httpEntity, ProductCommintResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileQuestion/list.html and reads the reply as QuestionListResult.
     */
    @Override
    public QuestionListResult postQuestionList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileQuestion/list.html"), HttpMethod.POST, httpEntity, QuestionListResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileQuestion/same.html; only a BaseResult comes back.
     */
    @Override
    public BaseResult postSameQuestion(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileQuestion/same.html"), HttpMethod.POST, httpEntity, BaseResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileQuestion/insert.html and reads BaseResult; a null return here means the error
     * handler has already received the failure.
     */
    @Override
    public BaseResult postRequestQuestion(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileQuestion/insert.html"), HttpMethod.POST, httpEntity, BaseResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileCollect/list.html and reads the reply as LiveAndProductCollectResult.
     */
    @Override
    public LiveAndProductCollectResult postLiveProductCollect(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileCollect/list.html"), HttpMethod.POST, httpEntity, LiveAndProductCollectResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileCollect/delete.html and reads the reply as BaseResult.
     */
    @Override
    public BaseResult postCancelCollect(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileCollect/delete.html"), HttpMethod.POST, httpEntity, BaseResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Posts to mobileIncome/list.html and reads InComeListResult, with the same
     * return-null-on-handled-failure rule as the other endpoints.
     */
    @Override
    public InComeListResult postInComeList(String url, MultiValueMap<String, Object> multiValueMap) {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("*/*")));
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>> (multiValueMap, httpHeaders);
            HashMap<String, Object> vars = new HashMap<String, Object>();
            vars.put("url", url);
            return restTemplate.exchange(rootUrl.concat("{url}mobileIncome/list.html"), HttpMethod.POST, httpEntity, InComeListResult.class, vars).getBody();
        } catch (NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }
}
