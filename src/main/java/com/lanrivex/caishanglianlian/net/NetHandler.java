/*
 * Sends the app's server requests through one shared object. Each public method builds a form map
 * of named fields, usually starting with the logged-in user's uid from mApp. It then posts the map
 * through one of eight generated REST clients to UrlConstant.URL, or to UrlConstant.URL_NEW for
 * four calls. Every method except postUserHeadImage first calls setTimeout, which installs a fresh
 * request factory on that client with Constant.NET_MAX_TIME as both timeouts. Any exception while
 * building or sending is caught, logged through utils.debug and turned into a null return, so
 * callers must treat null as a failed request.
 */
package com.lanrivex.caishanglianlian.net;

import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.client.AttentionClient;
import com.lanrivex.caishanglianlian.net.client.CityClient;
import com.lanrivex.caishanglianlian.net.client.MainPagerClient;
import com.lanrivex.caishanglianlian.net.client.MessageClient;
import com.lanrivex.caishanglianlian.net.client.SystemMessageClient;
import com.lanrivex.caishanglianlian.net.client.UploadClient;
import com.lanrivex.caishanglianlian.net.client.UserClient;
import com.lanrivex.caishanglianlian.net.client.VersionClient;
import com.lanrivex.caishanglianlian.net.result.AttentionListResult;
import com.lanrivex.caishanglianlian.net.result.AttentionSearchPersonResult;
import com.lanrivex.caishanglianlian.net.result.BannerResult;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.CityResult;
import com.lanrivex.caishanglianlian.net.result.CollectHistoryResult;
import com.lanrivex.caishanglianlian.net.result.InComeListResult;
import com.lanrivex.caishanglianlian.net.result.LiveAndProductCollectResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.net.result.MainPagerResult;
import com.lanrivex.caishanglianlian.net.result.MessageListResult;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveListResult;
import com.lanrivex.caishanglianlian.net.result.OnlineLiveTypeResult;
import com.lanrivex.caishanglianlian.net.result.OrderListResult;
import com.lanrivex.caishanglianlian.net.result.PayListResult;
import com.lanrivex.caishanglianlian.net.result.PayMessageResult;
import com.lanrivex.caishanglianlian.net.result.PositionAndTradeResult;
import com.lanrivex.caishanglianlian.net.result.ProductCommintResult;
import com.lanrivex.caishanglianlian.net.result.ProductResult;
import com.lanrivex.caishanglianlian.net.result.QuestionListResult;
import com.lanrivex.caishanglianlian.net.result.StringResult;
import com.lanrivex.caishanglianlian.net.result.SystemMessageListResult;
import com.lanrivex.caishanglianlian.net.result.TalentListResult;
import com.lanrivex.caishanglianlian.net.result.TanlentTypeResult;
import com.lanrivex.caishanglianlian.net.result.TarentoMainResult;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentResult;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentTalentDetailResult;
import com.lanrivex.caishanglianlian.net.result.UserServiceResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillBackResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillResult;
import com.lanrivex.caishanglianlian.net.result.VersionResult;
import com.lanrivex.caishanglianlian.net.result.VideoAndAudioResult;
import com.lanrivex.caishanglianlian.net.result.wechatLoginResult;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.Utils;

import java.io.File;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.rest.spring.annotations.RestService;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Singleton scope makes AndroidAnnotations hand out one instance, so every caller shares the
 * clients below and their RestTemplates. The injected fields are package-private rather than
 * private because the generated subclass has to assign them. Each method blocks until the server
 * answers or the timeout passes, so it belongs off the Android main thread.
 */
@EBean(scope = EBean.Scope.Singleton)
public class NetHandler implements INetHandler {

    /**
     * Supplies getUid and getUserId. They are read at the moment each request is built, so a call
     * made before login sends whatever the application holds at that time.
     */
    @App
    MainApp mApp;

    /**
     * Injected as the Utils bean behind IUtils. Here it provides the isNull checks in
     * postChangeUserInfo and the debug logging in every catch block.
     */
    @Bean(Utils.class)
    IUtils utils;

