/*
 * Resets a forgotten password in two steps. First the phone number is validated and a verification
 * code is requested, which also locks the button behind a 60-second countdown. Then the phone,
 * code and new password are submitted. The phone captured at the first step is stored in username,
 * and the submit step requires the phone field to still equal it. Both requests run in the
 * background and report back through setNet with codes 0 and 1, and getDate closes the page only
 * on code 1.
 */
package com.lanrivex.caishanglianlian.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 本类描述：找回密码页面
 */
@EActivity(R.layout.activity_find_pwd)
public class FindPwdActivity extends BaseActivity {
    @ViewById
    EditText etFindPwdPhone;
    @ViewById
    EditText etFindPwdKeycode;
    @ViewById
    TextView tvFindPwdGetKeycode;
    @ViewById
    EditText etFindPwdNew;
    /**
     * An optional phone number used to prefill the phone field; the login page passes it under the
     * key "phone".
     */
    @Extra
    String phone;
    @Extra
    String title;
    @Override
    void getDate(int type) {
        // Code 0, sent after the code request, needs no further step; code 1, sent after the
        // reset, closes the page.
        switch (type) {
            case 0:
                break;
            case 1:
                aManager.finishActivity(this);
                break;
        }
    }

    private BaseResult keyCodeResult;
    private LoginResult restPwdResult;
    private String keyCode;
    private String password;
    private LoadingDialog ld;
    /**
     * Written by checkKecodeOk when a code is requested; checkOk compares the current phone field
     * against it.
     */
    private String username;
    private CountDownTimer count;

    @Override
    void afterViews() {
        setTitle();
        setPhone();

        ld = new LoadingDialog(this);
    }

    private void setPhone() {
        // With a prefilled phone the cursor moves straight to the code field.
        if(phone!=null){
            etFindPwdPhone.setText(phone);
            etFindPwdKeycode.requestFocus();
        }
    }

    private void setTitle() {
        if(title == null){
            setTitle("找回密码");
        }else{
            setTitle(title);
        }
    }

    @Click
    void tvFindPwdGetKeycode() {
        if (checkKecodeOk()) {
            //开启线程
            ld.show();
            getKeycode();
        }
    }

    //判断电话是否正确
    private boolean checkKecodeOk() {
        boolean isOk = false;
        // The trimmed phone is stored in username even when the checks below fail.
        username = etFindPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num_null));
        } else {
            //判断手机号是否符合规则
            if (utils.checkPhoneNum(username)) {
                //开始倒计时
                tvFindPwdGetKeycode.setTextColor(getResources().getColor(R.color.white));
                tvFindPwdGetKeycode.setBackgroundResource(R.drawable.gray_full_dadius_5);
                tvFindPwdGetKeycode.setEnabled(false);
                countDown();
                isOk = true;
            } else {
                ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num));
            }
        }
        return isOk;
    }
    //倒计时
    private void countDown() {
        // Runs for 60000 ms with a tick every 1000 ms; for example, 45000 ms remaining shows
        // "重新获取(45)".
        count = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvFindPwdGetKeycode.setText("重新获取(" + (int) l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button is enabled again and its original colors and
                // label are restored.
                tvFindPwdGetKeycode.setEnabled(true);
                tvFindPwdGetKeycode.setBackgroundColor(getResources().getColor(R.color.clear));
                tvFindPwdGetKeycode.setTextColor(getResources().getColor(R.color.blue_219));
                tvFindPwdGetKeycode.setText("获取");
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        // 页面关闭后倒计时不再更新它的视图
        if (count != null) {
            // Cancelling stops the ticks from updating a destroyed page.
            count.cancel();
        }
        super.onDestroy();
    }

    @Background
    void getKeycode() {
        keyCodeResult = netHandler.postRegisterPhone(username);
        setNet(keyCodeResult, 0, ld, null);
    }

    @Click
    void btFindPwdSubmit() {
        if (checkOk()) {
            ld.show();
            resetPwdSubmit();
        }
    }

    //判断所有数据是否空
    private boolean checkOk() {
        boolean isOk = false;
        String tmpuser = etFindPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(tmpuser)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num_null));
        } else if (!utils.checkPhoneNum(tmpuser)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_phone_num));
        } else if (!tmpuser.equals(username)) {
            ToastUtil.ToastCenter(this, getResources().getString(R.string.error_getkeycode_null));
        } else {
            keyCode = etFindPwdKeycode.getText().toString().trim();
            if (TextUtils.isEmpty(keyCode)) {
                ToastUtil.ToastCenter(this, getResources().getString(R.string.error_keycode_null));
            } else {
                password = etFindPwdNew.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.ToastCenter(this, getResources().getString(R.string.error_login_pwd_null));
                } else {
                    isOk = true;
                }
            }
        }
        return isOk;
    }

    @Background
    void resetPwdSubmit() {
        // The new password is sent twice, filling both password parameters of the request.
        restPwdResult = netHandler.postForgetPasswordGetCodeChangePssword(
                username,
                keyCode,
                password,
                password
                );
        // Code 1 makes getDate close this page.
        setNet(restPwdResult, 1, ld, null);
    }
}
