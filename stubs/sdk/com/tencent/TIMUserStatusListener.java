/*
 * Stand-in for the Tencent IM SDK interface of the same name (no registry serves it).
 */
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