    @RestService
    VersionClient versionClient;

    @RestService
    UserClient userClient;

    @RestService
    MainPagerClient mainPagerClient;

    @RestService
    MessageClient messageClient;

    /**
     * Used only by postUserHeadImage, the one request here that does not pass through setTimeout
     * first.
     */
    @RestService
    UploadClient uploadClient;

    @RestService
    AttentionClient attentionClient;

    @RestService
    CityClient cityClient;

    @RestService
    SystemMessageClient systemMessageClient;

    /**
     * Replaces the client's request factory with a new HttpComponentsClientHttpRequestFactory and
     * gives it the same value for read and connect timeouts, which that factory takes in
     * milliseconds. With 5000, for example, both connecting and waiting for data are limited to
     * five seconds each. The two casts depend on the factory set on the line before; without that
     * line the template's current factory type is not known here. Because every request calls
     * this, each request runs on a freshly created factory.
     */
    private void setTimeout(RestClientSupport client, int time) {
        client.getRestTemplate().setRequestFactory(new HttpComponentsClientHttpRequestFactory());
        ((HttpComponentsClientHttpRequestFactory) client.getRestTemplate().getRequestFactory()).setReadTimeout(time);
        ((HttpComponentsClientHttpRequestFactory) client.getRestTemplate().getRequestFactory()).setConnectTimeout(time);
    }

