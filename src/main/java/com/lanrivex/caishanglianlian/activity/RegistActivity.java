/*
 * Handles phone-number registration in two steps: requesting a verification code, then submitting
 * the full form. Requesting a code saves the trimmed phone number in username, starts a 60-second
 * countdown on the button and calls getKeycode in the background. The submit step checks every
 * field, including that the phone number still equals the one the code was sent to, and then calls
 * registfunction. Both background calls report through setNet, and getDate picks the outcome by
 * type: 0 for the code request and 1 for registration.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {


    @ViewById
    EditText etRegistUsername;
    @ViewById
    EditText etRegistKeycode;
    @ViewById
    EditText etRegistPassword;
    @ViewById
    EditText etRegistRepassword;
    @ViewById
    EditText etRegistNickname;
    @ViewById
    TextView tvRegistGetKeycode;
    @ViewById
    TextView tvLoginRegistAgreement;

    /**
     * The number the verification code was requested for; registration is sent with this value.
     */
    private String username;
    private String keyCode;
    private String password;
    private String repassword;
    private String niakName;
    private LoginResult registResult;
    private LoadingDialog ld;
    private BaseResult keyCodeResult;
    private CountDownTimer timer;


    @Override
    void afterViews() {
        setTitle("注册");

        ld = new LoadingDialog(this);

        String s = getResources().getString(R.string.agreenment_str);
        // The agreement text is an HTML string resource, so it is rendered with Html.fromHtml;
        // tapping it opens the agreement page in PublicWebViewActivity_.
        tvLoginRegistAgreement.setText(Html.fromHtml(s));
    }

    @Click
    void tvLoginRegistAgreement(){
        Intent it = new Intent(this, PublicWebViewActivity_.class);
        it.putExtra("title","用户协议");
        it.putExtra("url", UrlConstant.INTERNET_REGIST_URL);
        startActivity(it);
    }

    @Click
    void tvRegistGetKeycode() {
        if(checkKeycodeOK()) {
            ld.show();
            username = etRegistUsername.getText().toString().trim();
            getKeycode();
        }
    }

    /**
     * 验证
     *
     * @return
     */
    private boolean checkKeycodeOK() {
        boolean flag = false;
        // The phone is read again here, so the outer click handler's second read gets the same
        // trimmed value.
        username = etRegistUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.ToastCenter(RegistActivity.this, "请输入手机号");
        } else if (utils.checkPhoneNum(username)) {
            flag = true;
            // The button is greyed out and disabled, and the countdown is started as soon as the
            // number passes the check, before the code request is sent.
            tvRegistGetKeycode.setBackgroundResource(R.drawable.gray_full_dadius_5);
            tvRegistGetKeycode.setEnabled(false);
            countDown();
        } else {
            ToastUtil.ToastCenter(RegistActivity.this, "请输入合法的手机号");
        }
        return flag;
    }

    @Click
    void btRegistSubmit() {
        if(checkRegistOK()) {
            ld.show();
            registfunction();
        }
    }

    private void countDown() {
        // Counts 60 s in 1 s ticks. The cast applies to millisUntilFinished before dividing, so
        // 59000 ms shows as 59. onFinish re-enables the button and restores its blue background
        // and label.
        timer = new CountDownTimer(60000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                tvRegistGetKeycode.setText("重新获取("+(int)millisUntilFinished/1000+")");
            }

            @Override
            public void onFinish() {
                tvRegistGetKeycode.setEnabled(true);
                tvRegistGetKeycode.setBackgroundResource(R.drawable.blue_full_dadius_5);
                tvRegistGetKeycode.setText("获取验证码");
            }
        }.start();
    }

    private boolean checkRegistOK() {
        boolean b = false;
        String user = etRegistUsername.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            ToastUtil.ToastCenter(RegistActivity.this, getResources().getString(R.string.error_phone_num_null));
        } else if (!utils.checkPhoneNum(user)) {
            ToastUtil.ToastCenter(RegistActivity.this, getResources().getString(R.string.error_phone_num));
        } else if (!user.equals(username)) {
            ToastUtil.ToastCenter(RegistActivity.this,
                    getResources().getString(R.string.error_getkeycode_null));
        } else {
            keyCode = etRegistKeycode.getText().toString().trim();
            if (TextUtils.isEmpty(keyCode)) {
                ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_keycode_null));
            } else {
                password = etRegistPassword.getText().toString().trim();
                repassword = etRegistRepassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_login_pwd_null));
                } else if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_login_pwd));
                } else {
                    if (TextUtils.isEmpty(repassword)) {
                        ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_login_repwd_null));
                    } else if (!password.equals(repassword)) {
                        ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_login_pwd_dif));
                    } else {
                        niakName = etRegistNickname.getText().toString().trim();
                        if (TextUtils.isEmpty(niakName)) {
                            ToastUtil.ToastCenter(RegistActivity.this,getResources().getString(R.string.error_nickname_null));
                        } else {
                            // Only reached when every check passes, in order: phone, matching code
                            // number, code, password length, repeat password, nickname. Each
                            // failing check shows its own toast and stops there.
                            b = true;
                        }
                    }
                }
            }
        }
        return b;
    }

    @Background
    void registfunction() {
        registResult = netHandler.postRegister(username,password,repassword,niakName,keyCode);
        setNet(registResult,1,ld,null);
    }

    @Override
    void getDate(int type) {
        switch(type){
            case 0:
                // Shows the server's message for the code request.
                ToastUtil.ToastCenter(this,keyCodeResult.getMessage());
                break;
            case 1:
                // On successful registration the returned user becomes the app's user before the
                // main screen is opened.
                mainApp.setUserInfo(registResult.getResult());
                Intent intent = new Intent(RegistActivity.this,MainActivity_.class);
                startActivity(intent);
                aManager.goToMainActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown would keep updating this screen's views after it is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Background
    void getKeycode(){
        // Stored in keyCodeResult so getDate case 0 can show its message on the UI thread.
        keyCodeResult = netHandler.postRegisterPhone(username);
        setNet(keyCodeResult,0,ld,null);
    }
}
