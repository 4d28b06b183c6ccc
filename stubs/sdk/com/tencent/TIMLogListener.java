/*
 * Stand-in for the Tencent IM SDK interface of the same name (no registry serves it).
 */
package com.tencent;

public interface TIMLogListener {
    void log(int level, String tag, String msg);
}
