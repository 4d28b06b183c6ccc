/*
 * Calls the app's own NetHandler directly against the stub server, without any activity. It covers
 * registration with an SMS code, login, refused logins and repeat registrations, the phone
 * availability check and product collecting. Each registering test takes its number from
 * newPhone(), and the number must be unregistered for the first registration to succeed.
 */
package com.lanrivex.caishanglianlian.net;

import com.lanrivex.caishanglianlian.AppDriver;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** The app's own NetHandler against the stub server: sign up, log in, and the refused cases. */
@RunWith(RobolectricTestRunner.class)
public class NetHandlerTest extends StubServerTest {

    /** Asks for an SMS code; the stub server says it in its message, as no SMS can be sent. */
    static String smsCode(INetHandler net, String phone) {
        BaseResult sms = net.postRegisterPhone(phone);
        assertEquals("200", sms.getStatus());
        // Every non-digit is stripped, so a message such as "code 123456" yields "123456"; the
        // message must contain no digits besides the code.
        return sms.getMessage().replaceAll("\\D", "");
    }

    @Test
    public void signUpThenLogInAndRefusals() {
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        String phone = newPhone();

        // The password is passed twice, as entry and confirmation, along with the nickname and the
        // SMS code.
        LoginResult signUp = net.postRegister(phone, "secret1", "secret1", "小明", smsCode(net, phone));
        assertEquals("200", signUp.getStatus());
        assertEquals("小明", signUp.getResult().getNickName());

        LoginResult login = net.postLogin(phone, "secret1");
        assertEquals("200", login.getStatus());
        // A successful login must carry a non-empty uid.
        assertFalse(login.getResult().getUid().isEmpty());

        LoginResult wrong = net.postLogin(phone, "secret2");
        assertNotEquals("200", wrong.getStatus());
        assertNotNull(wrong.getMessage());

        // Registering the same number again is refused even with a valid new code.
        LoginResult again = net.postRegister(phone, "secret1", "secret1", "小明", smsCode(net, phone));
        assertNotEquals("200", again.getStatus());
        assertNotNull(again.getMessage());
    }

    @Test
    public void checkPhoneAsksWhetherTheNumberIsFree() {
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        // A free number gets status 200; once registered, the same check answers with the
        // taken-number message.
        assertEquals("200", net.postCheckPhone(phone).getStatus());
        net.postRegister(phone, "secret1", "secret1", "小明", smsCode(net, phone));
        BaseResult taken = net.postCheckPhone(phone);
        assertEquals("该手机号已注册", taken.getMessage());
    }

    @Test
    public void collectingAProductNamesIt() {
        AppDriver.logInNewUser();
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        // After collecting, the first entry of the collected list must carry the product's title.
        assertEquals("200", net.postProductCollect("2", 1, 1).getStatus());
        assertEquals("职场成长课程包", net.postLiveProductCollect(1, 1).getResult().get(0).getProductTitle());
    }
}
