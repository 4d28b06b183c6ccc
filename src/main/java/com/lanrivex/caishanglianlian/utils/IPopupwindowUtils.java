/*
 * Contract for a popup helper: create a PopupWindow from a layout resource, show it anchored on a
 * view, dismiss it, and expose its content view.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗工具接口
 */
public interface IPopupwindowUtils {

    /**
     * 用布局 res 创建弹窗
     */
    PopupWindow onCreatePop(Context activity, int res);

    void setPopDissMiss();

    void setPopShow(View v);

    View getPopView();
}
