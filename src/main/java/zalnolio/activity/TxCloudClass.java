/*
 * Wraps the Tencent IM SDK behind one shared instance. createTxCloud stores the context, installs
 * a log listener, initializes the SDK and sets a user status listener; setLogin then initializes
 * storage for a given user. Group chat relies on the cached conversation field: joinGroupChat or
 * initGroupChat set it, and sendGroupMessage sends through it. Incoming messages reach the
 * listener registered by initTxCloudChat, and getNewMessage pulls their text out. Most
 * asynchronous SDK results are only logged.
 */
package zalnolio.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMLogListener;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.TIMValueCallBack;

/**
 * Process-wide singleton; createTxCloud must run first, since closeStore, setLogin, initTxCloudChat
 * and exitLogin use timManager and throw NullPointerException until it is set.
 */
public class TxCloudClass {
    /**
     * Private, so the only instance is the one held by ClassHolder.
     */
    private TxCloudClass() {}

    public static final TxCloudClass getInstance() {
        // Holder idiom: ClassHolder is loaded on the first call, and class initialization creates
        // exactly one instance even when threads race.
        return ClassHolder.txCloudClass;
    }

    //腾讯云相关
    private TIMManager timManager;
    /**
     * Set by initGroupChat; sendGroupMessage always targets whichever group was initialized most
     * recently.
     */
    private TIMConversation conversation;
    /**
     * Used by the SDK init and by the login-failure toast in setLogin.
     */
    private Context mContext;

    public void createTxCloud(Context mContext) {
        this.mContext = mContext;
        timManager = TIMManager.getInstance();
        //调试日志输出
        timManager.setLogListener(new TIMLogListener() {
            @Override
            public void log(int level, String tag, String msg) {
                Log.d("腾讯云日志输出:", "level:" + level + ",tag:" + tag + ",msg:" + msg);
            }
        });

        // Order here is log listener, then SDK init, then status listener; all three use the
        // timManager assigned just above.
        initTxCloud();
        //用户状态监听器
        userStatusLinstener();
    }

    //初始化SDK
    private void initTxCloud() {
        timManager.init(mContext);
    }

    private void userStatusLinstener(){
        // Both handlers are empty, so being forced offline or an expired signature triggers no
        // action from this class.
        timManager.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {

            }

            @Override
            public void onUserSigExpired() {

            }
        });
    }

    //关闭消息本地存储，禁用 Cahce 和 DB
    public void closeStore() {
        timManager.disableStorage();
    }

    //初始化接受消息
    public void initTxCloudChat(TIMMessageListener listener) {
        // Each call adds another listener; this class never removes one.
        timManager.addMessageListener(listener);//消息监听器
    }

    //新消息监听，返回第一个文本元素的文字
    public String getNewMessage(TIMMessage timMessage) {
        String content = "";
        // Elements are scanned in order, and the first Text element returns at once. Example:
        // [Image, Text "hi"] logs both types and returns "hi"; a message with no text element
        // returns "".
        for (int i = 0; i < timMessage.getElementCount(); ++i) {
            TIMElem elem = timMessage.getElement(i);

            //获取当前元素的类型
            TIMElemType elemType = elem.getType();
            Log.d("消息内容", "elem type: " + elemType.name());
            if (elemType == TIMElemType.Text) {
                content = ((TIMTextElem) elem).getText();
                return content;
            } else if (elemType == TIMElemType.Image) {
                //图片消息不做处理
            }
        }
        return content;
    }

    /**
     * @param type       第三方应用获取第三方帐号的唯一标识账号类型指定。
     * @param appid      用户帐号所属的第三方应用标识。
     * @param identifier 用户帐号。
     * @param sdkAppId   集成 SDK 的应用 appid，此 appid 是在腾讯云官网中创建应用的流水 id 号。
     * @param userSig    用户签名。
     */
    public void setLogin(String type, String appid, String identifier, int sdkAppId, String userSig) {
        //初始化参数
        // The int sdkAppId becomes initStorage's app id, while the string appid goes into the
        // user's third-party app field.
        TIMUser user = new TIMUser();
        // These three fields identify the user to initStorage; the userSig passed alongside must
        // belong to this identifier.
        user.setAccountType(type);//设置第三方应用标识
        user.setAppIdAt3rd(appid);//用户帐号所属的第三方应用标识
        user.setIdentifier(identifier);//设置用户帐号

        //初始化存储模块
        timManager.initStorage(sdkAppId, user, userSig, new TIMCallBack() {
            // The result arrives later on this callback; a failure is logged and shown to the user.
            @Override
            public void onError(int code, String desc) {
                //初始化存储组件的错误信息
                Log.d("腾讯即时聊天登录错误", "init failed. code: " + code + " errmsg: " + desc);
                // Failure is both logged and shown to the user; success needs no action here.
                Toast.makeText(mContext, "聊天登录失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                //初始化存储组件成功
            }
        });
    }

    /**
     * 初始化群聊会话
     *
     * @param groupId 群组ID 创建聊天时设置的ID
     */
    public void initGroupChat(String groupId) {
        //获取群聊会话
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    /**
     * 加入群聊
     */
    public void joinGroupChat(String groupId) {
        // The conversation is cached before the join request resolves, so it stays set even if the
        // join later fails.
        initGroupChat(groupId);

        //向服务器申请加入群组
        TIMGroupManager.getInstance()
                .applyJoinGroup(groupId, "直播", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("加入群聊错误", "disconnected" + desc);
                        //错误码code和错误描述desc，可用于定位请求失败原因
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("加入群聊成功", "join group");
                    }
                });
    }

    /**
     * 退出聊天群
     */
    public void exitChat(String groupId) {

        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d("退出群聊错误", "disconnected" + desc);
            }

            @Override
            public void onSuccess() {
                Log.d("退出群聊成功", "quit group succ");
            }
        };
        // Quitting does not clear conversation, which still refers to the group that was left.
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }

    /**
     * 往群组种发送消息
     *
     * @param sendMsg 文本内容
     */
    public void sendGroupMessage(String sendMsg) {
        TIMMessage msg = new TIMMessage();
        //创建一条文本消息
        TIMTextElem elem = new TIMTextElem();
        elem.setText(sendMsg);
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.d("将elem添加到消息失败", "addElement failed");
            return;
        }
        // Requires an earlier initGroupChat or joinGroupChat, because conversation is null until
        // one of them runs.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和 错误描述 desc，可用于定位请求失败原因
                Log.d("发送消息错误", "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.e("发送消息成功", "SendMsg ok");
            }
        });
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // Logout does not clear conversation or the registered message listeners; success is not
        // acted on.
        timManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("退出", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private static class ClassHolder {
        private static TxCloudClass txCloudClass = new TxCloudClass();
    }

    public void setStopChat(String groupId, String user, long second) {
        // groupId, user and second are passed straight to the SDK's silence call for that group
        // member; the outcome is only logged.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(groupId, user, second, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                Log.e("禁言错误", "modifyGroupMemberInfoSetSilence failed: " + code + " desc" + msg);
            }

            @Override
            public void onSuccess() {
                Log.e("禁言成功", "modifyGroupMemberInfoSetSilence succ");
            }
        });
    }
}
