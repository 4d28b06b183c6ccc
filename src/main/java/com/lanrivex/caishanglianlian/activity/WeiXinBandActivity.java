/*
 * Binds a WeChat identity, passed in as the nickname, headimg and openid extras, to a phone number
 * confirmed by an SMS code. The flow runs from the phone field, through checkText, to a background
 * network call whose result goes to setNet with a flag, which getDate then handles. A "wx_band"
 * broadcast opens a second dialog; confirming it repeats the bind with "11" instead of "00".
 * recordTime and smsTimer hold the resend countdown, shared between the timer thread and the UI
 * thread. The receiver is registered in setBroadcase and unregistered in onDestroy.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.wechatLoginResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wei_xin_band)
public class WeiXinBandActivity extends BaseActivity implements MyDialogSimple.setSimpleDialog {
    @ViewById
    LinearLayout activityWeiXinBand;
    @ViewById
    TextView tvNickName;
    @ViewById
    ImageView ivHead;
    @ViewById
    Button btVerificat, btBang;
    @ViewById
    EditText etTel, etVerificat;
    @Bean
    MyDialogSimple mBindSimple;
    @ViewById
    TextView tvUserInstruction;// 用户服务协议说明
    @Bean
    MyDialogSimple mSimple;
    /**
     * Created afresh for each countdown and cancelled by countDown once recordTime reaches zero.
     */
    private Timer smsTimer;
    /**
     * Seconds left before another code may be requested; -1 means no countdown has started, and
     * any value above 0 makes btVerificat ignore taps.
     */
    private long recordTime = -1;
    private LoadingDialog ld;
    private BaseResult verificationCodeResult;
    private wechatLoginResult mResult;
    @Extra
    String nickname, headimg, openid;
    /**
     * Only the "wx_band" action is acted on: it shows the re-bind prompt, whose "继续绑定" choice
     * routes to setSimpleDialogYes on this activity.
     */
    private BroadcastReceiver wxBand = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wx_band")) {
                mBindSimple.setSimpleShow();
            }
        }

    };

    @Override
    void afterViews() {
        setTitle("绑定");
        tvNickName.setText(nickname);
        imageUtils.loadHeaderImage(headimg, ivHead);
        ld = new LoadingDialog(this);

        // First-time confirm dialog; its listener, mSimpleListener, validates the inputs and binds
        // with "00".
        mSimple.setSimpleDialog(0, "绑定提示", "请再次确认手机号是否正确,绑定后暂不支持解绑功能,请慎重操作!", "绑定",
                "取消");
        mSimple.setSimpleDialogLinstener(mSimpleListener);

        // The re-bind dialog uses this activity as its listener, so its yes button calls
        // setSimpleDialogYes below and binds with "11".
        mBindSimple.setSimpleDialog(0, "重新绑定提示", "此手机已经绑定其他微信号,继续绑定将绑定此微信号并解绑原微信号。", "继续绑定", "取消");
        mBindSimple.setSimpleDialogLinstener(this);
    }

    @Override
    void setBroadcase() {
        IntentFilter filters = new IntentFilter("wx_band");
        registerReceiver(wxBand, filters);
    }

    @Background
    public void setVerificationCode() {
        // Runs off the UI thread; the typed number has already passed checkText before this is
        // called.
        verificationCodeResult = netHandler.wechatPhoneCode(etTel.getText().toString());
        setNet(verificationCodeResult, 1, ld, null);
    }

    @Override
    void getDate(int flag) {
        // The flags match those that setVerificationCode (1) and setBand (2) pass to setNet; only
        // flag 1 starts the resend countdown.
        switch (flag) {
            case 1:
                ToastUtil.ToastCenter(this, "发送成功！");
                updateSmsTimer();
                break;
            case 2:
                ToastUtil.ToastCenter(WeiXinBandActivity.this, "绑定成功！");
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入的内容
     */
    void checkText(int i) {
        // Checks run in order and stop at the first failure: empty phone, invalid phone, then an
        // empty code only when i is 1. The loading dialog is shown only once all checks pass.
        if (utils.isNull(etTel.getText().toString())) {
            ToastUtil.ToastCenter(this, "请输入手机号");
        } else if (!utils.checkPhoneNum(etTel.getText().toString())) {
            ToastUtil.ToastCenter(this, "请正确输入手机号");
        } else if (i == 1 && utils.isNull(etVerificat.getText().toString())) {
            ToastUtil.ToastCenter(this, "请输入验证码");
        } else {
            ld.show();
            if (i == 1) {// 绑定
                setBand("00");
            } else {// 验证码
                setVerificationCode();
            }
        }
    }

    @Background
    void setBand(String str) {
        // openid and the typed code are both parsed as int before being sent; str picks the mode,
        // "00" from the first dialog and "11" from the re-bind dialog.
        mResult = netHandler.wechatLoginBind(Integer.parseInt(openid),
                Integer.parseInt(etVerificat.getText().toString()), etTel.getText().toString(), str);
        setNet(mResult, 2, ld, null);
    }

    @UiThread
    void updateSmsTimer() {
        // 60秒倒计时
        recordTime = 60;
        smsTimer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the first tick runs at once and decrements
        // before displaying, so the button shows 59s, 58s and so on down to 1s, then resets on the
        // tick that reaches 0.
        smsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordTime--;
                countDown();
            }
        }, 0, 1000);
    }

    @UiThread
    void countDown() {
        // Runs on the UI thread because timer ticks arrive on the Timer's own thread. The null
        // checks on btVerificat guard ticks that come after the view is gone.
        if (recordTime > 0) {
            if (btVerificat != null) {
                btVerificat.setText("倒计时 " + recordTime + "s");
            }
        } else {
            smsTimer.cancel();
            if (btVerificat != null) {
                btVerificat.setText("获取验证码");
            }
        }
    }

    @TextChange
    void etTel() {
        // Both buttons turn active-coloured at 11 or more characters; this changes only the
        // colour, while real validation stays in checkText.
        if (etTel.getText().length() >= 11) {
            btVerificat.setBackgroundResource(R.color.blue_009);
            btBang.setBackgroundResource(R.color.orange_ff6);
        } else {
            btVerificat.setBackgroundResource(R.color.gray_cc);
            btBang.setBackgroundResource(R.color.gray_cc);
        }
    }

    @Click
    void btBang() {
        if (!utils.isFastClick()) {
            // 弹出dialog

            mSimple.setSimpleShow();
        }
    }

    @Click
    void btVerificat() {
        if (!utils.isFastClick()) {
            // A tap during a running countdown does nothing; only when recordTime is 0 or -1 does
            // it validate and request a code.
            if (recordTime > 0) {
            } else {
                checkText(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setBroadcase.
        unregisterReceiver(wxBand);
    }

    @Override
    public void setSimpleDialogYes(DialogInterface dialog, int which) {
        dialog.dismiss();
        ld.show();
        // Skips checkText, so a re-bind reuses whatever phone and code are currently in the
        // fields.
        setBand("11");
    }

    @Override
    public void setSimpleDialogNo(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // 服务协议说明
    @Click
    void tvUserInstruction() {
    }


    MyDialogSimple.setSimpleDialog mSimpleListener = new MyDialogSimple.setSimpleDialog() {

        @Override
        public void setSimpleDialogYes(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Dismisses first, then validates with i = 1 so the verification code is also required
            // before setBand("00") runs.
            checkText(1);

        }

        @Override
        public void setSimpleDialogNo(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
}
