/*
 * Defines the result codes that screens send back through activity results, injected as a
 * singleton bean. Receivers compare resultCode against these fields, as ApponitMentFragment does
 * with MY_APPOINT_UPDATE.
 */
package com.lanrivex.caishanglianlian.entity;

import org.androidannotations.annotations.EBean;

/**
 * Function : 页面返回code统一定义类
 */
@EBean(scope = EBean.Scope.Singleton)
public class ResultCode {
    /**
     * The values 10001 to 10009 are distinct, so each one identifies one kind of returned change.
     */
    public int USERINFO_CHANGE = 10001;
    public int USERINFO_CHANGE_SAVE = 10002;
    public int USER_SKILL_CHOOSE = 10003;

    /**
     * 申请人才返回更新数据的code
     */
    public int APPLY_TALENT_BACK = 10004;

    /**
     * 发布相约成功
     */
    public int ADD_SERVICE_SUCCESS = 10005;

    /**
     * 确认申请后的标示
     */
    public int ADD_SERVICE_SUCCESS_BACK = 10006;

    /**
     * 添加相约内容
     */
    public int ADD_MEET_CONTENT = 10007;

    /**
     * 我的相约更新
     */
    public int MY_APPOINT_UPDATE = 10008;

    /**
     * 筛选人才列表的返回值
     */
    public int PLAYER_SCREEN_CHOOSE = 10009;
}
