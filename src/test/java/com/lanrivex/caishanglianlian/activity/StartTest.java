/*
 * Runs the app from its splash through the three-page guide to the login hub and the main shell
 * with its tabs. The guide's enter button shows only on the last page and clears the guide flag. A
 * second launch then skips the guide. Another test sends the app-wide broadcasts (a push message,
 * a connectivity change, a local finish request) and checks the double back press that exits.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.sp.GuiSp_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.show;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start from its launcher. Run alone, it is the start command: it prints each screen
 * (mvn test -Dtest=StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StubServerTest {

    @Test
    public void launcherThroughGuideAndHubToMainShell() {
        show(start(StartPagerActivity_.class));
        // The splash moves on after a delay, so 2500 ms are idled before taking the next screen.
        idle(2500);
        GuidePagerActivity guide = startNext();
        ViewPager pages = guide.findViewById(R.id.vp_vp);
        View enter = null;
        // For each page, the test finds the fragment whose position argument matches. Its enter
        // button must be shown only on page 2, the last.
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i, false);
            idle(100);
            show(guide);
            for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
                if (f.getArguments().getInt("position") == i) {
                    enter = f.getView().findViewById(R.id.bt_enter);
                }
            }
            assertEquals(i == 2, enter.isShown());
        }
        enter.performClick();
        // Entering stores that the guide need not show again, which the second launch below relies
        // on.
        assertFalse(new GuiSp_(guide).needShowGui().get());

        LoginByWxActivity hub = startNext();
        assertTrue(show(hub).contains("LoginByWxActivity_"));
        hub.findViewById(R.id.tv_login_by_wx_go).performClick();
        MainActivity main = startNext();
        show(main);
        ViewPager tabs = main.findViewById(R.id.vp_vp);
        // The main shell opens on the middle tab. The mine and talent radio buttons move the pager
        // to 2 and to 0.
        assertEquals(1, tabs.getCurrentItem());
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(2, tabs.getCurrentItem());
        main.findViewById(R.id.rb_tarento).performClick();
        assertEquals(0, tabs.getCurrentItem());
        idle(100);
        show(main);

        // The next start goes from the splash straight to the hub.
        start(StartPagerActivity_.class);
        idle(2500);
        assertTrue(show(startNext()).contains("LoginByWxActivity_"));
    }

    @Test
    public void appWideBroadcastsAndBack() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity_.class);

        // The msg extra of a push broadcast is shown as a toast.
        app.sendBroadcast(new Intent("new_push_msg").putExtra("msg", "新消息"));
        idle(10);
        assertEquals("新消息", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Keeps the active network so it can be restored. With no network, the connectivity
        // broadcast clears Constant.HASINTENTNET, and restoring the network sets it again.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
        assertFalse(Constant.HASINTENTNET);
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
        assertTrue(Constant.HASINTENTNET);

        // The first back press only warns with a toast. A second press finishes the main screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertTrue(main.isFinishing());

        LoginByWxActivity hub = start(LoginByWxActivity_.class);
        // A local broadcast with the action finish_activity closes the hub.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("finish_activity"));
        idle(10);
        assertTrue(hub.isFinishing());
    }
}
