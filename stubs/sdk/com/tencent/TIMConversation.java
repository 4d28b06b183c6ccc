/*
 * Stand-in for the Tencent IM SDK class of the same name (no registry serves it).
 * A group conversation: sendMessage hands the message to TIMManager, which delivers it in this
 * process (see TIMManager).
 */
package com.tencent;

public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(peer, msg, callback);
    }
}
