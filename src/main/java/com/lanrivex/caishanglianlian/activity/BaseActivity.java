/*
 * Base for the app's AndroidAnnotations activities: it holds the injected helpers, registers
 * broadcast receivers, sets slide transitions and routes network results. After injection it sets
 * context and registers a local "finish_activity" receiver and a global "new_push_msg" receiver;
 * after views are bound it calls the subclass afterViews. Background calls pass their result to
 * setNet, which either reports an error through ReturnCodeSetUtils or switches to the UI thread in
 * setDate and calls the subclass getDate with the caller's type. A per-id counter in idMap tracks
 * requests that share a loading dialog.
 */
package com.lanrivex.caishanglianlian.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.LinstenerIntentNetChangeBroadcaseReceiver;
import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.constant.ImageContant;
import com.lanrivex.caishanglianlian.entity.ResultCode;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.stackmanager.AppStackManager;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.Utils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseActivity extends AppCompatActivity implements LinstenerIntentNetChangeBroadcaseReceiver.netChangeLinstener {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;

    @Bean
    AppStackManager aManager;
    @Bean(Utils.class)
    IUtils utils;
    @Bean
    ImageContant iContant;
    @Bean
    ResultCode code;
    @Bean(NetHandler.class)
    INetHandler netHandler;
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;
    protected Context context;
    @Bean
    ReturnCodeSetUtils rUtils;
    @App
    MainApp mainApp;
    private LoadingDialog ld;
    /**
     * Maps a request id to the number of replies passed to setNet but not yet processed by
     * setDate; the dialog for that id is dismissed only when the count returns to zero.
     */
    private Map<Integer, Integer> idMap = new HashMap<>();
    abstract void afterViews();

    @AfterInject
    void afterInject() {
        context = this;
        setBroadcase();
    }

    @AfterViews
    void afterView() {
        LinstenerIntentNetChangeBroadcaseReceiver.setOnNetChange(this);
        afterViews();
    }

    void setBroadcase() {
        // The local finish broadcast lets closeAllActivity close every open activity at once.
        LocalBroadcastManager.getInstance(context).registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        IntentFilter filters = new IntentFilter("new_push_msg");
        registerReceiver(uMengMessageReceiver, filters);
    }

    public void setTitle(String name) {
        tvTitle.setText(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resumed activity is added to the stack manager; onDestroy removes it.
        aManager.addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 直接拨号（ACTION_CALL）需要 CALL_PHONE 运行时权限：未授权时先申请并返回 false，授权后再点一次
     */
    boolean canCallPhone() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int code) {
        super.startActivityForResult(intent, code);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onDestroy() {
        // ld is the last dialog passed to setDate, so a dialog still showing is not leaked with
        // the window.
        if (ld != null) {
            ld.dismiss();
        }
        // Unregistering a receiver that is not registered throws, so the exception is caught and
        // logged, and stack removal and super.onDestroy still run.
        try {
            unregisterReceiver(uMengMessageReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            utils.debug("BaseSwipeBackLayoutActivity : " + e.toString());
        }
        aManager.finishActivity(this);
        super.onDestroy();
    }

    /**
     * 关闭程序
     */
    protected void closeAllActivity() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_activity"));
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through ivBack so closing uses the back slide animation.
            ivBack();
        }
    };
    /**
     * 友盟推送
     */

    private BroadcastReceiver uMengMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtil.ToastCenter(context, intent.getStringExtra("msg"));
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is always consumed and closes the screen with the reverse slide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Click
    void ivBack() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * 点击标题返回上一页
     */
    @Click
    void tvTitle() {
        // The title acts as a back button only when a visible back icon exists.
        if (ivBack != null) {
            if (ivBack.getVisibility() == View.VISIBLE) {
                ivBack();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    public void setNet(BaseResult mResult, int type, LoadingDialog ld, MyRecycleView mv) {
        // The four-argument form uses id -1, so setDate dismisses the dialog on this reply
        // whatever other requests are running; only "200" counts as success here.
        if (mResult == null) {
            setDate(false, getResources().getString(R.string.error_client), type, ld, mv, -1);
        } else if (mResult.getStatus().equals("200")) {
            setDate(true, "", type, ld, mv, -1);
        } else {
            rUtils.resultSet(this, mResult.getStatus(), mResult.getMessage(), ld, mv);
        }
    }

    public void setNet(BaseResult mResult, int type, LoadingDialog ld, MyRecycleView mv, int id) {
        // Increments the count before handling the reply, because setDate decrements it.
        if (idMap.containsKey(id)) {
            int num = idMap.get(id);
            num++;
            idMap.put(id, num);
        } else {
            idMap.put(id, 1);
        }
        if (mResult == null) {
            setDate(false, getResources().getString(R.string.error_client), type, ld, mv, id);
        } else if (mResult.getStatus().equals("200")||mResult.getStatus().equals("success")) {
            setDate(true, "", type, ld, mv, id);
        } else {
            rUtils.resultSet(this, mResult.getStatus(), mResult.getMessage(), ld, mv, idMap, id);
        }
    }

    abstract void getDate(int type);

    @UiThread
    public void setDate(boolean success, String message, int type, LoadingDialog ld, MyRecycleView mv, int id) {
        // Stores the dialog so onDestroy can dismiss it later.
        this.ld = ld;
        int num = 0;
        if (idMap.containsKey(id)) {
            num = idMap.get(id);
            num--;
            idMap.put(id, num);
        }
        if (ld != null && ld.isShowing()) {
            // For example, two replies on id 1 raise the count to 2; the first setDate leaves 1
            // and keeps the dialog, and the second reaches 0 and dismisses it.
            if (id == -1 || num == 0) {
                ld.dismiss();
            }
        }
        if (mv != null) {
            mv.stopLoad();
            mv.setLoadingDissMiss();
        }
        if (!success) {
            // A failed first-page load clears old items so the empty-state view can show.
            if (mv != null && mv.getListSize() > 0) {
                if (mv.getPager() == 1) {
                    mv.clearList();
                }
            }
            // An empty list shows the empty view when online and the no-network view when offline;
            // with no list view, or a non-empty one, a toast is shown instead.
            if (mv != null && mv.getListSize() < 1 && Constant.HASINTENTNET) {
                mv.setLoadingNull();
            } else if (mv != null && mv.getListSize() < 1) {
                if (!Constant.HASINTENTNET) {
                    mv.setNotNet();
                }
            } else {
                if (!Constant.HASINTENTNET) {
                    ToastUtil.ToastCenter(this, "无网络");
                } else {
                    ToastUtil.ToastCenter(this, message);
                }
            }
        } else {
            // Only success calls getDate; on failure the subclass does not move to the next step.
            getDate(type);
        }
    }

    @Override
    public void netChange(boolean haveNet, String netType) {
        // All three global flags are set together from the same connectivity value.
        if (haveNet) {
            Constant.CANINTENT = true;
            Constant.HASINTENTNET = true;
            Constant.TOAST = true;
        } else {
            Constant.CANINTENT = false;
            Constant.HASINTENTNET = false;
            Constant.TOAST = false;
        }
    }
}
