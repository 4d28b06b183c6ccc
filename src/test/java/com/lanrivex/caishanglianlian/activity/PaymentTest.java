/*
 * Drives the membership, paid-live, service and tip flows screen by screen against the server at
 * UrlConstant.URL, and checks both the toasts the app shows and the order rows the server stores.
 * Static flags on PayTask and WXAPIFactory decide whether the WeChat API counts as installed and
 * whether a payment answer is paid. Each test starts with them off and turns them on partway, so a
 * flow is seen refusing, then creating an unpaid order, then, where a test sets the flag, paid.
 * installPayApps must run before a submit can reach the server. order then polls the server for
 * the row that submit created.
 */
package com.lanrivex.caishanglianlian.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.VipOrderInfo;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;
import com.lanrivex.caishanglianlian.utils.Utils_;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.show;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Membership, paying an order and tipping. The pay stand-ins answer unpaid unless a test sets them to paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends StubServerTest {

    /**
     * Runs after every test because static fields outlive a single test. Later tests rely on
     * starting with the WeChat API not installed and every pay answer unpaid.
     */
    @After
    public void unpaidAgain() {
        PayTask.paid = false;
        WXAPIFactory.installed = false;
        WXAPIFactory.paid = false;
    }

    @Test
    public void joinFromMineWithoutPayAppOrUnpaidStaysUnpaid() throws Exception {
        LoginInfo user = logInNewUser();
        MainActivity main = start(MainActivity_.class);
        main.findViewById(R.id.rb_mine).performClick();
        idle(100);
        // A freshly registered user is not a member, so the Mine tab's member button offers to
        // join.
        TextView member = main.findViewById(R.id.bt_member);
        assertEquals("加入会员", member.getText().toString());
        member.performClick();
        JoinOrUpdateMemberActivity join = startNext();
        LinearLayout rows = join.findViewById(R.id.ll_item);
        // The plan rows are filled from a network answer, so the test waits until both rows exist
        // before reading the total.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(show(join).contains("[年度会员] [季度会员] [合计：] [￥998]"));
        // Choosing the second plan unchecks the first, so only one plan is carried on. The pay
        // screen then shows 298 for it.
        rows.getChildAt(1).findViewById(R.id.rl_item).performClick();
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.ck_item_pay_vip_title)).isChecked());
        join.findViewById(R.id.bt_pay).performClick();

        PayVipActivity pay = startNext();
        assertTrue(show(pay).contains("[欢迎加入才商会员] [298元] [选择支付方式]"));
        // With no pay package installed, submit stops at a toast for the selected pay way. WeChat
        // is selected first.
        pay.findViewById(R.id.bt_pay_submit).performClick();
        assertEquals("请先安装微信或者选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // Tapping the Alipay row moves the choice away from WeChat, so the next refusal names
        // Alipay instead.
        pay.findViewById(R.id.ll_pay_way_zhifubao).performClick();
        assertFalse(((CheckBox) pay.findViewById(R.id.ck_payvip_of_weixin)).isChecked());
        pay.findViewById(R.id.bt_pay_submit).performClick();
        assertEquals("请先安支付宝或者选择其他支付方式", ShadowToast.getTextOfLatestToast());

        // With both packages installed and Alipay chosen, submit creates an order. Reading it back
        // gives headline, charge 298 and status 1, the state an unpaid answer leaves.
        installPayApps();
        pay.findViewById(R.id.bt_pay_submit).performClick();
        JsonNode order = order(user.getUid());
        assertEquals("欢迎加入才商会员 298 1", order.path("headline").asText() + " " + order.path("charge") + " "
                + order.path("status"));
        // An unpaid answer leaves the pay screen open so the user can try again.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void buyLiveWithWeChatUnpaidThenPaid() throws Exception {
        LoginInfo user = logInNewUser();
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        // Takes the first live matching the keyword and hands that object to the intro screen as
        // its liveInfo extra.
        MobileLiveInfo live = net.postOnlineLiveList(1, "投资入门").getResult().get(0);
        BeginOnlineActivity intro = start(new Intent(RuntimeEnvironment.getApplication(), BeginOnlineActivity_.class)
                .putExtra("liveInfo", live));
        assertTrue(show(intro).contains("[￥49] [立即购买]"));
        intro.findViewById(R.id.tv_begin_online_pay_submit).performClick();
        PayVipActivity pay = startNext();
        assertTrue(show(pay).contains("[投资入门十讲] [49元] [加入会员，享受更多优惠]"));
        // The join-member link on the pay screen leads to the membership screen.
        pay.findViewById(R.id.tv_vip_own).performClick();
        assertTrue(show(startNext()).startsWith("JoinOrUpdateMemberActivity_"));

        installPayApps();
        // WeChat is the default pay way here. Besides the package, the WXAPIFactory installed flag
        // is set before submitting.
        WXAPIFactory.installed = true;
        pay.findViewById(R.id.bt_pay_submit).performClick();
        JsonNode order = order(user.getUid());
        // The order records payType wx and status 1. Because the answer is unpaid, no success
        // AlertDialog appears.
        assertEquals("1 wx", order.path("status") + " " + order.path("payType").asText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The same screen submits again, this time with a paid answer. The success dialog comes
        // asynchronously, hence the waitFor, and its positive button closes the pay screen.
        WXAPIFactory.paid = true;
        pay.findViewById(R.id.bt_pay_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功，现在可以观看直播了", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void serviceMemberPriceAndAlipayPaid() throws Exception {
        logInNewUser();
        PayVipActivity pay = start(serviceOrder());
        // A new user sees the full price of 199 together with the offer to join.
        assertTrue(show(pay).contains("[199元] [加入会员，购买服务享8.8折优惠]"));

        // Switches the app's current user to a member account and reopens the screen. It then
        // shows the member price, 199 × 0.88 = 175.12, beside the original price.
        MainApp_.getInstance().setUserInfo(NetHandler_.getInstance_(RuntimeEnvironment.getApplication())
                .postLogin("13800000002", "123456").getResult());
        pay = start(serviceOrder());
        assertTrue(show(pay).contains("[175.12元(会员8.8折)] [原价199元]"));
        // Taps Alipay, WeChat, then Alipay. The pay ways behave as a single choice, so the last
        // tap wins and only Alipay stays checked.
        pay.findViewById(R.id.ll_pay_way_zhifubao).performClick();
        pay.findViewById(R.id.ll_pay_way_weixin).performClick();
        pay.findViewById(R.id.ll_pay_way_zhifubao).performClick();
        assertFalse(((CheckBox) pay.findViewById(R.id.ck_payvip_of_weixin)).isChecked());
        assertTrue(((CheckBox) pay.findViewById(R.id.ck_payvip_of_zhifubao)).isChecked());

        installPayApps();
        // Setting PayTask.paid makes the Alipay answer paid, so the service's success dialog
        // appears.
        PayTask.paid = true;
        pay.findViewById(R.id.bt_pay_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功，达人会尽快与您联系", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tipOnTalentPage() throws Exception {
        LoginInfo user = logInNewUser();
        LoginInfo talent = NetHandler_.getInstance_(RuntimeEnvironment.getApplication())
                .postTarentoList(1, 0, "", 1).getResult().get(0);
        TalentDetailActivity page = start(new Intent(RuntimeEnvironment.getApplication(), TalentDetailActivity_.class)
                .putExtra("title", talent.getNickName())
                .putExtra("url", UrlConstant.URL + "h5/talantIndex.html?userId=" + talent.getUserId())
                .putExtra("loginInfo", talent));
        WebView web = page.findViewById(R.id.wb_talent_detial);
        String geren = UrlConstant.URL + "weixun/geren/" + talent.getUserId() + ".html";
        // Calls the page's WebViewClient by hand with the talent's personal page, as navigation
        // inside the page would. The tip button shows only after that page reports finished.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, geren);
        shadowOf(web).getWebViewClient().onPageFinished(web, geren);
        TextView tip = page.findViewById(R.id.bt_talent_meet_phone);
        assertTrue(tip.isShown());
        assertEquals("打赏", tip.getText().toString());
        tip.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tip dialog names the logged-in user, not the talent.
        assertEquals("昵称:" + user.getNickName(), ((TextView) dialog.findViewById(R.id.dialog_pay_user)).getText().toString());

        // After choosing a custom amount, an empty field, 8.5 and 0 each get their own refusal
        // toast. The preset of 50 passes the amount checks and stops at the missing-app toast for
        // WeChat, then for Alipay.
        dialog.findViewById(R.id.dialog_pay_other).performClick();
        dialog.findViewById(R.id.dialog_pay_wx).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_dialog_pay_num)).setText("8.5");
        dialog.findViewById(R.id.dialog_pay_wx).performClick();
        assertEquals("请输入正确的打赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_dialog_pay_num)).setText("0");
        dialog.findViewById(R.id.dialog_pay_zfb).performClick();
        assertEquals("金额不能为零", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.dialog_pay_50).performClick();
        dialog.findViewById(R.id.dialog_pay_wx).performClick();
        assertEquals("请先安装微信或者选择其他支付方式", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.dialog_pay_zfb).performClick();
        assertEquals("请先安支付宝或者选择其他支付方式", ShadowToast.getTextOfLatestToast());

        // Once the packages are installed, an Alipay tip creates an order headlined as a tip, with
        // charge 50 and status 1. While unpaid, the dialog stays up.
        installPayApps();
        dialog.findViewById(R.id.dialog_pay_zfb).performClick();
        JsonNode order = order(user.getUid());
        assertEquals("打赏 50 1", order.path("headline").asText() + " " + order.path("charge") + " " + order.path("status"));
        assertTrue(dialog.isShowing());

        // With a paid answer the dialog closes by itself, which waitFor awaits.
        PayTask.paid = true;
        dialog.findViewById(R.id.dialog_pay_zfb).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** The order for a service as RecomendDetailActivity hands it on. */
    private static Intent serviceOrder() {
        // Finds the product by its search word and builds a type 2 order with its headline,
        // picture and price. These are the values assertOrder in RecommendTabTest checks when the
        // same product is bought from its detail screen.
        MobileProduceInfo product = NetHandler_.getInstance_(RuntimeEnvironment.getApplication())
                .postProductRecommond(1, 0, "职场成长课程包").getResult().get(0);
        VipOrderInfo order = new VipOrderInfo();
        order.setProductname(product.getHeadline());
        order.setProductPic(product.getSpic());
        order.setType(2);
        order.setFeecount(new BigDecimal(product.getPrice()));
        return new Intent(RuntimeEnvironment.getApplication(), PayVipActivity_.class).putExtra("orderInfo", order);
    }

    /** WeChat and Alipay on the phone, then the check MainApp makes at start. */
    private static void installPayApps() {
        // Registers both packages in Robolectric's package manager, then reruns the app's pay-app
        // check. The check made when the app started ran before these packages existed.
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        Utils_.getInstance_(app).checkWeChatAndAlPay(app);
    }

    /** The user's newest order on the server, once the pay util has made it and had the SDK's answer. */
    private static JsonNode order(String uid) throws Exception {
        // A one-slot array lets the lambda keep the node it found. orders(uid).path(0) is a
        // missing node until the user's first order exists, so isObject stays false and waitFor
        // keeps polling.
        JsonNode[] found = new JsonNode[1];
        waitFor(() -> (found[0] = orders(uid).path(0)).isObject());
        // The order row can appear before the pay flow has handled its answer. The sleep and idle
        // give that flow time to finish, so later checks on dialogs and screens see its end state.
        Thread.sleep(200);
        idle(10);
        return found[0];
    }

    private static JsonNode orders(String uid) {
        try {
            // setDoOutput makes HttpURLConnection send a POST, with the uid as the form body. If
            // the reply has no result field, path gives a missing node, which order treats as no
            // order yet.
            HttpURLConnection c = (HttpURLConnection) new URL(UrlConstant.URL + "mobileContract/list.html").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("uid=" + uid).getBytes("UTF-8"));
            }
            return new ObjectMapper().readTree(c.getInputStream()).path("result");
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, which is unchecked, so the
            // method can be called inside waitFor's lambda.
            throw new AssertionError(e);
        }
    }
}
