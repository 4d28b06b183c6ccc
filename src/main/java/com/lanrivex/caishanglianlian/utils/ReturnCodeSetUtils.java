/*
 * Ends a request on the UI thread: it stops any list loading, closes the loading dialog and then
 * acts on the result code. Code "400" shows a centred toast and calls the application's Exit, and
 * "301" sends the WX_BAND broadcast with no toast. Any other code shows the description in a
 * default toast. The @UiThread methods are posted to the main thread through the subclass, so they
 * return before any of this runs.
 */
package com.lanrivex.caishanglianlian.utils;

import android.app.Activity;
import android.content.Intent;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.BroadcastActions;
import com.lanrivex.caishanglianlian.entity.ResultCode;
import com.lanrivex.caishanglianlian.stackmanager.AppStackManager;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.util.Map;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class ReturnCodeSetUtils {
    @App
    MainApp mainApp;
    @Bean
    ResultCode rCode;
    @Bean
    AppStackManager aManager;


    /**
     * 处理返回码：关闭加载框后按返回码提示或跳转
     */
    @UiThread
    public void resultSet(Activity context, String code, String describe, LoadingDialog ld) {
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
        mCodeSet(context, code, describe);
    }

    @UiThread
    public void resultSet(Activity context, String code, String describe, LoadingDialog ld, MyRecycleView mvList) {
        if (mvList != null) {
            mvList.stopLoad();
        }
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
        mCodeSet(context, code, describe);
    }

    @UiThread
    public void resultSet(Activity context, String code, String describe, LoadingDialog ld, MyRecycleView mvList, Map<Integer, Integer> map, int id) {
        // The map counts open requests per id. Each call lowers the count for id, and the dialog
        // closes only when the count reaches 0 or id is -1. Example: with {5=2}, the first call
        // leaves 1 and keeps the dialog, and the second leaves 0 and closes it. If id is not in
        // the map, num stays 0 and the dialog closes. The map must not be null.
        int num = 0;
        if (map.containsKey(id)) {
            num = map.get(id);
            map.put(id, --num);
        }
        if (mvList != null) {
            mvList.stopLoad();
        }
        if (ld != null && ld.isShowing()) {
            if (id == -1 || num == 0) {
                ld.dismiss();
            }
        }
        mCodeSet(context, code, describe);
    }

    @UiThread
    public void resultSetMain(Activity context, String code, String describe, LoadingDialog ld) {
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
        mCodeSet(context, code, describe);
    }

    /**
     * code must not be null, because equals is called on it; the matches are exact string
     * comparisons.
     */
    void mCodeSet(final Activity context, String code, String describe) {
        if (code.equals("400")) {
            ToastUtil.ToastCenter(context, describe);
            mainApp.Exit(context);
        } else if (code.equals("301")) {
            context.sendBroadcast(new Intent().setAction(BroadcastActions.WX_BAND));
        } else {
            ToastUtil.ToastDefult(context, describe);
        }
    }

}
