/*
 * Walks the recommend tab: the home rows and pagers, the more-services and more-lives lists with
 * paging and search, and a product page with comments and buying. It also covers the live intro's
 * access rules, the player's controls and playback, and live group chat. Assertions read whole
 * view trees through texts, which joins every TextView's text in brackets, and locate clickable
 * rows with find and tap. next checks each started activity by the end of its class name, and
 * assertOrder reads the order that a buy hands to PayVipActivity. Some tests lower
 * Constant.PAGER_SIZE to force a second page, and restorePageSize puts it back afterwards.
 */
package com.lanrivex.caishanglianlian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.model.BaseOrderInfo;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.view.MyPayDialog;
import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.mellalor.qiniuplayersdk.view.QnPlayerView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.screen;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static com.lanrivex.caishanglianlian.constant.UrlConstant.URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommend tab: home, more services, a product, more lives, the live intro, the player and live chat. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest extends StubServerTest {
    /**
     * Captured when JUnit builds the test instance, before the test body changes the static field,
     * so it holds the value restorePageSize writes back.
     */
    private final int pageSize = Constant.PAGER_SIZE;

    @After
    public void restorePageSize() {
        Constant.PAGER_SIZE = pageSize;
    }

    @Test
    public void recommendHomeFillsRowsPagersBannersAndMoreButtons() {
        MainActivity main = start(MainActivity_.class);
        View services = main.findViewById(R.id.mv_service);
        // The home rows fill from network answers, so the test waits on one service's text before
        // checking the rest. The service row shows the member discount beside the price.
        waitFor(() -> texts(services).contains("企业管理月刊订阅"));
        assertTrue(texts(services).contains("￥99(会员8.8折)"));
        assertTrue(texts(main.findViewById(R.id.mv_recommond)).contains("创业融资指南"));
        ViewPager online = main.findViewById(R.id.vp_online);
        assertTrue(texts(online).contains("开播时间 | 2024-06-01 19:30:00"));
        assertTrue(texts(main.findViewById(R.id.vp_play_back)).contains("播放时间 | 2024-01-15 19:00:00"));
        // The online indicator is bound to the online pager: its mViewPager field holds that very
        // instance.
        assertSame(online, ReflectionHelpers.getField(main.findViewById(R.id.mcpi_point_online), "mViewPager"));
        ViewPager banner = main.findViewById(R.id.bvp_banner);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());

        // Each more button opens a list screen with a type extra. Services give type 1 and
        // recommends type 2. Both live buttons open MoreOnlineActivity, where getIntExtra returns
        // its default of 0. For example, i = 1 expects MoreRecommondActivity_ with type 2.
        int[] buttons = {R.id.bt_service_more, R.id.bt_reommond_more, R.id.bt_online_more, R.id.bt_play_back_more};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent it = next(i < 2 ? "MoreRecommondActivity_" : "MoreOnlineActivity_");
            assertEquals(i < 2 ? i + 1 : 0, it.getIntExtra("type", 0));
        }
    }

    @Test
    public void moreSubscriptionsPageSearchAndOpenAProduct() {
        // With a page size of 2, the first load shows 2 rows and the requested next page adds the
        // last one, for 3 in all.
        Constant.PAGER_SIZE = 2;
        MoreRecommondActivity more = start(to(MoreRecommondActivity_.class).putExtra("type", 1));
        assertTrue(screen(more).contains("更多订阅"));
        MyRecycleView list = more.findViewById(R.id.mv_mv);
        waitFor(() -> list.getListSize() == 2);
        more.setOnRecylerViewClick(false, 2);// the list asks for the next page at its end
        waitFor(() -> list.getListSize() == 3);

        ((SearchView) more.findViewById(R.id.sv_search)).setQuery("财务", true);
        waitFor(() -> list.getListSize() == 1 && texts(list).contains("财务报表解读服务"));
        assertTrue(texts(list).contains("18人订阅") && texts(list).contains("限时特惠299元"));
        // Opening that row starts the detail screen with productType 1 and the page URL for
        // product 3.
        tap(list, R.id.lt_item_more_recommend, "财务");
        Intent it = next("RecomendDetailActivity_");
        assertEquals(1, it.getIntExtra("productType", 0));
        assertEquals(URL + "h5/serviceDetails.html?productId=3", it.getStringExtra("url"));
    }

    @Test
    public void productShowsPriceAndPageAndBuyOpensPayVipWithTheOrder() {
        logInNewUser();
        MainActivity main = start(MainActivity_.class);
        View services = main.findViewById(R.id.mv_service);
        waitFor(() -> texts(services).contains("职场成长课程包"));
        // Tapping the service card opens the detail screen for product 2, whose price and page URL
        // follow.
        tap(services, R.id.lt_item_recommond_service, "职场成长课程包");
        RecomendDetailActivity detail = startNext();
        assertTrue(screen(detail).contains("[职场成长课程包]"));
        assertEquals("￥199", ((TextView) detail.findViewById(R.id.tv_product_price)).getText().toString());
        assertEquals(URL + "h5/serviceDetails.html?productId=2",
                shadowOf((WebView) detail.findViewById(R.id.wb_talent_detial)).getLastLoadedUrl());

        // Its news page lists the comments and takes a new one.
        WebView web = detail.findViewById(R.id.wb_talent_detial);
        String news = URL + "h5/productNews-2.html";
        // The news link is loaded in the same WebView rather than handed elsewhere. Once that page
        // reports finished, the comment list and the send controls appear.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, news);
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, news);
        ListView comments = detail.findViewById(R.id.mv_commint);
        waitFor(() -> comments.getAdapter() != null);
        assertTrue(detail.findViewById(R.id.tv_command).isShown() && detail.findViewById(R.id.bt_send).isShown());
        detail.findViewById(R.id.bt_send).performClick();
        Dialog say = ShadowDialog.getLatestDialog();
        ((EditText) say.findViewById(R.id.et_msg)).setText("值得一买");
        say.findViewById(R.id.bt_yes).performClick();
        // After the server accepts the comment, it shows as the only row and a success toast
        // appears.
        waitFor(() -> comments.getAdapter().getCount() == 1 && texts(comments).contains("值得一买"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The buy button hands a type 2 order for this product at 199 to PayVipActivity.
        detail.findViewById(R.id.tv_product_command).performClick();
        assertOrder(2, "职场成长课程包", 199);
    }

    @Test
    public void moreLivesPageSearchLabelsAndOpenIntroOrPlayer() {
        Constant.PAGER_SIZE = 2;
        MoreOnlineActivity more = start(MoreOnlineActivity_.class);
        MyRecycleView list = more.findViewById(R.id.rv_more_online);
        waitFor(() -> list.getListSize() == 2);
        // The next page brings the list to 4 lives. The rows carry status labels for live, coming
        // and ended, plus a duration, a price with its member note and a start time.
        more.setOnRecylerViewClick(false, 2);
        waitFor(() -> list.getListSize() == 4 && texts(list).contains("年度管理复盘"));
        String rows = texts(list);
        assertTrue(rows, rows.contains("正在直播") && rows.contains("即将直播") && rows.contains("已结束"));
        assertTrue(rows, rows.contains("时长:75") && rows.contains("99元•会员免费") && rows.contains("2030-07-01 20:00:00"));

        // as a guest: a priced playback opens the intro, a free live the player, a coming live the intro
        String[][] cases = {{"投资", "BeginOnlineActivity_"}, {"职场", ".OnlineActivity_"}, {"创业", "BeginOnlineActivity_"}};
        // Each search narrows the list to one live, and tapping it must start the named screen
        // with that live as liveInfo. The leading dot in ".OnlineActivity_" stops
        // BeginOnlineActivity_, which also ends in OnlineActivity_, from passing.
        for (String[] c : cases) {
            ((SearchView) more.findViewById(R.id.sv_search)).setQuery(c[0], true);
            waitFor(() -> list.getListSize() == 1 && texts(list).contains(c[0]));
            tap(list, R.id.lt_item_online, c[0]);
            assertTrue(((MobileLiveInfo) next(c[1]).getSerializableExtra("liveInfo")).getHeadline().contains(c[0]));
        }
    }

    @Test
    public void liveIntroBuyNeedsLoginAndRightsAllowATip() {
        BeginOnlineActivity intro = start(to(BeginOnlineActivity_.class).putExtra("liveInfo", live("投资")));
        WebView page = intro.findViewById(R.id.wv_online_desc);
        // The intro page URL is set asynchronously and carries the live's id, 4 for this live.
        waitFor(() -> page.getUrl() != null);
        assertEquals(URL + "h5/liveIntroduce.html?liveId=4", page.getUrl());
        String s = screen(intro);
        assertTrue(s, s.contains("[精彩回放]") && s.contains("[￥49]") && s.contains("[立即购买]"));
        // A guest without rights who taps the head image gets a refusal toast rather than the
        // player.
        intro.findViewById(R.id.iv_head_imageview_start).performClick();
        assertEquals("开通会员或购买后才能观看", ShadowToast.getTextOfLatestToast());

        // As a guest, buying shows a login prompt dialog and starts no activity. After login, the
        // same button hands a type 3 order for 49 to PayVipActivity.
        intro.findViewById(R.id.tv_begin_online_pay_submit).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未登录,是否现在登录"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logInNewUser();
        intro.findViewById(R.id.tv_begin_online_pay_submit).performClick();
        assertOrder(3, "投资入门十讲", 49);

        // a member may watch the coming priced live: no fee bar, and the button tips
        MainApp_.getInstance().setUserInfo(NetHandler_.getInstance_(RuntimeEnvironment.getApplication())
                .postLogin("13800000002", "123456").getResult());
        intro = start(to(BeginOnlineActivity_.class).putExtra("liveInfo", live("创业")));
        assertEquals(View.GONE, intro.findViewById(R.id.it_begin_online_fee).getVisibility());
        assertTrue(screen(intro).contains("[即将直播]"));
        intro.findViewById(R.id.tv_begin_online_pay_submit).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof MyPayDialog && tip.isShowing());
    }

    @Test
    public void watchALiveWithTabsControlsShareAndBack() {
        OnlineActivity on = start(to(OnlineActivity_.class).putExtra("liveInfo", live("职场")));
        QnPlayerView player = on.findViewById(R.id.pv_pv);
        TabLayout tabs = on.findViewById(R.id.tablayout_online);
        // The tabs and the player come up asynchronously, so the test waits for both.
        waitFor(() -> tabs.getTabCount() > 0 && player.isShowing());
        idle(100);
        assertEquals("资料简介聊天", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        // The screen opens on the middle of the three tabs.
        assertEquals(1, ((ViewPager) on.findViewById(R.id.vg_online)).getCurrentItem());
        List<String> pages = new ArrayList<>();
        // Every tab fragment receives the live as its liveInfo argument. The WebViews under them
        // must load the data page and the intro page for live 1.
        for (Fragment f : on.getSupportFragmentManager().getFragments()) {
            assertTrue(f.getArguments().getSerializable("liveInfo") != null);
            for (View w : find(f.getView(), R.id.wv_url)) {
                pages.add(((WebView) w).getUrl());
            }
        }
        assertTrue(pages.toString(), pages.contains(URL + "h5/liveData.html?liveId=1")
                && pages.contains(URL + "h5/liveIntroduce.html?liveId=1"));
        // A live has no seek bar; a playback shows one.
        assertEquals(View.INVISIBLE, on.findViewById(R.id.sb_sb).getVisibility());
        // find lists the QnPlayerView itself first because it shares the id. The loop keeps the
        // last view that is a PLVideoTextureView.
        PLVideoTextureView video = null;
        for (View v : find(player, R.id.pv_pv)) {
            video = v instanceof PLVideoTextureView ? (PLVideoTextureView) v : video;
        }
        // 1280x720 is 16:9 (the player's ratio 3), not 4:3 (4)
        assertEquals(3, (int) ReflectionHelpers.getField(video, "aspectRatio"));

        // ib_play toggles between pause and play.
        on.findViewById(R.id.ib_play).performClick();
        assertFalse(player.isShowing());
        on.findViewById(R.id.ib_play).performClick();
        assertTrue(player.isShowing());

        // bt_screen toggles full screen: landscape with the tabs gone, then portrait with the tabs
        // back.
        on.findViewById(R.id.bt_screen).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, on.getRequestedOrientation());
        on.findViewById(R.id.bt_screen).performClick();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, on.getRequestedOrientation());

        // ib_choose switches the play info away from video while playback carries on.
        on.findViewById(R.id.ib_choose).performClick();
        assertFalse(player.getPlayInfo().isVideo());
        assertTrue(player.isShowing());

        on.findViewById(R.id.ib_share).performClick();
        idle(10);
        assertEquals("QQ 分享成功", ShadowToast.getTextOfLatestToast());

        // The player's back arrow finishes the screen and sets the result code to 10009.
        find(player, R.id.iv_back).get(0).performClick();
        assertTrue(on.isFinishing());
        assertEquals(10009, shadowOf(on).getResultCode());
    }

    @Test
    public void playbackHasNoChatShowsSeekBarPausesAndReportsCompletion() {
        // Built through an ActivityController so the test can drive pause and resume itself.
        ActivityController<OnlineActivity_> shown = Robolectric.buildActivity(OnlineActivity_.class,
                to(OnlineActivity_.class).putExtra("liveInfo", live("年度"))).setup();
        OnlineActivity on = shown.get();
        QnPlayerView player = on.findViewById(R.id.pv_pv);
        TabLayout tabs = on.findViewById(R.id.tablayout_online);
        waitFor(() -> tabs.getTabCount() > 0 && player.isShowing());
        // A playback has two tabs, with no chat, and shows the seek bar.
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, on.findViewById(R.id.sb_sb).getVisibility());
        // leaving the screen pauses the video where it is
        idle(5000);
        shown.pause();
        assertFalse(player.isShowing());
        // find returns the QnPlayerView first and the inner video view second, hence index 1.
        // After 5000 ms of idling, its position is at least 5000.
        assertTrue(((PLVideoTextureView) find(player, R.id.pv_pv).get(1)).getCurrentPosition() >= 5000);
        shown.resume();
        assertTrue(player.isShowing());
        // Idling past PLVideoTextureView.DURATION_MS runs the video to its end. That stops the
        // player and shows the completion toast.
        idle(PLVideoTextureView.DURATION_MS + 100);
        assertFalse(player.isShowing());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveChatSendsAndReceivesGroupMessages() {
        LoginInfo me = logInNewUser();
        MainActivity main = start(MainActivity_.class);
        ViewPager online = main.findViewById(R.id.vp_online);
        waitFor(() -> texts(online).contains("职场沟通的艺术"));
        tap(online, R.id.lt_item_vp_online, "职场沟通的艺术");
        // The intent started by the tap is replayed through an ActivityController so its lifecycle
        // can be stepped later.
        ActivityController<OnlineActivity_> shown = Robolectric.buildActivity(OnlineActivity_.class, next(".OnlineActivity_")).setup();
        OnlineActivity on = shown.get();
        // The chat list lives in a tab fragment, so it may not exist right after setup.
        waitFor(() -> on.findViewById(R.id.lv_list) != null);
        ListView chat = on.findViewById(R.id.lv_list);
        EditText input = on.findViewById(R.id.et_content);
        on.findViewById(R.id.bt_send).performClick();// nothing typed: nothing sent
        input.setText("大家好");
        // Sending clears the field and adds the message as the first row, with the logged-in
        // user's id as sender.
        on.findViewById(R.id.bt_send).performClick();
        idle(10);
        assertEquals("", input.getText().toString());
        assertEquals(1, chat.getAdapter().getCount());
        assertEquals("大家好", row(chat, 0));
        assertEquals(me.getUserId() + "", ((TIMMessage) chat.getAdapter().getItem(0)).getSender());

        // another member of the live's group writes
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText("欢迎欢迎");
        m.addElement(e);
        // A message sent into group conversation "0" through TIMManager arrives in this screen's
        // chat as the second row, the way a message from another member would.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "0").sendMessage(m, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
        idle(10);
        assertEquals(2, chat.getAdapter().getCount());
        assertEquals("欢迎欢迎", row(chat, 1));

        // the screen is stopped and started again: the chat is back in its group
        shown.pause().stop().restart().start().resume();
        // After the full lifecycle round trip, sending still reaches the chat, as the third row.
        input.setText("回来了");
        on.findViewById(R.id.bt_send).performClick();
        idle(10);
        assertEquals(3, chat.getAdapter().getCount());
        assertEquals("回来了", row(chat, 2));
    }

    /** A live as the lives list gives it to the current user. */
    private static MobileLiveInfo live(String word) {
        // Takes the first live matching the word, as the list gives it to whoever is logged in at
        // that moment.
        return NetHandler_.getInstance_(RuntimeEnvironment.getApplication()).postOnlineLiveList(1, word).getResult().get(0);
    }

    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The activity the app asked for last, checked by the end of its class name. */
    private static Intent next(String screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts. The failure message names the screen that was expected.
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(screen, it != null && it.getComponent().getClassName().endsWith(screen));
        return it;
    }

    private static void assertOrder(int type, String name, int fee) {
        BaseOrderInfo order = (BaseOrderInfo) next("PayVipActivity_").getSerializableExtra("orderInfo");
        assertEquals(type, order.getType());
        assertEquals(name, order.getProductname());
        // compareTo is used because BigDecimal.equals also compares scale: 199 and 199.00 compare
        // as 0 but are not equal.
        assertEquals(0, new BigDecimal(fee).compareTo(order.getFeecount()));
    }

    /** Taps the row or card (by its clickable view's id) that shows the text. */
    private static void tap(View list, int id, String text) {
        // Goes depth first over the views with the id and clicks the first whose subtree text
        // contains the text. If none matches, the test fails.
        for (View v : find(list, id)) {
            if (texts(v).contains(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String row(ListView list, int i) {
        // Builds the row fresh from the adapter with no recycled view, so rows off screen can be
        // read too. Each row view must be a TextView.
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        // Preorder: the root comes before its descendants. That is why, under the player, the
        // QnPlayerView precedes the inner video view.
        if (root.getId() == id) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Every text under the view, shown or not (rows may lie outside the screen). */
    private static String texts(View root) {
        // For example, a layout holding TextViews A and B gives "[A][B]". Groups add no text of
        // their own, and the brackets allow exact matches such as "[￥49]".
        StringBuilder sb = new StringBuilder(root instanceof TextView ? "[" + ((TextView) root).getText() + "]" : "");
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }
}
