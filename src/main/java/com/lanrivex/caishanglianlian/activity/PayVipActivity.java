/*
 * Shows the order passed in the orderInfo extra and pays it with one of two wallets, chosen
 * through two mutually exclusive checkboxes. Order type 1 is membership, 2 is a service and 3 is a
 * live broadcast; the type changes the price line, the join-membership prompt and the success
 * behaviour. Success comes either as a handler message with code 9000 from the AlipayUtil path or
 * as a pay-success broadcast. Both routes go to showMyDialog, which closes the screen for type 1
 * and shows the success dialog for the other types. onNewIntent swaps in a new order and redraws
 * the view.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.alipayapi.AlipayUtil;
import com.lanrivex.caishanglianlian.broadcastreceiver.PaySuccessBroadCast;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.model.BaseOrderInfo;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;
import com.lanrivex.caishanglianlian.wxapi.WXpayUtil;

import java.math.BigDecimal;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vip_pay)
public class PayVipActivity extends BaseActivity implements MyDialogSimple.setSimpleDialog {
    @ViewById(R.id.ck_payvip_of_weixin)
    CheckBox weixinCK;
    @ViewById(R.id.ck_payvip_of_zhifubao)
    CheckBox zhifubaoCK;
    @Extra
    BaseOrderInfo orderInfo;
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;
    @ViewById(R.id.tv_payvip_head)
    ImageView headImg;
    @ViewById(R.id.tv_payvip_name)
    TextView payName;
    @ViewById(R.id.tv_payvip_fee_count)
    TextView payCountTv;
    @ViewById(R.id.tv_payvip_old_fee_count)
    TextView payOldCountTv;
    @ViewById(R.id.tv_vip_own)
    TextView ownVipTv;
    @Bean
    MyDialogSimple successDl;

    private PaySuccessBroadCast cast;

    @Override
    void afterViews() {
        setTitle("支付");
        initView();
        // initDialog runs before the receiver is registered, so the dialog is set up before any
        // success can arrive.
        initDialog();
        initBroadCastReceiver();
    }

    private void initBroadCastReceiver() {
        cast = new PaySuccessBroadCast() {
            @Override
            public void onSuccess() {
                    showMyDialog();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caishangll.vip_pay_success");
        registerReceiver(cast, filter);
    }

    private void initDialog() {
        String successStr = getResources().getString(R.string.pay_success_online);
        // Runs only from afterViews, so the message follows the type of the first order even if
        // onNewIntent brings a later one.
        if (orderInfo.getType() == 2)
            successStr = getResources().getString(R.string.pay_success_service);

        successDl.setSimpleDialogNoCancel(0, "支付成功", successStr, "确定");
        successDl.setSimpleDialogLinstener(this);
    }


    @Override
    void getDate(int type) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the same "orderInfo" key that fills the @Extra field, then redraws.
        orderInfo = (BaseOrderInfo) intent.getSerializableExtra("orderInfo");
        initView();
    }

    private void initView() {
        imageUtils.loadHeaderImage(orderInfo.getProductPic(), headImg);
        payName.setText(orderInfo.getProductname());
        payCountTv.setText(orderInfo.getFeecount() + "元");
        // 1:会员支付, 2:服务, 3:直播
        switch (orderInfo.getType()) {
            case 1:
                ownVipTv.setVisibility(View.GONE);
                break;
            case 2:
                initServiceView();
                break;
            case 3:
                initOnlineView();
                break;
        }
    }

    private void initOnlineView() {
        ownVipTv.setVisibility(View.VISIBLE);

    }

    @Click(R.id.tv_vip_own)
    void toVip() {
        Intent intent = new Intent(this, JoinOrUpdateMemberActivity_.class);
        startActivity(intent);
    }

    /**
     * A member sees the original price, then the fee times 0.88 rounded half-up to 2 places; for
     * example, 100 becomes 88.00. A non-member sees the prompt to join at the discount instead.
     */
    private void initServiceView() {
        if (mainApp.isMember()) {
            payOldCountTv.setVisibility(View.VISIBLE);
            payOldCountTv.setText("原价" + orderInfo.getFeecount() + "元");
            payCountTv.setText(orderInfo.getFeecount().multiply(new BigDecimal(0.88)).setScale(2,
                    BigDecimal.ROUND_HALF_UP) +
                    "元(会员8.8折)");
        } else {
            ownVipTv.setVisibility(View.VISIBLE);
            ownVipTv.setText(R.string.vip_reward_8_8);
        }
    }

    @Click(R.id.ll_pay_way_weixin)
    void wxClick() {
        // Clicking a row unchecks the other box and always leaves the clicked one checked.
        if (zhifubaoCK.isChecked())
            zhifubaoCK.setChecked(false);
        if (!weixinCK.isChecked())
            weixinCK.setChecked(true);
    }

    @Click(R.id.ll_pay_way_zhifubao)
    void zfbClick() {
        if (weixinCK.isChecked())
            weixinCK.setChecked(false);
        if (!zhifubaoCK.isChecked())
            zhifubaoCK.setChecked(true);
    }

    @Click
    void btPaySubmit() {
        paySubmit();
    }

    private void paySubmit() {
        // If the first box is not checked, the second payment path is taken, even when neither box
        // is checked.
        if (weixinCK.isChecked()) {
            // The Constant flags gate each path on the matching app being installed; if it is
            // missing, only a toast is shown.
            if (!Constant.HAVE_WECHAT) {
                ToastUtil.ToastCenter(this, "请先安装微信或者选择其他支付方式");
            } else {
                payByWX(orderInfo);
            }
        } else {
            if (!Constant.HAVE_ALPAY) {
                ToastUtil.ToastCenter(context, "请先安支付宝或者选择其他支付方式");
            } else {
                payByzfb(handler, orderInfo);
            }
        }
    }

    // 支付宝支付异步通知
    Handler handler = new Handler() {
        // Only result code 9000 counts as success; any other code is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9000:
                    showMyDialog();
                    break;
            }
        }
    };

    private void showMyDialog() {
        // A membership order closes at once without the dialog.
        if (orderInfo.getType() != 1)
            successDl.setSimpleShow();
        else finish();
    }

    private void payByzfb(Handler handler, BaseOrderInfo order) {
        // The handler is passed so the payment result can come back as a message.
        new AlipayUtil(this, order, handler);
    }

    private void payByWX(BaseOrderInfo order) {
        // No handler is passed here, so the broadcast receiver is the other route into
        // showMyDialog.
        new WXpayUtil(this, order);
    }

    @Override
    public void setSimpleDialogYes(DialogInterface dialog, int id) {
        // Both branches close the screen after the dialog is dismissed.
        dialog.dismiss();
        if (orderInfo.getType() == 2)
            finish();
        else finish();
    }

    @Override
    public void setSimpleDialogNo(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in initBroadCastReceiver.
        if (cast != null)
            unregisterReceiver(cast);
        super.onDestroy();

    }

}
