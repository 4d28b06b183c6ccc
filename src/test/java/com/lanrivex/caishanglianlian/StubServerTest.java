package com.lanrivex.caishanglianlian;

import org.junit.BeforeClass;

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

    /** A phone number no earlier test has used. */
    public static synchronized String newPhone() {
        return "139" + String.format("%08d", ++phones + 10000000);
    }
}
