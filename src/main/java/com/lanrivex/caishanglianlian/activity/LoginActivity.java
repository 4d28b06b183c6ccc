/*
 * Logs the user in with a phone number and password. checkOk validates the input in order, and
 * only then the dialog is shown and postLogin runs in the background. On success, getDate code 0
 * stores the returned user info in mainApp, opens MainActivity_ and calls
 * aManager.goToMainActivity. The forgot-password link passes any typed phone number to
 * FindPwdActivity_.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 本类描述：登录页面
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById
    EditText etLoginUsername;
    @ViewById
    EditText etLoginPassword;
    private LoadingDialog ld;
    private LoginResult mResult;

    @Override
    void afterViews() {
        setTitle("登录");
        ld = new LoadingDialog(this);
    }

    @Click
    void btLogin() {
        if (checkOk()) {
            ld.show();
            setLogin();
        }
    }


    @Click
    void tvLoginForgetPwd() {
        forgetrPwd();
    }

    /**
     * 忘记密码
     */
    void forgetrPwd() {
        Intent intent = new Intent(this, FindPwdActivity_.class);
        //是否有用户名
        if (!utils.isNull(etLoginUsername.getText().toString())) {
            intent.putExtra("phone", etLoginUsername.getText().toString());
        }
        startActivity(intent);
    }

    @Background
    void setLogin() {
        // Both fields are read again and trimmed on the background thread.
        mResult = netHandler.postLogin(
                etLoginUsername.getText().toString().trim(),
                etLoginPassword.getText().toString().trim());
        setNet(mResult, 0, ld, null);
    }

    /**
     * 判断所有信息是否准确
     */
    boolean checkOk() {
        boolean isOk = false;
        String name = etLoginUsername.getText().toString().trim();
        String pwd = etLoginPassword.getText().toString().trim();
        // Checks run in order: empty phone, phone format, empty password, then length from 6 to 20
        // inclusive; for example, a 5-character password shows error_login_pwd and a 6-character
        // one passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num_null));
        } else if (!utils.checkPhoneNum(etLoginUsername.getText().toString().trim())) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num));
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_login_pwd_null));
        } else if ((pwd.length() >= 6) && (pwd.length() <= 20)) {
            isOk = true;
        } else {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_login_pwd));
        }
        return isOk;
    }

    @Override
    void getDate(int type) {
        switch (type) {
            case 0:
                // Code 0 is the one setLogin passes to setNet.
                mainApp.setUserInfo(mResult.getResult());
                // 跳转到主app
                Intent intent = new Intent(this, MainActivity_.class);
                startActivity(intent);
                aManager.goToMainActivity();
                break;
        }
    }
}
