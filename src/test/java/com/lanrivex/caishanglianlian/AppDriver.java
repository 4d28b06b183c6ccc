package com.lanrivex.caishanglianlian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way its host does: starts the activities it asks for and reads the screen. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts an activity as the host would, for an intent the app sent or a launcher intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, started by the host; fails when there is none. */
    public static <T extends Activity> T startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return start(next);
    }

    /** Signs a new user up through the app's NetHandler and logs in as the app does after it. */
    public static LoginInfo logInNewUser() {
        INetHandler net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
        String phone = StubServerTest.newPhone();
        String code = net.postRegisterPhone(phone).getMessage().replaceAll("\\D", "");
        LoginInfo user = net.postRegister(phone, "secret1", "secret1", "用户" + phone.substring(7), code).getResult();
        MainApp_.getInstance().setUserInfo(user);
        return user;
    }

    /** Lets the main thread run for the given time (animations, posted work, background replies). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until the condition holds (background requests reply through the main thread). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** What the screen shows: the activity's name and the texts of its visible views. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Prints the screen, as the start command shows it, and returns it. */
    public static String show(Activity activity) {
        String s = screen(activity);
        System.out.println(s);
        return s;
    }
}
