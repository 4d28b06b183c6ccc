/*
 * Static helpers that show short toasts, either centered or at the system default position.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具类，须在主线程调用
 */
public class ToastUtil {

    /**
     * 屏幕中间显示的提示
     */
    public static void ToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Offsets of 0,0 keep it exactly centered. Recent Android versions ignore setGravity for
        // text toasts.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 默认位置显示的提示
     */
    public static void ToastDefult(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
