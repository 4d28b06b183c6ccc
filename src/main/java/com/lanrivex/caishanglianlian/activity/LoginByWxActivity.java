/*
 * Fullscreen entry screen that offers WeChat authorization, links to password login and
 * registration, and a direct path to the main screen. The WeChat button only builds a SendAuth
 * request and sends it through the shared API on MainApp. Nothing in this class receives the
 * authorization response.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.sp.UserSp_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.sharedpreferences.Pref;

@Fullscreen
@EActivity(R.layout.activity_login_by_wx)
public class LoginByWxActivity extends BaseActivity{

    @Pref
    UserSp_ uSp;

    @Override
    void afterViews() {
    }

    @Click
    void btLoginByWx(){
        loginByWx();
    }

    @Click
    void tvLoginByWxLogin(){
        Intent it =new Intent(this,LoginActivity_.class);
        startActivity(it);
    }

    @Click
    void tvLoginByWxRegist(){
        Intent it =new Intent(this,RegistActivity_.class);
        startActivity(it);
    }

    @Click
    void tvLoginByWxGo(){
        // Stores this fixed uid in the UserSp_ preference before MainActivity_ opens.
        uSp.uid().put("g5601f7f-4b9c-40bf-937e-4740778da12g");
        Intent it =new Intent(this,MainActivity_.class);
        // userAge 1 makes MainActivity's back key finish at once instead of asking for a second
        // press.
        it.putExtra("userAge",1);
        startActivity(it);
    }

    @Override
    void getDate(int type) {

    }

    /**
     * 微信登录
     */
    private void loginByWx() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, not just a silent login.
        req.scope = "snsapi_userinfo";
        // WeChat echoes the state value back in its response, so the receiver can match the reply
        // to this request.
        req.state = "caishangll_wx_login";
        MainApp.WXapi.sendReq(req);
    }
}
