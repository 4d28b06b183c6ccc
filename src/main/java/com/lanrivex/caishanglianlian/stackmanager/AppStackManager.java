/*
 * Keeps one shared, singleton-scoped list of open activities, so any screen can close others.
 * Adding ignores duplicates. finishActivity both drops the entry and finishes the activity. The
 * two bulk methods iterate over a copy, because finishActivity removes entries from the live list.
 */
package com.lanrivex.caishanglianlian.stackmanager;

import android.app.Activity;

import com.lanrivex.caishanglianlian.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 应用的界面栈：BaseActivity 在 onResume 时加入，在 onDestroy 时移除
 */
@EBean(scope = EBean.Scope.Singleton)
public class AppStackManager {

    /**
     * Plain unsynchronized list in insertion order; an activity appears at most once because
     * addActivity checks contains first.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * 添加界面（已在栈中则不重复添加）
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移除并关闭界面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish when the activity is already finishing, so a call made during onDestroy
            // does not finish it twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除主界面以外的所有界面
     */
    public void goToMainActivity() {
        // Iterates over a copy because finishActivity removes from activityStack, which would
        // otherwise throw ConcurrentModificationException. Every MainActivity instance in the list
        // is kept.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof MainActivity)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }
}
