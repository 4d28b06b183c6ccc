/*
 * Drives the talent tab end to end under Robolectric against the stub server inherited from
 * StubServerTest. Each test starts real activities, clicks their views, and uses the AppDriver
 * helpers to wait until the server's answers reach the screen. The private helpers at the end read
 * what is on screen: the talent fragment's root view, the names in the search list and the message
 * of the latest dialog. They also press dialog buttons, so the assertions compare displayed text
 * rather than internal state. The version tests change the shared Store or the installed package
 * info, and they put the server's version entry back to "1.1" in finally blocks.
 */
package com.lanrivex.caishanglianlian.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.fragment.TarentoNewFragment;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentInfo;
import com.lanrivex.caishanglianlian.view.MyPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.show;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Talent tab: the talent home, search, a talent's page, booking; and the update check. */
@RunWith(RobolectricTestRunner.class)
public class TalentTabTest extends StubServerTest {
    /**
     * The dialog message that appears when a talent is opened while nobody is logged in; it is
     * compared through message().
     */
    private static final String LOGIN_PROMPT = "您还未登录,是否现在登录";

    @Test
    public void talentHomeRollsBannersAndOpensTalentLists() {
        MainActivity main = start(MainActivity_.class);
        // Clicking the tab's radio button switches the main screen to the talent fragment.
        main.findViewById(R.id.rb_tarento).performClick();
        View home = home(main);
        ViewPager banner = home.findViewById(R.id.bvp_banner);
        // The banner adapter is set only after the server answers, so the test polls for it
        // instead of asserting right away.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        // After 3 s of looper time the two-page banner has moved to page 1, and the page
        // indicator's private mCurrentPage, read by reflection, follows it.
        idle(3000);
        assertEquals(1, banner.getCurrentItem());
        assertEquals(1, (int) ReflectionHelpers.getField(home.findViewById(R.id.mcpi_point), "mCurrentPage"));
        // Another 3 s wraps it back to page 0, so the banner cycles 0, 1, 0.
        idle(3000);
        assertEquals(0, banner.getCurrentItem());
        List<String> opened = new ArrayList<>();
        // Each laid-out page is clicked and must start an activity whose url extra, cut after
        // "/h5/", names one of the two H5 pages, so their order does not matter.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            opened.add(shadowOf(app()).getNextStartedActivity().getStringExtra("url").replaceFirst(".*/h5/", ""));
        }
        assertTrue(opened.toString(), opened.contains("talantIndex.html?userId=2") && opened.contains("talantAgreement.html"));

