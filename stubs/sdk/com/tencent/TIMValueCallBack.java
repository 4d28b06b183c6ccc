/*
 * Stand-in for the Tencent IM SDK interface of the same name (no registry serves it).
 */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