    /**
     * Asks for the cities under parentId, using the uid-plus-fields pattern that most methods
     * below follow. parentId goes into the map exactly as passed, null included.
     */
    @Override
    public CityResult postCity(String parentId) {
        CityResult result = null;
        try {
            setTimeout(cityClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("parentId", parentId);
            // On success the parsed CityResult comes back. On a timeout, connection error or
            // unreadable reply, the catch below leaves result null and only a debug line records
            // why.
            result = cityClient.postCity(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("CityClient", e.toString());
        }
        return result;
    }

    /**
     * Sends no uid, so it can run before anyone logs in. The only field is the fixed type value
     * "2".
     */
    @Override
    public VersionResult postVersion() {
        VersionResult result = null;
        try {
            setTimeout(versionClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("type", "2");
            result = versionClient.postVersion(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("VersionClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only the uid to the client's postSystemNoRead call and returns the generic BaseResult
     * rather than a dedicated result type.
     */
    @Override
    public BaseResult postSystemMessage() {
        BaseResult result = null;
        try {
            setTimeout(systemMessageClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = systemMessageClient.postSystemNoRead(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("SystemMessageClient", e.toString());
        }
        return result;
    }

    /**
     * Paged request: pageNo is converted to text without any adjustment, so 3 becomes "3".
     * pageSize is always Constant.PAGER_SIZE, and callers cannot change it through this method.
     */
    @Override
    public SystemMessageListResult postStystemMessList(int pageNo) {
        SystemMessageListResult result = null;
        try {
            setTimeout(systemMessageClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            // This request carries two user fields: uid from getUid and userId from
            // getUserId, with the latter turned into text by concatenation.
            map.add("userId", "" + mApp.getUserId());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            result = systemMessageClient.postSystemMessageList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("SystemMessageClient", e.toString());
        }
        return result;
    }

    /**
     * Account and password go into the form body as passed, with no uid and no processing here. A
     * null result tells the caller only that the request or its parsing failed.
     */
    @Override
    public LoginResult postLogin(String account, String password) {
        LoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("account", account);
            map.add("password", password);
            result = userClient.postUserLogin(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * The int code is concatenated into text, so 4711 becomes "4711". The reply type,
     * wechatLoginResult, is the same one wechatLoginBind returns.
     */
    @Override
    public wechatLoginResult postWechatLogin(int code) {
        wechatLoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("code", "" + code);
            result = userClient.postWechatLogin(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only phoneNum, with no uid, to the client's postWechatPhoneCode call.
     */
    @Override
    public BaseResult wechatPhoneCode(String phoneNum) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("phoneNum", phoneNum);
            result = userClient.postWechatPhoneCode(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * wechatId and phoneCode are ints turned into decimal text. phoneNum uses the same key as in
     * wechatPhoneCode, and band is passed through unchanged.
     */
    @Override
    public wechatLoginResult wechatLoginBind(int wechatId, int phoneCode, String phoneNum, String band) {
        wechatLoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("wechatId", "" + wechatId);
            map.add("phoneCode", "" + phoneCode);
            map.add("phoneNum", phoneNum);
            map.add("band", band);
            result = userClient.postWechatLoginBind(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Checks a number under the key phoneNum. postRegisterPhone below takes the same kind of
     * argument but sends it under the key mobile, so the two keys must not be swapped.
     */
    @Override
    public BaseResult postCheckPhone(String phoneNum) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("phoneNum", phoneNum);
            result = userClient.postCheckPhone(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends the number under mobile, the same key postRegister uses, and no uid.
     */
    @Override
    public BaseResult postRegisterPhone(String phoneNum) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("mobile", phoneNum);
            result = userClient.postRegisterPhone(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * password and passWordTwo are both sent unchanged; nothing in this method compares them.
     * remark is also forwarded as given, and no uid is included because the user is not yet logged
     * in.
     */
    @Override
    public LoginResult postRegister(String mobile, String password, String passWordTwo, String nickName, String remark) {
        LoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("mobile", mobile);
            map.add("password", password);
            map.add("passWordTwo", passWordTwo);
            map.add("nickName", nickName);
            map.add("remark", remark);
            result = userClient.postRegister(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * First of three forgotten-password requests that all identify the user by the account key.
     * The check call adds remark, and the change call adds remark, password and passWordTwo.
     */
    @Override
    public BaseResult postFogretPasswordGetCode(String account) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("account", account);
            result = userClient.postForgetPasswordGetCode(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends account together with remark to postForgetPasswordGetCodeCheck. Both values are
     * forwarded as passed.
     */
    @Override
    public BaseResult postForgetPasswordGetCodeCheck(String account, String remark) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("account", account);
            map.add("remark", remark);
            result = userClient.postForgetPasswordGetCodeCheck(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Repeats the account and remark sent to the check call and adds both password fields. The
     * reply is parsed as LoginResult, the same type that login and registration return.
     */
    @Override
    public LoginResult postForgetPasswordGetCodeChangePssword(String account, String remark, String password, String passWordTwo) {
        LoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("account", account);
            map.add("remark", remark);
            map.add("password", password);
            map.add("passWordTwo", passWordTwo);
            result = userClient.postForgetPasswordGetCodeChangePssword(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only the uid. The profile comes back in a LoginResult, the type the login calls use.
     */
    @Override
    public LoginResult postUserInfo() {
        LoginResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = userClient.postUserInfo(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * sftype is turned into text, sffile and sfnum pass through, and the sList string is sent
     * under the key jn. The client call is postApplyTarento.
     */
    @Override
    public BaseResult postApplyTalent(int sftype, String sffile, String sfnum, String sList) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("sftype", "" + sftype);
            map.add("sffile", sffile);
            map.add("sfnum", sfnum);
            map.add("jn", sList);
            result = userClient.postApplyTarento(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only the uid to the client's postGetApplyTalent call. The answer is parsed as
     * UserSkillBackResult.
     */
    @Override
    public UserSkillBackResult postUserSkillBack() {
        UserSkillBackResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = userClient.postGetApplyTalent(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * type becomes text and textId is forwarded as given. Both go to the client's postMediaZan
     * call.
     */
    @Override
    public BaseResult postTarentoMediaZan(int type, String textId) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("type", "" + type);
            map.add("textId", textId);
            result = userClient.postMediaZan(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    @Override
    public PayMessageResult postTarentoMediaPay(String textId, int payType, double money) {
        PayMessageResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("payType", "16843169");
            map.add("textId", textId);
            map.add("money", money);
            // The reply uses the same PayMessageResult type as postLivePayMessage and
            // postProductPayMessage.
            result = userClient.postMediaPay(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * type is turned into text, while id is forwarded as given. The request goes to the client's
     * postTarentoCollect call.
     */
    @Override
    public BaseResult postTarentoCollect(int type, String id, int actionType) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("type", "" + type);
            map.add("id", id);
            map.add("actionType", actionType);
            result = userClient.postTarentoCollect(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Builds a partial profile update: only the uid and the system field are always present, and
     * every other field is included only when it carries a value.
     */
    @Override
    public BaseResult postChangeUserInfo(String nickName, int sex, String picPath, String weixin, int provinceId, int cityId,
                                         String companyname, String posi, String industry, String zuoyouming) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            // These text fields are added only when utils.isNull returns false. Passing null for
            // one of them therefore leaves its key out of the form instead of sending an empty
            // value.
            if (!utils.isNull(nickName)) map.add("nickName", nickName);
            if (!utils.isNull(picPath)) map.add("picPath", picPath);
            if (!utils.isNull(weixin)) map.add("weixin", weixin);
            // For the three int fields, 0 means leave out. With sex 0, provinceId 0 and cityId 12,
            // only cityId is sent, as "12".
            if (provinceId != 0) map.add("provinceId", "" + provinceId);
            if (sex != 0) map.add("sex", "" + sex);
            if (cityId != 0) map.add("cityId", "" + cityId);
            if (!utils.isNull(companyname)) map.add("companyname", companyname);
            // posi and industry use a plain null check instead of utils.isNull. They are sent
            // whenever they are non-null, even in cases where utils.isNull would have returned
            // true.
            if (posi != null) map.add("posi", posi);
            if (industry != null) map.add("industry", industry);
            if (!utils.isNull(zuoyouming)) map.add("zuoyouming", zuoyouming);
            // Always "2", added after the optional fields, whatever the caller passed.
            map.add("system", "2");
            result = userClient.postChangeUserInfo(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only the uid to the client's postUserSkill call.
     */
    @Override
    public UserSkillResult postUserSkill() {
        UserSkillResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = userClient.postUserSkill(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Both ints are turned into text, so mtype 3 and type 1 become "3" and "1".
     */
    @Override
    public BaseResult postAddUserSkill(int mtype, int type) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("mtype", "" + mtype);
            map.add("type", "" + type);
            result = userClient.postAddUserSkill(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Removes a skill identified only by mtype, together with the uid. The type field that
     * postAddUserSkill sends is not part of this request.
     */
    @Override
    public BaseResult postDelUserSkill(int mtype) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("mtype", "" + mtype);
            result = userClient.postDelUserSkill(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Combines paging with a type filter: pageNo and type are sent as text, and pageSize is fixed
     * at Constant.PAGER_SIZE.
     */
    @Override
    public UserAppointmentResult postUserAppointmentList(int pageNo, int type) {
        UserAppointmentResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("type", "" + type);
            result = userClient.postUserAppointmentList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends the keys touser.userId and userService.serviceId literally, dots included.
     * talnetUserId 42 and serviceId 7 become "42" and "7". rtimeDate is forwarded unchanged, so
     * its text format is whatever the caller built.
     */
    @Override
    public BaseResult postUserAppointmentTalent(int talnetUserId, int serviceId, String rtimeDate, String address, String content) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("touser.userId", "" + talnetUserId);
            map.add("userService.serviceId", "" + serviceId);
            map.add("rtimeDate", rtimeDate);
            map.add("address", address);
            map.add("content", content);
            result = userClient.postUserAppointmentTalent(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends rid, the record id, as text along with the uid.
     */
    @Override
    public UserAppointmentTalentDetailResult postUserAppointmentTalentDetail(int rid) {
        UserAppointmentTalentDetailResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("rid", "" + rid);
            result = userClient.postUserAppointmentTalentDetail(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * rid and status are converted to text, and reply is passed through as given. The answer is a
     * BaseResult.
     */
    @Override
    public BaseResult postUserAppointmentTalentUpdate(int rid, int status, String reply) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("rid", "" + rid);
            map.add("status", "" + status);
            map.add("reply", reply);
            result = userClient.postUserAppointmentTalentUpdate(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends jid under its own name to the client's postUMengToken call, together with the uid.
     */
    @Override
    public BaseResult postUmengBand(String jid) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("jid", jid);
            result = userClient.postUMengToken(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * The keystr search text is sent under the key headline unchanged, so a null keystr stays
     * null. postTarentoList instead turns its key into text.
     */
    @Override
    public OrderListResult postOrderList(int pageNo, String keystr) {
        OrderListResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("headline", keystr);
            result = userClient.postOrderList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * All four image keys are added whether or not the caller passed values. How a null entry is
     * written out depends on the client's form converter.
     */
    @Override
    public BaseResult postUserFeedBack(String content, String image1, String image2, String image3, String image4) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("content", content);
            map.add("image1", image1);
            map.add("image2", image2);
            map.add("image3", image3);
            map.add("image4", image4);
            result = userClient.postUserFeedBack(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends code to the client's postUserType call and parses the answer as TanlentTypeResult.
     */
    @Override
    public TanlentTypeResult postUserPosition(String code) {
        TanlentTypeResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("code", code);
            result = userClient.postUserType(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * One of the four requests posted to UrlConstant.URL_NEW instead of UrlConstant.URL, together
     * with postPositionSecond, postPositionThird and postLiveInfo. Changing one base address
     * leaves the other group untouched. The client method called is postPositionList.
     */
    @Override
    public PositionAndTradeResult postTrade() {
        PositionAndTradeResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = userClient.postPositionList(UrlConstant.URL_NEW, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Also posts to UrlConstant.URL_NEW, this time through the client's postTradeSecond call, with
     * only the uid.
     */
    @Override
    public PositionAndTradeResult postPositionSecond() {
        PositionAndTradeResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = userClient.postTradeSecond(UrlConstant.URL_NEW, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Posts to UrlConstant.URL_NEW with id forwarded as given, through the client's postTradeThird
     * call.
     */
    @Override
    public PositionAndTradeResult postPositionThird(String id) {
        PositionAndTradeResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("id", id);
            result = userClient.postTradeThird(UrlConstant.URL_NEW, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Paged, with pageNo as text and pageSize fixed at Constant.PAGER_SIZE; the uid is the only
     * other field.
     */
    @Override
    public CollectHistoryResult postCollectHistoryList(int pageNo) {
        CollectHistoryResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            result = userClient.postCollectHistoryList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends both user fields from mApp: uid, and userId converted to text. price and dw are
     * strings forwarded unchanged, so no number formatting happens here.
     */
    @Override
    public BaseResult postAddService(int type, String headline, String price, String dw) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("userId", "" + mApp.getUserId());
            map.add("type", "" + type);
            map.add("headline", headline);
            map.add("price", price);
            map.add("dw", dw);
            result = userClient.postAddService(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    @Override
    public UserServiceResult postUserServiceList(String userid) {
        UserServiceResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            // userid here is the value passed in by the caller. postAddService instead sends
            // mApp.getUserId() under the same "userId" key.
            map.add("userId", userid);
            result = userClient.postServiceList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * Sends serviceId as text along with the uid to the client's postServiceDel call.
     */
    @Override
    public BaseResult postUserServiceDelete(int serviceId) {
        BaseResult result = null;
        try {
            setTimeout(userClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("serviceId", "" + serviceId);
            result = userClient.postServiceDel(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }

    /**
     * First of the methods on mainPagerClient; every one of them logs failures under the tag
     * mainPagerClient. This request sends only the uid.
     */
    @Override
    public MainPagerResult postMainPager() {
        MainPagerResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = mainPagerClient.postMainPager(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged search: keyStr is sent under headline as given, and type selects the list. pageSize is
     * added before pageNo here, but the keys are independent, so their order in the form does not
     * change their meaning.
     */
    @Override
    public ProductResult postProductRecommond(int pageNo, int type, String keyStr) {
        ProductResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("type", "" + type);
            map.add("headline", keyStr);
            result = mainPagerClient.postProductList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends the fixed code value "zhibo" instead of taking it from the caller.
     */
    @Override
    public OnlineLiveTypeResult postOnlineLive() {
        OnlineLiveTypeResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("code", "zhibo");
            result = mainPagerClient.postOnlineLiveType(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list in which keystr is sent under headline unchanged, null included.
     */
    @Override
    public OnlineLiveListResult postOnlineLiveList(int pageNo, String keystr) {
        OnlineLiveListResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("headline", keystr);
            result = mainPagerClient.postOnlineLiveList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Posts to UrlConstant.URL_NEW rather than UrlConstant.URL, sending liveId as given.
     */
    @Override
    public VideoAndAudioResult postLiveInfo(String liveId) {
        VideoAndAudioResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("liveId", liveId);
            result = mainPagerClient.postLiveInfo(UrlConstant.URL_NEW, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * money is concatenated as a double, so 9.9 becomes "9.9", 10 becomes "10.0", and a sum such
     * as 0.1 + 0.2 would become "0.30000000000000004". Any rounding to cents has to happen before
     * this call.
     */
    @Override
    public PayMessageResult postLivePayMessage(String liveId, int payType, double money) {
        PayMessageResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("payType", "" + payType);
            map.add("money", "" + money);
            map.add("liveId", liveId);
            result = mainPagerClient.postLivePayMessage(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Same money-to-text conversion as postLivePayMessage, for example 25 becomes "25.0". It adds
     * type and productId alongside payType.
     */
    @Override
    public PayMessageResult postProductPayMessage(String productId, int type, int payType, double money) {
        PayMessageResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("payType", "" + payType);
            map.add("money", "" + money);
            map.add("type", "" + type);
            map.add("productId", productId);
            result = mainPagerClient.postProductPayMessage(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * productType and type are both converted to text, and id is forwarded as given.
     */
    @Override
    public BaseResult postProductCollect(String id, int productType, int type) {
        BaseResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("id", id);
            map.add("productType", "" + productType);
            map.add("type", "" + type);
            result = mainPagerClient.postProductCollect(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends the comment text and the target id unchanged with the uid.
     */
    @Override
    public BaseResult postProductCommint(String id, String content) {
        BaseResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("id", id);
            map.add("content", content);
            result = mainPagerClient.postProductCommint(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list of comments for id, with pageSize fixed at Constant.PAGER_SIZE.
     */
    @Override
    public ProductCommintResult postProductCommintList(String id, int pageNo) {
        ProductCommintResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("id", id);
            result = mainPagerClient.postProductCommintList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * liveId arrives here as a String and is forwarded as is. postRequestQuestion takes it as an
     * int and converts it, but both end up as text in the form.
     */
    @Override
    public QuestionListResult postQuestionList(String liveId, int pageNo) {
        QuestionListResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("liveId", liveId);
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            result = mainPagerClient.postQuestionList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends questionId together with the uid to the client's postSameQuestion call.
     */
    @Override
    public BaseResult postSameQuestion(String questionId) {
        BaseResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("questionId", questionId);
            result = mainPagerClient.postSameQuestion(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * liveId is an int here, so 15 becomes "15". The question text passes through unchanged.
     */
    @Override
    public BaseResult postRequestQuestion(String question, int liveId) {
        BaseResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("question", question);
            map.add("liveId", "" + liveId);
            result = mainPagerClient.postRequestQuestion(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list filtered by type, sent to the client's postLiveProductCollect call.
     */
    @Override
    public LiveAndProductCollectResult postLiveProductCollect(int pageNo, int type) {
        LiveAndProductCollectResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("type", "" + type);
            result = mainPagerClient.postLiveProductCollect(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends productId together with the uid to the client's postCancelCollect call.
     */
    @Override
    public BaseResult postCancelCollect(String productId) {
        BaseResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("productId", productId);
            result = mainPagerClient.postCancelCollect(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list filtered by type, sent to the client's postInComeList call.
     */
    @Override
    public InComeListResult postInComeList(int pageNo, int type) {
        InComeListResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("type", "" + type);
            result = mainPagerClient.postInComeList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list for one liveId, which is forwarded as given.
     */
    @Override
    public PayListResult postPayList(String liveId, int pageNo) {
        PayListResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("liveId", liveId);
            result = mainPagerClient.postPayList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only the uid to the client's postTarentoMainList call.
     */
    @Override
    public TarentoMainResult postTarentoMainList() {
        TarentoMainResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = mainPagerClient.postTarentoMainList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * key is concatenated into text, so a null key is sent as the four-letter word "null", not
     * left empty. listtype goes out under the key recommend.
     */
    @Override
    public TalentListResult postTarentoList(int pageNo, int type, String key, int listtype) {
        TalentListResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            map.add("pageNo", "" + pageNo);
            map.add("type", "" + type);
            map.add("name", "" + key);
            map.add("recommend", ""+listtype);
            result = mainPagerClient.postTarentoList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends type as text together with the uid.
     */
    @Override
    public BannerResult postBannerList(int type) {
        BannerResult result = null;
        try {
            setTimeout(mainPagerClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("type", "" + type);
            result = mainPagerClient.postBannerList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Uses messageClient. The request carries only the uid.
     */
    @Override
    public BaseResult postMessageNotRead() {
        BaseResult result = null;
        try {
            setTimeout(messageClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            result = messageClient.postMessageNotRead(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Paged list through messageClient, with pageSize fixed at Constant.PAGER_SIZE.
     */
    @Override
    public MessageListResult postMessageList(int pageNo) {
        MessageListResult result = null;
        try {
            setTimeout(messageClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            result = messageClient.postMessageList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * First of the attentionClient requests. It is paged the same way as the other list calls.
     */
    @Override
    public AttentionListResult postAttentionList(int pageNo) {
        AttentionListResult result = null;
        try {
            setTimeout(attentionClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("pageNo", "" + pageNo);
            map.add("pageSize", "" + Constant.PAGER_SIZE);
            result = attentionClient.postAttentionList(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends mobile together with the uid to the client's postSearchAttentionPerson call.
     */
    @Override
    public AttentionSearchPersonResult postAttentionSearchPerson(String mobile) {
        AttentionSearchPersonResult result = null;
        try {
            setTimeout(attentionClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("mobile", mobile);
            result = attentionClient.postSearchAttentionPerson(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * ids is one string chosen by the caller, so several ids must already be joined before this
     * call. gztype is sent as text.
     */
    @Override
    public BaseResult postAddAttentionPerson(String ids, int gztype) {
        BaseResult result = null;
        try {
            setTimeout(attentionClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("gztype", "" + gztype);
            map.add("ids", ids);
            result = attentionClient.postAddAttentionPerson(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Sends only ids and the uid. The gztype field from postAddAttentionPerson is not part of this
     * request.
     */
    @Override
    public BaseResult postDelAttentionPerson(String ids) {
        BaseResult result = null;
        try {
            setTimeout(attentionClient, Constant.NET_MAX_TIME);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            map.add("ids", ids);
            result = attentionClient.postDelAttentionPerson(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("mainPagerClient", e.toString());
        }
        return result;
    }

    /**
     * Uploads an image file as a form part next to the uid. Setting no timeout here leaves
     * uploadClient with whatever request factory it already has.
     */
    @Override
    public StringResult postUserHeadImage(File imgFile) {
        StringResult result = null;
        try {
            // Renames the file on disk by appending .jpg, so /cache/abc becomes /cache/abc.jpg.
            // imgFile itself still names the old path, because a File object does not follow a
            // rename.
            imgFile.renameTo(new File(imgFile.getAbsolutePath() + ".jpg"));
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("uid", mApp.getUid());
            // The resource is built from the new .jpg path rather than from imgFile, because after
            // the rename only that path points at the file.
            map.add("imgFile", new FileSystemResource(imgFile.getAbsolutePath() + ".jpg"));
            result = uploadClient.postUserHeadImage(UrlConstant.URL, map);
        } catch (Exception e) {
            utils.debug("UserClient", e.toString());
        }
        return result;
    }
}