        AbsListView categories = home.findViewById(R.id.mv_lv);
        // Six category rows; row 0 is the first category and the first cell of its grid is the
        // first talent in it.
        assertEquals(6, categories.getAdapter().getCount());
        View row = categories.getChildAt(0);
        assertEquals("管理分享", text(row, R.id.tv_name));
        View cell = ((ViewGroup) row.findViewById(R.id.mv_one)).getChildAt(0);
        assertEquals("王立", text(cell, R.id.tv_item_talent_title));
        // A talent opens only after login.
        cell.findViewById(R.id.lt_item_talent).performClick();
        // The short idle lets the dialog post and show before message() reads it.
        idle(10);
        assertEquals(LOGIN_PROMPT, message());
        // Nothing was started; only the prompt appeared.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The row's More button opens the search list with that category preselected, which is
        // spinner index 1, so a talent of another category must not appear.
        row.findViewById(R.id.bt_more_one).performClick();
        MoreQuestionRecommondActivity more = startNext();
        waitFor(() -> names(more).contains("周明"));
        assertEquals(1, ((Spinner) more.findViewById(R.id.sp_sp)).getSelectedItemPosition());
        assertFalse(names(more).contains("李静"));
    }

    @Test
    public void searchFiltersPagesAndShowsTheEmptyView() {
        Store store = StubServer.last().store();
        // The rows are inserted under the store's monitor. Each copy of user row 1 gets its own
        // name, type 999 and a distinct mobile, 13700000101 up to 13700000125, so that it belongs
        // to no existing category.
        synchronized (store) { // 25 more talents, of a category of their own
            for (int i = 1; i <= 25; i++) {
                store.insert("users", "userId", store.table("users").get(1).deepCopy()
                        .put("nickName", "翻页达人" + i).put("type", 999).put("mobile", "13700000" + (100 + i)).put("weixin", ""));
            }
        }
        // The home's search box opens the list empty, ready for typing.
        MoreQuestionRecommondActivity more = start(MoreQuestionRecommondActivity_.intent(app()).talentType(0).get());
        assertEquals(0, names(more).size());
        SearchView box = more.findViewById(R.id.sv_search);
        box.setQuery("张", true);
        waitFor(() -> names(more).contains("张强"));
        assertFalse(names(more).contains("王立"));
        Spinner spinner = more.findViewById(R.id.sp_sp);
        // Category 2 has no talent matching the query, so the list empties and the empty view
        // shows.
        spinner.setSelection(2);
        View empty = more.findViewById(R.id.tv_my_recycle_null);
        waitFor(empty::isShown);
        assertEquals(0, names(more).size());
        // Clearing the query reloads the list even without submitting, and category 2's talents
        // come back.
        box.setQuery("", false);
        waitFor(() -> names(more).contains("李静"));
        assertFalse(empty.isShown() || names(more).contains("王立"));

        // Index 0 lists every category, so the first talent shows again.
        spinner.setSelection(0);
        waitFor(() -> names(more).contains("王立"));
        // This query matches only the 25 inserted talents.
        box.setQuery("翻页达人", true);
        waitFor(() -> names(more).contains("翻页达人1") && !names(more).contains("王立"));
        RecyclerView list = more.findViewById(R.id.rv_my_recycle);
        // The first page holds 20 items.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, and 20 plus the remaining 5 gives 25.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        // Without a login, opening an item from search gives the same prompt as the home.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        idle(10);
        assertEquals(LOGIN_PROMPT, message());
    }

    @Test
    public void talentPageOffersBookingSupportCallTipAndShare() throws Exception {
        // Logging in first makes the talent cell open the page instead of the login prompt.
        LoginInfo me = logInNewUser();
        MainActivity main = start(MainActivity_.class);
        View row = ((AbsListView) home(main).findViewById(R.id.mv_lv)).getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.mv_one)).getChildAt(0).findViewById(R.id.lt_item_talent).performClick();
        TalentDetailActivity page = startNext();

        // The WebView loads the server's talent page; its links lead to the personal and the media page.
        WebView web = page.findViewById(R.id.wb_talent_detial);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/talantIndex.html?userId=2"));
        // Dropping everything from "h5/" leaves the server root, which ends in "/", and the links
        // are built from it.
        String base = url.replaceFirst("h5/.*", "");
        // Fetches the page over HTTP from the stub server and checks that it carries the talent's
        // name and links to both the personal page and the media page.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("王立") && html.contains(base + "site/user/2.html") && html.contains(base + "weixun/geren/2.html"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Runs the page-start and page-finish callbacks so the client is in its after-load state
        // before links are followed.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();

        // Following the personal page link shows the bar with booking and a support button, and
        // hides share.
        client.shouldOverrideUrlLoading(web, base + "site/user/2.html");
        idle(100);
        Button phone = page.findViewById(R.id.bt_talent_meet_phone);
        assertTrue(page.findViewById(R.id.ll_bt).isShown() && page.findViewById(R.id.bt_talent_meet_me).isShown());
        assertEquals("客服", phone.getText().toString());
        assertFalse(page.findViewById(R.id.iv_share).isShown());
        phone.performClick();
        assertEquals("是否拨打客服电话:10000000000", message());
        // The call permission is granted before confirming; the intent started must be ACTION_CALL
        // to the support number from the dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        press(BUTTON_POSITIVE);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:10000000000", call.getAction() + " " + call.getDataString());

        // The media page switches the same button to reward and shows share.
        client.shouldOverrideUrlLoading(web, base + "weixun/geren/2.html");
        idle(100);
        show(page);
        assertTrue(page.findViewById(R.id.ll_bt).isShown() && page.findViewById(R.id.bt_talent_meet_me).isShown());
        assertEquals("打赏", phone.getText().toString());
        page.findViewById(R.id.iv_share).performClick();
        idle(10);
        // Share reports success as a toast.
        assertEquals("QQ 分享成功", ShadowToast.getTextOfLatestToast());
        phone.performClick();
        // Reward opens the pay dialog, which is dismissed so it doesn't cover the booking button.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyPayDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.bt_talent_meet_me).performClick();
        MeetTalentActivity meet = startNext();
        // The booking screen receives the talent of the page that was open, userId 2.
        assertEquals(2, meet.talentInfo.getUserId());

        // On your own page the bar stays, without booking.
        TalentDetailActivity own = start(new Intent(page, TalentDetailActivity_.class).putExtra("title", me.getNickName())
                .putExtra("url", url.replace("=2", "=" + me.getUserId())).putExtra("loginInfo", me));
        assertTrue(own.findViewById(R.id.ll_bt).isShown());
        assertFalse(own.findViewById(R.id.bt_talent_meet_me).isShown());
    }

    @Test
    public void bookingChecksEachFieldThenBothUsersSeeTheAppointment() {
        LoginInfo me = logInNewUser();
        INetHandler net = NetHandler_.getInstance_(app());
        // Both talents are fetched through the app's NetHandler by name, and the first result of
        // each is used.
        LoginInfo wang = net.postTarentoList(1, 126, "王立", 1).getResult().get(0);
        LoginInfo liu = net.postTarentoList(1, 130, "刘洋", 1).getResult().get(0);

        MeetTalentActivity none = start(new Intent(app(), MeetTalentActivity_.class).putExtra("talentInfo", liu));
        // Waits for the latest dialog to close before submitting.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        none.findViewById(R.id.tv_meet_talent_submit).performClick();
        // A talent without services refuses the booking at once.
        assertEquals("没有可预约的服务", ShadowToast.getTextOfLatestToast());

        MeetTalentActivity meet = start(new Intent(app(), MeetTalentActivity_.class).putExtra("talentInfo", wang));
        ViewGroup services = meet.findViewById(R.id.ll_item);
        // This talent has two services.
        waitFor(() -> services.getChildCount() == 2);
        show(meet);
        View address = meet.findViewById(R.id.lt_meet_talent_adress);
        // The address row stays hidden until a service that needs it is chosen.
        assertFalse(address.isShown());
        View submit = meet.findViewById(R.id.tv_meet_talent_submit);
        // Submit checks the fields in order: time, then content, then address.
        submit.performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        // The date row opens a date picker and then a time picker, and each is confirmed.
        meet.findViewById(R.id.lt_meet_talent_date).performClick();
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        String date = text(meet.getWindow().getDecorView(), R.id.tv_meet_talent_date);
        // The chosen time is shown as yyyy-MM-dd HH:mm and is reused below to find the
        // appointment.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        submit.performClick();
        assertEquals("请填写预约内容", ShadowToast.getTextOfLatestToast());

        // The second service reveals the address row and makes the address required.
        services.getChildAt(1).findViewById(R.id.lt_user_service).performClick();
        assertTrue(address.isShown());
        submit.performClick();
        assertEquals("请填写预约地点", ShadowToast.getTextOfLatestToast());

        // Saving empty text is refused and the editor stays open, so edit() hands no result back.
        assertFalse(edit(meet, R.id.lt_meet_talent_adress, "").isFinishing());
        assertEquals("请输入之后再提交", ShadowToast.getTextOfLatestToast());
        edit(meet, R.id.lt_meet_talent_adress, "上海市静安区");
        edit(meet, R.id.lt_meet_talent_content, "如何带好十人团队？");
        submit.performClick();
        waitFor(meet::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        // Built in the same "booker>talent@time" form that appointments() returns, with the chosen
        // time as the appointment's date.
        String booked = me.getNickName() + ">王立@" + date;
        // Type 1 lists the appointments the logged-in user made.
        assertTrue(appointments(net, 1).contains(booked));
        // Switches the app's user to the talent's account, whose type 2 list of received
        // appointments must hold the same entry.
        MainApp_.getInstance().setUserInfo(net.postLogin("13800000002", "123456").getResult());
        assertTrue(appointments(net, 2).contains(booked));
    }

    @Test
    public void updateCheckDownloadsTheNewerApkAndSettingsSaysNewest() {
        MainActivity main = start(MainActivity_.class);
        // The file is deleted first so that waitFor(apk::exists) passes only on a fresh download.
        // The file appears only once the download has finished, because the bytes go to a ".part"
        // file that is renamed at the end.
        File apk = new File(main.getExternalFilesDir(null), "/csll/download/app-release.apk");
        apk.delete();
        // Starting the main screen runs the version check; the server's version is newer than the
        // installed one.
        waitFor(() -> "发现新版本，是否立即更新？".equals(message()));
        // The check leaves this flag set, and the settings button reads it.
        assertTrue(Constant.UPLOAD_VERSION);
        press(BUTTON_POSITIVE);
        waitFor(apk::exists);
        assertTrue(apk.length() > 0);

        SettingActivity setting = start(SettingActivity_.class);
        Button version = setting.findViewById(R.id.bt_vesion);
        assertEquals("发现新版本", version.getText().toString());
        Store store = StubServer.last().store();
        // Setting the server's version to 1.0 makes it no newer than the installed version;
        // finally restores 1.1 for the other tests.
        store.version.put("version", "1.0");
        try {
            version.performClick();
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // With no update, the label carries the installed version name.
            assertEquals("版本更新(1.0)", version.getText().toString());
            assertFalse(Constant.UPLOAD_VERSION);
        } finally {
            store.version.put("version", "1.1");
        }
    }

    @Test
    public void updateCheckComparesVersionsSegmentBySegmentAsNumbers() {
        // The mutable package info lets the test set the installed versionName directly.
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        Store store = StubServer.last().store();
        // With 1.9 installed and 1.10 served, the second segments compare as 9 < 10, so an update
        // is offered; as strings, "1.10" sorts before "1.9" and none would be.
        installed.versionName = "1.9";
        store.version.put("version", "1.10");
        try {
            start(MainActivity_.class);
            waitFor(() -> "发现新版本，是否立即更新？".equals(message()));

            // A newer install is not offered the older release.
            installed.versionName = "1.10";
            store.version.put("version", "1.9");
            SettingActivity setting = start(SettingActivity_.class);
            setting.findViewById(R.id.bt_vesion).performClick();
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(Constant.UPLOAD_VERSION);
        } finally {
            store.version.put("version", "1.1");
        }
    }

    /** The talent tab's view, once its categories have loaded. */
    private static View home(MainActivity main) {
        View home = null;
        // The last TarentoNewFragment found wins; if there is none, home stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TarentoNewFragment) home = f.getView();
        }
        AbsListView categories = home.findViewById(R.id.mv_lv);
        waitFor(() -> categories.getAdapter() != null);
        idle(100);
        return home;
    }

    /** Opens the text editor from a booking field, types and saves; a saved text goes back to the booking. */
    private static UserInfoChangeActivity edit(MeetTalentActivity meet, int field, String text) {
        // The for-result request is read before startNext so that its intent can be passed back
        // with the editor's result.
        meet.findViewById(field).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(meet).peekNextStartedActivityForResult();
        UserInfoChangeActivity change = startNext();
        ((EditText) change.findViewById(R.id.et_str)).setText(text);
        change.findViewById(R.id.bt_save).performClick();
        // Only a save that finishes the editor returns its result to the booking screen; a refused
        // save leaves the booking unchanged.
        if (change.isFinishing()) {
            shadowOf(meet).receiveResult(asked.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        }
        return change;
    }

    /** The appointments the logged-in user sees (type 1 made, 2 received), as "booker>talent@time". */
    private static List<String> appointments(INetHandler net, int type) {
        List<String> out = new ArrayList<>();
        for (UserAppointmentInfo a : net.postUserAppointmentList(1, type).getResult()) {
            out.add(a.getUsername() + ">" + a.getTouser() + "@" + a.getCreateDate());
        }
        return out;
    }

    /** The talent names the search list shows. */
    private static List<String> names(Activity activity) {
        // The idle lets the adapter bind. Only laid-out children are read, so items scrolled out
        // of view are not counted.
        idle(50);
        RecyclerView list = activity.findViewById(R.id.rv_my_recycle);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tv_user_attention_name));
        return out;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the dialog on screen. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or it has closed.
        TextView text = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static void press(int which) {
        // Works for both framework and support AlertDialogs; any other dialog type fails the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        idle(10);
    }
}
