/*
 * Base for the app's fragments: it injects the network handler, helpers and result codes, and
 * reports page start and end to analytics. The subclasses shown run requests in the background,
 * pass each result to setNet with a request kind, and receive getDate(kind) on success. setDate,
 * run on the UI thread, dismisses dialogs and sets the list view's loading, empty or no-network
 * state. The id overload of setNet counts pending requests per id, so a shared dialog closes only
 * after the last of them reports.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.umeng.analytics.MobclickAgent;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.entity.ResultCode;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.JacksonUtil;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils;
import com.lanrivex.caishanglianlian.utils.SerializeUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.Utils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * Function : 基础fragment父类
 */
@EFragment
public abstract class BaseFragment extends Fragment {
    @App
    MainApp mainApp;

    @Bean(NetHandler.class)
    INetHandler netHandler;

    /**
     * state-code统一处理
     */
    @Bean
    ReturnCodeSetUtils rUtils;

    @Bean(Utils.class)
    IUtils utils;

    @Bean(ImageUtils.class)
    IImageUtils imageUtils;

    @Bean
    ResultCode code;

    @Bean
    JacksonUtil jacksonUtil;

    @Bean
    SerializeUtils serializeUtils;

    /**
     * Captured in onAttach so that setNet can read resources and show toasts, which means the
     * fragment must be attached first.
     */
    private Activity mActivity;

    private boolean canDissMiss = true;

    /**
     * Holds the last dialog passed to setDate so that onDestroy can dismiss it.
     */
    private LoadingDialog ld;

    /**
     * Maps a request id to the number of its requests still waiting for setDate.
     */
    private Map<Integer, Integer> idMap = new HashMap<Integer, Integer>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mActivity = getActivity();
        } catch (Exception e) {

        }
    }

    abstract void afterViews();

    abstract void getDate(int type);

    @AfterViews
    void afterView() {
        // AndroidAnnotations calls this once the views are bound, so subclasses may use their
        // @ViewById fields in afterViews.
        afterViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    public void setNet(BaseResult mResult, int type, LoadingDialog ld, MyRecycleView mv) {
        if (null == mResult) {
            // A null result counts as a client error and is shown with the error_client string.
            setDate(false, mActivity.getResources().getString(R.string.error_client), type, ld, mv, -1);
        } else {
            if (mResult.getStatus().equals("200")) {
                setDate(true, "", type, ld, mv, -1);
            } else {
                // Any status other than "200" goes to rUtils, so neither setDate nor getDate runs
                // on this path.
                rUtils.resultSet(mActivity, mResult.getStatus(), mResult.getMessage(), ld, mv);
            }
        }
    }

    public void setNet(BaseResult mResult, int type, LoadingDialog ld, MyRecycleView mv, int id) {
        // Example: two requests with id 5 raise the count to 1 and then 2. The first setDate
        // lowers it to 1 and keeps the dialog; the second lowers it to 0 and dismisses it.
        if (idMap.containsKey(id)) {
            int num = idMap.get(id);
            idMap.put(id, ++num);
        } else {
            idMap.put(id, 1);
        }

        if (null == mResult) {
            setDate(false, mActivity.getResources().getString(R.string.error_client), type, ld, mv, id);
        } else {
            if (mResult.getStatus().equals("200")) {
                setDate(true, "", type, ld, mv, id);
            } else {
                rUtils.resultSet(mActivity, mResult.getStatus(), mResult.getMessage(), ld, mv, idMap, id);
            }
        }
    }

    @UiThread
    public void setDate(boolean success, String message, int type, LoadingDialog ld, MyRecycleView mv, int id) {
        this.ld = ld;
        int num = 0;
        if (idMap.containsKey(id)) {
            num = idMap.get(id);
            num--;
            idMap.put(id, num);
        }

        if (null != ld && ld.isShowing()) {
            // Requests through the four-argument setNet use id -1, so their dialog closes at once
            // without counting.
            if (id == -1) {
                ld.dismiss();
            } else {
                if (num == 0) {
                    ld.dismiss();
                }
            }
        }
        if (null != mv) {
            mv.stopLoad();
            mv.setLoadingDissMiss();
        }
        if (!success) {
            // A failed first page clears any rows still shown, so stale data from an earlier load
            // does not stay on screen.
            if (null != mv && mv.getListSize() > 0 && mv.getPager() == 1) {
                mv.clearList();
            }

            // With an empty list, HASINTENTNET picks the empty view or the no-network view.
            // Otherwise, including when no list view is given, the failure is shown as a toast.
            if (null != mv && mv.getListSize() < 1 && Constant.HASINTENTNET) {
                mv.setLoadingNull();
            } else if (null != mv && mv.getListSize() < 1 && !Constant.HASINTENTNET) {
                mv.setNotNet();
            } else {
                if (!Constant.HASINTENTNET) {
                    ToastUtil.ToastCenter(mActivity, "无网络");
                } else {
                    ToastUtil.ToastCenter(mActivity, message);
                }
            }
        } else {
            // Only a success reaches the subclass, and it receives the same type the request
            // passed to setNet.
            getDate(type);
        }
    }

    @Override
    public void onDestroy() {
        if (null != ld) {
            ld.dismiss();
        }

        super.onDestroy();
    }
}
