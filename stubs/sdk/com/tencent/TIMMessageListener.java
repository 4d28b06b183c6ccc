/*
 * Stand-in for the Tencent IM SDK interface of the same name (no registry serves it).
 * Returning true from onNewMessages stops the messages from reaching later listeners.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
