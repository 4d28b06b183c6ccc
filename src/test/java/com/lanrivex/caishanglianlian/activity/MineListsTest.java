/*
 * Robolectric tests that drive the Mine tab's list screens against the stub server. Each test sets
 * a session, either a seeded account through logIn or a fresh one through AppDriver.logInNewUser.
 * It then seeds data straight through the INetHandler from net(), opens a screen with fromMine,
 * and checks toasts, dialogs and on-screen text, polling with waitFor until asynchronous replies
 * land. A finished child screen's result is handed to its parent by hand with receiveResult, and
 * only then is the parent checked for a refresh. The rows, row, status and openRow helpers reach
 * into the inner RecyclerView of a MyRecycleView; row idles first so that view holders are bound.
 */
package com.lanrivex.caishanglianlian.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.mellalor.myrecycleview.listview.MyRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.screen;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, part 2: services, appointments, follows, purchases, collections, income, messages, feedback, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends StubServerTest {

    @Test
    public void myServicesAddWithChecksAndDelete() {
        // The returned LoginInfo is kept so that its user id can query the server's service list
        // directly at the end of the test.
        LoginInfo talent = logIn("13800000007");
        UserServiceActivity list = fromMine(R.id.bt_service);
        click(list, R.id.bt_add_service);
        AddUserServiceActivity add = startNext();
        // The nanoTime suffix, below 100000 in size, makes this run's service name unlikely to
        // match an earlier one, so the later contains and not-contains checks only see this
        // service.
        String name = "咨询" + System.nanoTime() % 100000;
        int[] fields = {R.id.et_user_service_name, R.id.et_user_service_price, R.id.et_user_service_unit};
        String[] values = {name, "88", "次"};
        String[] refusals = {"请输入服务名称", "请输入服务价格", "请输入单位"};
        // Each pass presses add while field i is still empty, expects that field's refusal, then
        // fills it. The checks therefore run name, price, unit, and after the loop all three
        // fields hold values.
        for (int i = 0; i < 3; i++) {
            click(add, R.id.bt_user_service_add);
            assertEquals(refusals[i], toast());
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        // With every field filled, the only gate left is the rules checkbox.
        click(add, R.id.bt_user_service_add);
        assertEquals("请同意达人服务设置规则", toast());
        click(add, R.id.tv_user_service_rule);
        // The rule link opens a web screen; assertPage checks both its title and the URL it
        // loaded.
        assertPage(startNext(), "达人服务设置规则", UrlConstant.TALENT_PROTOCOL_URL);
        // lt_user_service_xx is clicked before the checkbox is ticked; the saved row later shows
        // the name followed by "(线下)".
        click(add, R.id.lt_user_service_xx);
        click(add, R.id.ck_user_service_rule);
        click(add, R.id.bt_user_service_add);
        // The submit answers asynchronously, so waitFor polls until the add screen is finishing,
        // and only then is the success toast read.
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        // Passing the add screen's result to the list makes it reload; "￥88/次" is built from the
        // price 88 and the unit 次 entered above.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitFor(() -> screen(list).contains(name + "(线下)") && screen(list).contains("￥88/次"));

        // row() can return null if position 0 is not laid out yet; here the long press opens the
        // delete confirmation checked next.
        row(inner(list.findViewById(R.id.rv_user_service)), 0).performLongClick(); // the talent's only service
        dialogButton("确定删除该服务吗？", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "删除服务成功！".equals(toast()));
        // The idle gives the list time to redraw after the toast before the name is checked as
        // gone.
        idle(100);
        assertFalse(screen(list).contains(name));
        // The deletion is checked on the server as well; the user id becomes a string by
        // concatenation with "".
        assertFalse(net().postUserServiceList("" + talent.getUserId()).getResult().toString().contains(name));
    }

    @Test
    public void appointmentsTalentAgreesAndRejectsWithReason() {
        // The new user books the same talent twice; each booking call must report status "200" for
        // the talent's list to hold two rows.
        LoginInfo booker = logInNewUser();
        for (String q : new String[]{"问题一", "问题二"}) {
            assertEquals("200", net().postUserAppointmentTalent(4, 4, "2030-01-02 10:00", "", q).getStatus());
        }
        // Switches the session to the account the bookings were made with, which sees them as
        // requests.
        logIn("13800000004");
        UserAppointmentActivity appts = fromMine(R.id.bt_appointment);
        ((ViewPager) appts.findViewById(R.id.vg_user_appointment)).setCurrentItem(1, false);
        RecyclerView rows = rows(appts, 1);
        waitFor(() -> screen(appts).contains(booker.getNickName()) && screen(appts).contains("未处理"));
        // The newest booking (问题二) is the first row: agree.
        MyAppointmentDetailActivity detail = openRow(rows, 0);
        // The detail loads asynchronously; the booker's mobile and sex showing means it has
        // arrived.
        waitFor(() -> screen(detail).contains(booker.getMobile()) && screen(detail).contains("男"));
        click(detail, R.id.bt_myappoint_agree);
        waitFor(() -> "已同意".equals(toast()));
        // Once handled, the action button row lt_myappoint_dtn is hidden.
        assertFalse(detail.findViewById(R.id.lt_myappoint_dtn).isShown());
        shadowOf(appts).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        // status returns null while row 0 is unbound, so waitFor keeps polling until the refreshed
        // row reads "同意".
        waitFor(() -> "同意".equals(status(rows, 0)));

        // 问题一: an empty reason is refused, then rejected with one.
        MyAppointmentDetailActivity second = openRow(rows, 1);
        // Visible buttons mean this booking is still unhandled.
        waitFor(() -> second.findViewById(R.id.lt_myappoint_dtn).isShown());
        click(second, R.id.bt_myappoint_reject);
        // Reject opens a custom dialog, not an AlertDialog, so its views are reached by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_yes).performClick();
        // With et_msg empty, bt_yes only toasts and the dialog stays open.
        assertEquals("请说点什么吧", toast());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("时间冲突");
        dialog.findViewById(R.id.bt_yes).performClick();
        waitFor(() -> "已拒绝".equals(toast()));
        // A reason given closes the dialog, and the detail screen then shows the reason.
        assertFalse(dialog.isShowing());
        assertTrue(screen(second).contains("时间冲突"));
        shadowOf(appts).receiveResult(second.getIntent(), shadowOf(second).getResultCode(), null);
        waitFor(() -> "拒绝".equals(status(rows, 1)));

        // The booker's tab lists the talent with both outcomes; a handled one shows no buttons.
        MainApp_.getInstance().setUserInfo(booker);
        // The booker's own view of the bookings is tab 0 of the same screen.
        UserAppointmentActivity mine = start(UserAppointmentActivity_.class);
        RecyclerView mineRows = rows(mine, 0);
        // The booker sees the same order: row 0 agreed, row 1 rejected.
        waitFor(() -> "拒绝".equals(status(mineRows, 1)) && "同意".equals(status(mineRows, 0)));
        assertTrue(screen(mine).contains("张强"));
        MyAppointmentDetailActivity rejected = openRow(mineRows, 1);
        waitFor(() -> screen(rejected).contains("时间冲突"));
        // A rejected booking opens with its reason and without the action buttons.
        assertFalse(rejected.findViewById(R.id.lt_myappoint_dtn).isShown());
    }

    @Test
    public void appointmentUpdatedAfterPagingReloadsThePageOnce() {
        logInNewUser();
        // 21 bookings is one more than the first page of 20, so a second page exists.
        for (int i = 0; i < 21; i++) {
            net().postUserAppointmentTalent(5, 5, "2030-01-04 10:00", "上海", "翻页" + i);
        }
        logIn("13800000005");
        UserAppointmentActivity appts = fromMine(R.id.bt_appointment);
        ((ViewPager) appts.findViewById(R.id.vg_user_appointment)).setCurrentItem(1, false);
        RecyclerView rows = rows(appts, 1);
        // The adapter is null until the tab's first load, hence the null check before counting.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        idle(100);
        // Scrolling 100000 px reaches the end whatever the row heights, which makes the list load
        // page two.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() > 20);
        // Back to the top, so that row 0 is bound for openRow.
        rows.scrollToPosition(0);
        MyAppointmentDetailActivity detail = openRow(rows, 0);
        waitFor(() -> detail.findViewById(R.id.lt_myappoint_dtn).isShown());
        click(detail, R.id.bt_myappoint_agree);
        waitFor(() -> "已同意".equals(toast()));
        shadowOf(appts).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        // A count of exactly 20 after the result shows the list reloaded from page one, instead of
        // keeping both pages.
        waitFor(() -> "同意".equals(status(rows, 0)) && rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void followsListAndUnfollow() {
        logInNewUser();
        // Seeds a follow of account "3" on the server; status "200" confirms it before the screen
        // opens.
        assertEquals("200", net().postAddAttentionPerson("3", 1).getStatus());
        UserAttentionActivity follows = fromMine(R.id.bt_attention);
        waitFor(() -> screen(follows).contains("李静") && screen(follows).contains("职业规划师"));
        // findViewById on the activity returns the first row's button; the user follows only one
        // account.
        click(follows, R.id.bt_user_attention_unconcern);
        waitFor(() -> "删除好友成功！".equals(toast()));
        idle(100);
        assertFalse(screen(follows).contains("李静"));
        // The server's follow list is empty afterwards, not just the screen.
        assertTrue(net().postAttentionList(1).getResult().isEmpty());
    }

    @Test
    public void purchasesPagedSearchedAndSupportCall() {
        logInNewUser();
        // 21 purchases of product "1" plus one of product "4" make 22 rows: a page of 20, then 2
        // more after scrolling.
        for (int i = 0; i < 21; i++) {
            net().postProductPayMessage("1", 2, 1, 99);
        }
        assertEquals("200", net().postProductPayMessage("4", 2, 1, 59).getStatus());
        UserBuyHistoryActivity buys = fromMine(R.id.bt_buy_history);
        MyRecycleView list = buys.findViewById(R.id.rv_buy_history);
        waitFor(() -> list.getListSize() == 20);
        // The product "4" purchase, priced 59, appears on the first page.
        assertTrue(screen(buys).contains("创业融资指南") && screen(buys).contains("￥59"));
        scrollToEnd(list);
        waitFor(() -> list.getListSize() == 22);

        ((SearchView) buys.findViewById(R.id.sv_search)).setQuery("创业", true);
        waitFor(() -> list.getListSize() == 1);
        ((SearchView) buys.findViewById(R.id.sv_search)).setQuery("", false);
        waitFor(() -> list.getListSize() == 20);

        click(buys, R.id.bt_call_phone);
        // The permission is granted before confirming, so the call starts at once; the income test
        // covers the path without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialogButton("是否拨打客服电话:12345678900", DialogInterface.BUTTON_POSITIVE);
        assertCall();
    }

    @Test
    public void collectionsListEachTab() {
        logIn("13800000001");
        CollectHistoryActivity collects = fromMine(R.id.bt_collect_history);
        // The collections pager has three tabs, each expected to show one known title.
        ViewPager tabs = collects.findViewById(R.id.vg_tablent);
        String[] expected = {"年度管理复盘", "写给职场新人的信", "创业融资指南"};
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i, false);
            // The title is copied into a local so that the waitFor lambda can capture it.
            String text = expected[i];
            waitFor(() -> screen(collects).contains(text));
            // "64人看过" must appear only on tab 1: for i = 0 and i = 2 the check expects false, for
            // i = 1 true.
            assertEquals(i == 1, screen(collects).contains("64人看过"));
        }
    }

    @Test
    public void incomeTabsRulesAndCallBanner() {
        logIn("13800000001");
        Constant.IS_SHOW_TOAST_INCOME = true; // as the launcher sets it
        // With the flag set, the screen shows the call banner lt_income_phone; closing the banner
        // clears the flag, as checked at the end.
        UserIncomeActivity income = fromMine(R.id.bt_income);
        waitFor(() -> screen(income).contains("完善个人资料") && screen(income).contains("20才值"));
        // tv_user_address opens the rules page of the current tab: the 才值 rules on tab 0, the 收益
        // rules on tab 1.
        click(income, R.id.tv_user_address);
        assertPage(startNext(), "才值规则", UrlConstant.INCOME_RULE_URL_CAIZHI);
        ((ViewPager) income.findViewById(R.id.vg_tablent)).setCurrentItem(1, false);
        // The idle lets the tab switch settle; "完善个人资料" belongs to tab 0 only.
        idle(500);
        assertFalse(screen(income).contains("完善个人资料"));
        click(income, R.id.tv_user_address);
        assertPage(startNext(), "收益规则", UrlConstant.INCOME_RULE_URL_CAIFU);

        assertTrue(income.findViewById(R.id.lt_income_phone).isShown());
        // Without the call permission the screen asks for it; once granted, the call goes out.
        click(income, R.id.lt_call_phone);
        dialogButton("是否拨打客服电话:12345678900", DialogInterface.BUTTON_POSITIVE);
        // Without the permission, confirming does not call. Robolectric records the permission
        // request as a started activity with ACTION_REQUEST_PERMISSIONS, and the activity's last
        // request is for CALL_PHONE.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(income).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(income, R.id.lt_call_phone);
        dialogButton("是否拨打客服电话:12345678900", DialogInterface.BUTTON_POSITIVE);
        // With the permission granted, the same confirm now starts the call intent.
        assertCall();
        click(income, R.id.bt_call_phone_close);
        assertFalse(income.findViewById(R.id.lt_income_phone).isShown());
        assertFalse(Constant.IS_SHOW_TOAST_INCOME);
    }

    @Test
    public void messagesPagedAndSystemMessages() {
        LoginInfo booker = logInNewUser();
        // 21 bookings of talent 5 give that talent more than one page of messages, 20 on the
        // first.
        for (int i = 0; i < 21; i++) {
            net().postUserAppointmentTalent(5, 5, "2030-01-03 10:00", "上海", "问题" + i);
        }
        logIn("13800000005");
        UserMessageActivity letters = fromMine(R.id.bt_message);
        MyRecycleView list = letters.findViewById(R.id.mv_mv);
        waitFor(() -> list.getListSize() == 20);
        // A booking message reads as the booker's nickname, then " 预约了您的服务「创业项目诊断」".
        assertTrue(screen(letters).contains(booker.getNickName() + " 预约了您的服务「创业项目诊断」"));
        scrollToEnd(list);
        waitFor(() -> list.getListSize() > 20);

        // fromMine starts a new MainActivity, so system messages are opened from a fresh shell.
        SystemMessageActivity system = fromMine(R.id.bt_system_msg);
        waitFor(() -> screen(system).contains("本周五晚直播：职场沟通的艺术"));
    }

    @Test
    public void settingsInfoPagesAndFeedbackWithTextOrPhoto() throws Exception {
        logInNewUser();
        SettingActivity settings = fromMine(R.id.bt_setting);
        int[] buttons = {R.id.bt_function_introduction, R.id.bt_about_us, R.id.bt_internet_protocol};
        String[] titles = {"功能介绍", "关于我们", "服务协议"};
        String[] urls = {UrlConstant.FUNCTION_INTRODUCTION_URL, UrlConstant.ABOUT_US_URL, UrlConstant.INTERNET_PROTOCOL_URL};
        // Each info button opens a web screen with its own title and URL.
        for (int i = 0; i < 3; i++) {
            click(settings, buttons[i]);
            assertPage(startNext(), titles[i], urls[i]);
        }

        click(settings, R.id.bt_user_talk_back);
        UserFeedbackActivity feedback = startNext();
        click(feedback, R.id.bt_save);
        // An empty feedback is refused before anything is sent.
        assertEquals("请说点什么吧", toast());
        ((EditText) feedback.findViewById(R.id.et_say)).setText("希望增加夜间模式");
        click(feedback, R.id.bt_save);
        waitFor(() -> feedback.isFinishing() && "反馈成功！".equals(toast()));

        // A photo alone: picked from the gallery, compressed, uploaded, then sent.
        click(settings, R.id.bt_user_talk_back);
        UserFeedbackActivity withPhoto = startNext();
        GridView grid = withPhoto.findViewById(R.id.mg_mg);
        idle(100);
        // With no photos, grid child 0 is the add cell; its click opens a chooser whose item 1
        // starts the gallery pick.
        grid.getChildAt(0).findViewById(R.id.iv_photo_grid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // A real 64 by 48 PNG is written to the cache, so that compression has something decodable
        // to read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // The gallery is answered with the file's Uri, as a picker would return it.
        shadowOf(withPhoto).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add cell
        click(withPhoto, R.id.bt_save);
        waitFor(() -> withPhoto.isFinishing() && "反馈成功！".equals(toast()));

        // A picture that cannot be read stops the save with a message; without it, the rest is sent.
        click(settings, R.id.bt_user_talk_back);
        UserFeedbackActivity retry = startNext();
        // The readable picture goes in first, so the unreadable one is grid child 1.
        addPhoto(retry, png);
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        Files.write(bad.toPath(), "not a picture".getBytes());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // it decodes to nothing, as on a phone
        addPhoto(retry, bad);
        click(retry, R.id.bt_save);
        // Compression fails on the unreadable file, the save stops with this toast, and the
        // loading dialog is closed.
        assertEquals("图片压缩错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(600); // the readable picture's upload comes back, the loading dialog has closed
        idle(10);
        ((GridView) retry.findViewById(R.id.mg_mg)).getChildAt(1).findViewById(R.id.iv_photo_grid_del).performClick();
        click(retry, R.id.bt_save);
        waitFor(() -> retry.isFinishing() && "反馈成功！".equals(toast()));

        // Two pictures upload side by side; the feedback is sent once, with both.
        click(settings, R.id.bt_user_talk_back);
        UserFeedbackActivity two = startNext();
        addPhoto(two, png);
        addPhoto(two, png);
        // The feedback table's size before saving is recorded, so that exactly one new row can be
        // counted after.
        int sent = StubServer.last().store().table("feedback").size();
        click(two, R.id.bt_save);
        waitFor(() -> two.isFinishing() && "反馈成功！".equals(toast()));
        // Waiting past the finish lets any late second submission reach the server, where it would
        // show up as two new rows.
        Thread.sleep(500);
        idle(10);
        List<ObjectNode> rows = StubServer.last().store().table("feedback");
        assertEquals(sent + 1, rows.size());
        // The new row carries "image2", so both uploaded pictures were sent in the one feedback.
        assertTrue(rows.get(sent).has("image2"));
    }

    /** The feedback grid's add cell, then the gallery, answering with this picture. */
    private static void addPhoto(UserFeedbackActivity feedback, File picture) {
        GridView grid = feedback.findViewById(R.id.mg_mg);
        idle(100);
        // Photos fill the grid from the front, so the last child is always the add cell.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo_grid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gallery intent is taken off Robolectric's started queue and answered with RESULT_OK
        // and the picture's Uri.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    // ---- helpers

    private static INetHandler net() {
        // Requests made through this handler return their replies directly, so seeding code can
        // read getResult or getStatus at once.
        return NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /** Logs a seeded user in (password 123456) as the app does after its login screen. */
    private static LoginInfo logIn(String mobile) {
        LoginInfo user = net().postLogin(mobile, "123456").getResult();
        // Screens read the session from MainApp_, so storing it here is what makes them treat this
        // user as logged in.
        MainApp_.getInstance().setUserInfo(user);
        return user;
    }

    /** The main shell, its Mine tab, then the given entry; returns the screen it starts. */
    private static <T extends Activity> T fromMine(int button) {
        // Each call starts a new main shell and selects the Mine tab; the idle lets the fragment
        // lay out before the entry is looked at.
        MainActivity main = start(MainActivity_.class);
        click(main, R.id.rb_mine);
        idle(100);
        // Fails early if the entry is not visible for the current user.
        assertTrue(main.findViewById(button).isShown());
        main.findViewById(button).performClick();
        // The activity the click started is returned, cast to whatever type the caller expects.
        return startNext();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String toast() {
        // Gives the latest toast's text, or null when none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertPage(Activity page, String title, String url) {
        // The full screen text is the failure message, so a missing title shows what was on
        // screen.
        assertTrue(screen(page), screen(page).contains(title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    private static void dialogButton(String message, int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is checked before pressing, so a different dialog fails instead of
        // being answered.
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(which).performClick();
        // The short idle lets the button's handlers run before the caller checks their effects.
        idle(10);
    }

    private static void assertCall() {
        // getNextStartedActivity takes the intent off the queue, so each check pairs with one
        // started call.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
    }

    private static RecyclerView inner(View list) {
        // A MyRecycleView wraps an inner RecyclerView whose id comes from that library's own R
        // class.
        return list.findViewById(com.mellalor.myrecycleview.R.id.rv_my_recycle);
    }

    private static void scrollToEnd(MyRecycleView list) {
        idle(100);
        // The idle lets pending rows bind; 100000 px reaches the bottom and makes the list load
        // its next page.
        inner(list).scrollBy(0, 100000);
    }

    /** The list of the given tab of a tabbed screen. */
    private static RecyclerView rows(FragmentActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager must carry arguments with a "position" int; tab i is
            // the one whose position equals i.
            if (f.getArguments().getInt("position") == tab) {
                return inner(f.getView());
            }
        }
        // Thrown when no fragment has that position, for example before the pager has created it.
        throw new AssertionError("no tab " + tab);
    }

    private static View row(RecyclerView rows, int i) {
        idle(100);
        // Returns null when position i is not laid out; status passes that null through, while
        // openRow needs the row to exist.
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private static String status(RecyclerView rows, int i) {
        View r = row(rows, i);
        return r == null ? null : ((TextView) r.findViewById(R.id.tv_appoitmnet_stauts)).getText().toString();
    }

    private static <T extends Activity> T openRow(RecyclerView rows, int i) {
        // lt_item_appointment is the part of the row that opens the detail screen.
        row(rows, i).findViewById(R.id.lt_item_appointment).performClick();
        return startNext();
    }
}

