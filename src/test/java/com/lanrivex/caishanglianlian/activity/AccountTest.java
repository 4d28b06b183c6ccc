/*
 * Robolectric tests that drive the account screens end to end against the stub backend started by
 * StubServerTest. Each test starts an activity, types into its fields, clicks, then checks the
 * toast, the next started activity or the login state in MainApp_. Server calls reply through the
 * main thread, so results are awaited with waitFor and toastOf, which idle the looper until
 * something appears. Every test uses fresh phones from newPhone, and newUser or logInNewUser
 * register users directly through NetHandler_, so tests share no accounts. Verification codes are
 * the digits of the server's reply message.
 */
package com.lanrivex.caishanglianlian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.sp.GuiSp_;
import com.lanrivex.caishanglianlian.sp.UserSp_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.screen;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: sign up, log in, reset and change the password, log out, the guest prompt, WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StubServerTest {

    @Test
    public void signUpFromTheHubLogsInAndOpensMain() throws Exception {
        LoginByWxActivity hub = start(LoginByWxActivity_.class);
        hub.findViewById(R.id.tv_login_by_wx_regist).performClick();
        RegistActivity regist = startNext();
        type(regist, R.id.et_regist_username, newPhone());
        // The success toast carries the code, and its digits are typed back into the code field.
        String sms = toastOf(regist, R.id.tv_regist_get_keycode);
        assertTrue(sms, sms.startsWith("验证码已发送"));
        assertFalse(regist.findViewById(R.id.tv_regist_get_keycode).isEnabled());
        type(regist, R.id.et_regist_keycode, sms.replaceAll("\\D", ""));
        type(regist, R.id.et_regist_password, "secret1");
        type(regist, R.id.et_regist_repassword, "secret1");
        type(regist, R.id.et_regist_nickname, "新用户");
        regist.findViewById(R.id.bt_regist_submit).performClick();
        // The sign-up screen finishes only after the server replies, so the test waits before
        // looking for the next activity.
        waitFor(regist::isFinishing);
        assertTrue(screen(startNext()).startsWith("MainActivity_"));
        assertTrue(MainApp_.getInstance().isLogin());
        assertEquals("新用户", MainApp_.getInstance().getNickName());
        assertTrue(hub.isFinishing());

        regist = start(RegistActivity_.class);
        regist.findViewById(R.id.tv_login_regist_agreement).performClick();
        PublicWebViewActivity page = startNext();
        assertTrue(screen(page).contains("用户协议"));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(UrlConstant.URL + "h5/userAgreement.html", url);
        // Fetches the URL over HTTP to show the page exists on the server, not only that the
        // WebView was given that address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户注册协议"));
        }
    }

    @Test
    public void signUpChecksEachFieldAndTheServerRefusesBadCodesAndTakenPhones() {
        RegistActivity regist = start(RegistActivity_.class);
        assertEquals("请输入手机号", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_username, "2345");
        assertEquals("请输入合法的手机号", toastOf(regist, R.id.tv_regist_get_keycode));
        assertEquals("请输入正确的手机号", toastOf(regist, R.id.bt_regist_submit));
        String phone = newPhone();
        type(regist, R.id.et_regist_username, phone);
        String code = toastOf(regist, R.id.tv_regist_get_keycode).replaceAll("\\D", "");
        // A phone no code was sent to gives the "get a code first" message, so the code counts
        // only for the phone it was requested for.
        type(regist, R.id.et_regist_username, newPhone());
        assertEquals("请先获取验证码", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_username, phone);
        assertEquals("请输入验证码", toastOf(regist, R.id.bt_regist_submit));
        // Picks a code certain to differ from the real one, so the server later answers with its
        // wrong-code message.
        type(regist, R.id.et_regist_keycode, code.equals("123456") ? "654321" : "123456");
        assertEquals("请输入密码", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_password, "12345");
        assertEquals("密码长度为6-20位", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_password, "secret1");
        assertEquals("请再次输入密码", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_repassword, "secret2");
        assertEquals("两次输入的密码不一致", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_repassword, "secret1");
        assertEquals("请输入昵称", toastOf(regist, R.id.bt_regist_submit));
        type(regist, R.id.et_regist_nickname, "新用户");
        // Every local check passes by now, so this toast comes from the server's reply.
        assertEquals("验证码错误", toastOf(regist, R.id.bt_regist_submit));

        // A registered phone gets a code, but the server refuses to register it again.
        String taken = newUser();
        type(regist, R.id.et_regist_username, taken);
        type(regist, R.id.et_regist_keycode, toastOf(regist, R.id.tv_regist_get_keycode).replaceAll("\\D", ""));
        // The phone receives a code, but registering it a second time is refused.
        assertEquals("该手机号已注册", toastOf(regist, R.id.bt_regist_submit));
        assertFalse(MainApp_.getInstance().isLogin());
        // After any refusal, no one is logged in and no new screen has started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logInFromTheHubOpensMain() {
        String phone = newUser();
        LoginByWxActivity hub = start(LoginByWxActivity_.class);
        hub.findViewById(R.id.tv_login_by_wx_login).performClick();
        LoginActivity login = startNext();
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(screen(startNext()).startsWith("MainActivity_"));
        assertTrue(MainApp_.getInstance().isLogin());
        assertEquals("用户" + phone.substring(7), MainApp_.getInstance().getNickName());
    }

    @Test
    public void logInChecksTheFieldsAndTheServerRefusesWrongPasswordAndUnknownPhone() {
        LoginActivity login = start(LoginActivity_.class);
        assertEquals("请输入手机号", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_username, "1234");
        assertEquals("请输入正确的手机号", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_username, newUser());
        assertEquals("请输入密码", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_password, "12345");
        assertEquals("密码长度为6-20位", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_password, "secret2");
        assertEquals("密码错误", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_username, newPhone());
        assertEquals("该手机号未注册", toastOf(login, R.id.bt_login));
        // On failure the login screen stays open.
        assertFalse(login.isFinishing());
        assertFalse(MainApp_.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        String phone = newUser();
        LoginActivity login = start(LoginActivity_.class);
        type(login, R.id.et_login_username, phone);
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        FindPwdActivity find = startNext();
        assertTrue(screen(find).contains("找回密码"));
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(phone, text(find, R.id.et_find_pwd_phone));
        type(find, R.id.et_find_pwd_keycode, smsOf(find));
        type(find, R.id.et_find_pwd_new, "newpass1");
        find.findViewById(R.id.bt_find_pwd_submit).performClick();
        waitFor(find::isFinishing);

        type(login, R.id.et_login_password, "secret1");
        assertEquals("密码错误", toastOf(login, R.id.bt_login));
        type(login, R.id.et_login_password, "newpass1");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(MainApp_.getInstance().isLogin());
    }

    @Test
    public void changePasswordFromSettingsChecksItsFieldsAndTheServerChecksCodeAndLength() {
        String phone = logInNewUser().getMobile();
        SettingActivity setting = start(SettingActivity_.class);
        setting.findViewById(R.id.bt_change_password).performClick();
        FindPwdActivity find = startNext();
        assertTrue(screen(find).contains("修改密码"));
        assertEquals("", text(find, R.id.et_find_pwd_phone));
        assertEquals("请输入手机号", toastOf(find, R.id.tv_find_pwd_get_keycode));
        type(find, R.id.et_find_pwd_phone, "99");
        assertEquals("请输入正确的手机号", toastOf(find, R.id.tv_find_pwd_get_keycode));
        type(find, R.id.et_find_pwd_phone, phone);
        assertEquals("请先获取验证码", toastOf(find, R.id.bt_find_pwd_submit));
        String code = smsOf(find);
        assertEquals("请输入验证码", toastOf(find, R.id.bt_find_pwd_submit));
        // A code certain to be wrong, so once the other fields are filled, the server answers with
        // its wrong-code message.
        type(find, R.id.et_find_pwd_keycode, code.equals("123456") ? "654321" : "123456");
        assertEquals("请输入密码", toastOf(find, R.id.bt_find_pwd_submit));
        type(find, R.id.et_find_pwd_new, "newpass1");
        assertEquals("验证码错误", toastOf(find, R.id.bt_find_pwd_submit));
        type(find, R.id.et_find_pwd_keycode, code);
        // With the right code, a 3-character password is refused on length.
        type(find, R.id.et_find_pwd_new, "123");
        assertEquals("密码长度为6-20位", toastOf(find, R.id.bt_find_pwd_submit));

        // An unregistered phone gets a code but cannot reset a password.
        type(find, R.id.et_find_pwd_phone, newPhone());
        // A fresh phone gets its own code before the unregistered refusal is checked.
        type(find, R.id.et_find_pwd_keycode, smsOf(find));
        type(find, R.id.et_find_pwd_new, "newpass1");
        assertEquals("该手机号未注册", toastOf(find, R.id.bt_find_pwd_submit));
    }

    @Test
    public void logOutFromSettingsGoesToTheHubAndTheNextStartToo() {
        // Written before any activity starts, so the start page later in the test reads it.
        new GuiSp_(RuntimeEnvironment.getApplication()).needShowGui().put(false);
        logInNewUser();
        MainActivity main = start(MainActivity_.class);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.bt_setting).performClick();
        SettingActivity setting = startNext();
        String url = UrlConstant.URL;
        // Pointing the static UrlConstant.URL at a closed local port makes the log-out request
        // fail; finally restores it so later requests reach the stub server.
        UrlConstant.URL = "http://127.0.0.1:9/";
        try {
            assertEquals("网络连接失败，请稍后再试", toastOf(setting, R.id.bt_exit));
        } finally {
            UrlConstant.URL = url;
        }
        // A failed log-out leaves the user logged in.
        assertTrue(MainApp_.getInstance().isLogin());
        setting.findViewById(R.id.bt_exit).performClick();
        waitFor(setting::isFinishing);
        assertTrue(screen(startNext()).startsWith("LoginByWxActivity_"));
        // Log-out also finishes MainActivity, which lay under the settings screen.
        assertTrue(main.isFinishing());
        assertFalse(MainApp_.getInstance().isLogin());
        assertEquals("", MainApp_.getInstance().getUid());

        start(StartPagerActivity_.class);
        // idle(2500) lets the start page's delayed work run, and a logged-out user then lands on
        // the hub.
        idle(2500);
        assertTrue(screen(startNext()).startsWith("LoginByWxActivity_"));
    }

    @Test
    public void anExpiredSessionIsLoggedOutWithTheServersMessage() {
        logInNewUser();
        new UserSp_(RuntimeEnvironment.getApplication()).uid().put("expired");
        MainActivity main = start(MainActivity_.class);
        waitFor(main::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(startNext()).startsWith("LoginByWxActivity_"));
        assertFalse(MainApp_.getInstance().isLogin());
    }

    @Test
    public void guestOpeningATalentIsAskedToLogIn() {
        LoginByWxActivity hub = start(LoginByWxActivity_.class);
        hub.findViewById(R.id.tv_login_by_wx_go).performClick();
        MainActivity main = startNext();
        main.findViewById(R.id.rb_tarento).performClick();
        // The talent list fills only after a server reply, so the test waits for the first item
        // view.
        waitFor(() -> main.findViewById(R.id.lt_item_talent) != null);

        main.findViewById(R.id.lt_item_talent).performClick();
        AlertDialog prompt = prompt(main);
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismiss is posted to the main looper, so a short idle lets it run before isShowing
        // is checked.
        idle(10);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        main.findViewById(R.id.lt_item_talent).performClick();
        prompt(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(screen(startNext()).startsWith("LoginByWxActivity_"));
        assertTrue(main.isFinishing());
        assertEquals("", MainApp_.getInstance().getUid());
    }

    @Test
    public void weChatSignInOnAPhoneWithoutWeChatDoesNothing() {
        LoginByWxActivity hub = start(LoginByWxActivity_.class);
        hub.findViewById(R.id.bt_login_by_wx).performClick();
        idle(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        assertFalse(MainApp_.getInstance().isLogin());
    }

    /** The "please log in" dialog, shown on the screen's own activity. */
    private static AlertDialog prompt(Activity screen) {
        // ShadowDialog records the latest dialog; its context is unwrapped through ContextWrapper
        // layers down to the activity to prove the dialog belongs to the given screen.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        Context c = d.getContext();
        while (!(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        assertEquals(screen, c);
        assertEquals("您还未登录,是否现在登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return (AlertDialog) d;
    }

    /** A registered user's phone (password "secret1"), not logged in. */
    private String newUser() {
        // Registers through NetHandler_ with no screen involved and expects status "200"; nothing
        // is stored in MainApp_, so the user stays logged out.
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        String code = net.postRegisterPhone(phone).getMessage().replaceAll("\\D", "");
        assertEquals("200", net.postRegister(phone, "secret1", "secret1", "用户" + phone.substring(7), code).getStatus());
        return phone;
    }

    /** Asks for a code on the screen; the code is in the reply it gets (the stub server says it there). */
    private static String smsOf(FindPwdActivity screen) {
        // The field is compared by identity with its value before the click, so the wait ends only
        // when the screen stores a new reply object.
        Object before = ReflectionHelpers.getField(screen, "keyCodeResult");
        screen.findViewById(R.id.tv_find_pwd_get_keycode).performClick();
        waitFor(() -> ReflectionHelpers.getField(screen, "keyCodeResult") != before);
        return ((BaseResult) ReflectionHelpers.getField(screen, "keyCodeResult")).getMessage().replaceAll("\\D", "");
    }

    /**
     * setText replaces the whole field, so typing into a field again overwrites the earlier text.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the toast it leads to (at once or after the server replies). */
    private static String toastOf(Activity screen, int id) {
        // The reset keeps a toast from an earlier click from ending the wait; waitFor fails after
        // 200 rounds when no toast appears.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
