/*
 * Supplies the single ReturnCodeSetUtils_ instance and makes each resultSet and resultSetMain call
 * run on the main thread. Each override captures its arguments and passes a Runnable to
 * UiThreadExecutor with no delay; the Runnable then calls the matching method in
 * ReturnCodeSetUtils. The caller therefore returns at once, and the dialog, list and map are
 * changed later on the UI thread.
 */
package com.lanrivex.caishanglianlian.utils;

import android.app.Activity;
import android.content.Context;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.entity.ResultCode_;
import com.lanrivex.caishanglianlian.stackmanager.AppStackManager_;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnCodeSetUtils_
    extends ReturnCodeSetUtils
{

    private Context context_;

    private static ReturnCodeSetUtils_ instance_;

    private ReturnCodeSetUtils_(Context context) {
        context_ = context;
    }

    /**
     * The first call builds the instance from the application context and fills its fields; later
     * calls return it and ignore their argument. The view-change notifier is set to null while the
     * instance is built and restored afterwards, so building it does not affect the notifier the
     * caller had active.
     */
    public static ReturnCodeSetUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ReturnCodeSetUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mainApp = MainApp_.getInstance();
        rCode = ResultCode_.getInstance_(context_);
        aManager = AppStackManager_.getInstance_(context_);
    }

    @Override
    public void resultSet(final Activity context, final String code, final String describe, final LoadingDialog ld) {
        // A delay of 0L still posts the Runnable to the main thread's queue rather than running it
        // inline, even when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base method; a plain call would reach this
                // override again and post again without end.
                ReturnCodeSetUtils_.super.resultSet(context, code, describe, ld);
            }
        }, 0L);
    }

    @Override
    public void resultSet(final Activity context, final String code, final String describe, final LoadingDialog ld, final MyRecycleView mvList) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReturnCodeSetUtils_.super.resultSet(context, code, describe, ld, mvList);
            }
        }, 0L);
    }

    @Override
    public void resultSet(final Activity context, final String code, final String describe, final LoadingDialog ld, final MyRecycleView mvList, final Map<Integer, Integer> map, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The map is shared with the caller, so its count is lowered only when this task
                // runs, not when resultSet is called.
                ReturnCodeSetUtils_.super.resultSet(context, code, describe, ld, mvList, map, id);
            }
        }, 0L);
    }

    @Override
    public void resultSetMain(final Activity context, final String code, final String describe, final LoadingDialog ld) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReturnCodeSetUtils_.super.resultSetMain(context, code, describe, ld);
            }
        }, 0L);
    }

}
