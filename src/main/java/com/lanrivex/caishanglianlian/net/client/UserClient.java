/*
 * Declares the user-side REST calls for AndroidAnnotations' Spring REST support, which generates
 * the implementation. Each method POSTs its MultiValueMap as a form through
 * FormHttpMessageConverter and reads the JSON reply into its result type through Jackson. The url
 * argument is put directly in front of each path, so it has to end in "/" for a path like
 * mobileUser/login.html to join. A RestErrorHandler can be set through the RestClientErrorHandling
 * interface it extends.
 */
package com.lanrivex.caishanglianlian.net.client;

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
 * 用户相关接口，实现类为 UserClient_。
 */
@Rest(converters = {FormHttpMessageConverter.class
        ,MappingJackson2HttpMessageConverter.class}
)
public interface UserClient extends RestClientErrorHandling,RestClientSupport,RestClientHeaders{

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/login.html")
    LoginResult postUserLogin(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Phone check and SMS send return only the shared BaseResult type.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/checkUser.html")
    BaseResult postCheckPhone(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/sendSms.html")
    BaseResult postRegisterPhone(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/register.html")
    LoginResult postRegister(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Password reset takes three posts: send a code, verify it, then set the password. Nothing in
    // this interface links them, so the caller carries the phone and code from one call to the
    // next.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/sendCode.html")
    BaseResult postForgetPasswordGetCode(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/verifyCode.html")
    BaseResult postForgetPasswordGetCodeCheck(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/getpassword.html")
    LoginResult postForgetPasswordGetCodeChangePssword(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/userInfo.html")
    LoginResult postUserInfo(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Returns no user data; the profile can be read back with postUserInfo.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/update.html")
    BaseResult postChangeUserInfo(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Skills are listed under myType.html, then added and removed under insertType.html and
    // deleteType.html.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/myType.html")
    UserSkillResult postUserSkill(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/insertType.html")
    BaseResult postAddUserSkill(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/deleteType.html")
    BaseResult postDelUserSkill(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Reservation calls share the mobileReservation prefix; list and detail have their own result
    // types, while insert and update return BaseResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileReservation/list.html")
    UserAppointmentResult postUserAppointmentList(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileReservation/insert.html")
    BaseResult postUserAppointmentTalent(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileReservation/detail.html")
    UserAppointmentTalentDetailResult postUserAppointmentTalentDetail(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileReservation/update.html")
    BaseResult postUserAppointmentTalentUpdate(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Order history posts to mobileContract/list.html and reads an OrderListResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileContract/list.html")
    OrderListResult postOrderList(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Feedback posts to mobileAdvice/insert.html and returns only BaseResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileAdvice/insert.html")
    BaseResult postUserFeedBack(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileCompany/type.html")
    TanlentTypeResult postUserType(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Posts to mobileUser/updateJpushId.html despite the method name.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/updateJpushId.html")
    BaseResult postUMengToken(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Applying posts to apply.html; myApply.html reads the application back as
    // UserSkillBackResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/apply.html")
    BaseResult postApplyTarento(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUser/myApply.html")
    UserSkillBackResult postGetApplyTalent(@Path String url, @Body MultiValueMap<String, Object> formData);

    // User services are inserted, listed and deleted under mobileUService, and only the list
    // returns data.
    @Accept(MediaType.ALL)
    @Post("{url}mobileUService/insert.html")
    BaseResult postAddService(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUService/list.html")
    UserServiceResult postServiceList(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileUService/delete.html")
    BaseResult postServiceDel(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Favorites list; the collect call further down posts to mobileMedia instead.
    @Accept(MediaType.ALL)
    @Post("{url}mobileFavorite/list.html")
    CollectHistoryResult postCollectHistoryList(@Path String url, @Body MultiValueMap<String, Object> formData);

    // Media like, pay and collect share the mobileMedia prefix; only pay returns data, as
    // PayMessageResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileMedia/zan.html")
    BaseResult postMediaZan(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileMedia/pay.html")
    PayMessageResult postMediaPay(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileMedia/collect.html")
    BaseResult postTarentoCollect(@Path String url, @Body MultiValueMap<String, Object> formData);

    // WeChat login and phone binding both read into wechatLoginResult; the code send between them
    // returns BaseResult.
    @Accept(MediaType.ALL)
    @Post("{url}mobileWechat/login.html")
    wechatLoginResult postWechatLogin(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileWechat/sendCode.html")
    BaseResult postWechatPhoneCode(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}mobileWechat/bind.html")
    wechatLoginResult postWechatLoginBind(@Path String url, @Body MultiValueMap<String, Object> formData);

    // These three use the csll prefix and the .action suffix rather than .html, but they take the
    // same url argument and all read into PositionAndTradeResult.
    @Accept(MediaType.ALL)
    @Post("{url}csll/getICContent.action")
    PositionAndTradeResult postPositionList(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}csll/getPC2Content.action")
    PositionAndTradeResult postTradeSecond(@Path String url, @Body MultiValueMap<String, Object> formData);

    @Accept(MediaType.ALL)
    @Post("{url}csll/getPC3Content.action")
    PositionAndTradeResult postTradeThird(@Path String url, @Body MultiValueMap<String, Object> formData);
}
