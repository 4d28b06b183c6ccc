package com.lanrivex.caishanglianlian;

import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils_;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils_;
import com.lanrivex.caishanglianlian.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Starts the stub backend once per JVM on 127.0.0.1 and points UrlConstant at it
 * (through the caishang.url setting) before any app class reads the address.
 */
public abstract class StubServerTest {
    private static int phones = (int) (System.nanoTime() % 100000);

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("caishang.url") == null) {
            System.setProperty("caishang.url", StubServer.start(0).baseUrl());
        }
    }

    /**
     * The singleton beans keep the MainApp of the test that made them, and Robolectric makes a new
     * app for each test: they are made again, as in a new process.
     */
    @Before
    public void freshSingletons() {
        for (Class<?> c : new Class<?>[]{NetHandler_.class, IsLoginUtils_.class, ReturnCodeSetUtils_.class}) {
            ReflectionHelpers.setStaticField(c, "instance_", null);
        }
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L); // the clock starts again too
    }

    /** A phone number no earlier test has used. */
    public static synchronized String newPhone() {
        return "139" + String.format("%08d", ++phones + 10000000);
    }
}
