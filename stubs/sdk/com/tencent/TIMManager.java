/*
 * Stand-in for the Tencent IM SDK class of the same name (no registry serves it): a small
 * in-process IM. There is no server; the process holds one user (logged in by initStorage) and
 * the set of groups that user has joined (TIMGroupManager). A message sent through any
 * TIMConversation of a group reaches this manager's message listeners, on the main thread, when
 * the user has joined that group; the sender's callback gets onSuccess either way. The sender is
 * the logged-in user's identifier (TIMMessage.getSender()).
 *
 * Another member sending into the group (e.g. a test):
 *   TIMMessage m = new TIMMessage(); TIMTextElem e = new TIMTextElem(); e.setText("..."); m.addElement(e);
 *   TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(m, callback);
 * then idle the main looper.
 */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    final Set<String> groups = new CopyOnWriteArraySet<String>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<TIMMessageListener>();
    private TIMLogListener logListener;
    private TIMUserStatusListener userStatusListener;
    private TIMUser user;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setLogListener(TIMLogListener listener) {
        logListener = listener;
    }

    // no native library to load
    public void init(Context context) {
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    // nothing is stored on disk
    public void disableStorage() {
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    // logs the user in
    public void initStorage(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        this.user = user;
        succeed(callback);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    public void logout(TIMCallBack callback) {
        user = null;
        groups.clear();
        succeed(callback);
    }

    void send(String groupId, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.setSender(user == null ? "" : user.getIdentifier());
        final boolean member = groups.contains(groupId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (member) {
                    List<TIMMessage> msgs = Collections.singletonList(msg);
                    for (TIMMessageListener listener : messageListeners) {
                        if (listener.onNewMessages(msgs)) {
                            break;
                        }
                    }
                }
                callback.onSuccess(msg);
            }
        });
    }

    static void succeed(final TIMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
