/*
 * Stand-in for the Tencent IM SDK class of the same name (no registry serves it).
 * Joining and quitting change TIMManager's set of joined groups and always succeed; silencing a
 * member is accepted and not enforced. Callbacks run on the main thread.
 */
package com.tencent;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().groups.add(groupId);
        TIMManager.succeed(callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().groups.remove(groupId);
        TIMManager.succeed(callback);
    }

    public void modifyGroupMemberInfoSetSilence(String groupId, String identifier, long seconds,
                                                TIMCallBack callback) {
        TIMManager.succeed(callback);
    }
}
