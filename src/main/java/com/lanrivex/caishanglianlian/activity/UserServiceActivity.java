/*
 * Lists the logged-in user's services, lets the user add one through AddUserServiceActivity_ and
 * delete one by long-pressing it. The list loads in the background and is passed to setNet with
 * type 0, and a delete result is passed with type 1; getDate branches on those same two values. A
 * long press stores the chosen item and position, shows a confirmation dialog, and its confirm
 * button starts the background delete.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserServiceAdapter;
import com.lanrivex.caishanglianlian.net.model.UserServiceInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.UserServiceResult;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 我的服务
 */
@EActivity(R.layout.activity_user_service)
public class UserServiceActivity extends BaseActivity implements UserServiceAdapter.onItemLongClickListener {

    @Pref UserSp_ userSp;
    @Bean MyDialogSimple submtDilog;
    @ViewById MyRecycleView rvUserService;

    private LoadingDialog ld;
    private UserServiceResult services;
    private BaseResult delResult;
    private UserServiceInfo delTmpInfo;
    private UserServiceAdapter mAdapter;
    /**
     * delSelection stays -1 until a long press stores a position; getDate removes a row only when
     * it is not -1.
     */
    private int pager = 1, delSelection = -1;


    @Override void afterViews() {
        setTitle("我的服务");
        ld = new LoadingDialog(this);
        initDialog();
        initData();
    }

    private void initDialog() {
        // The confirmation dialog is configured once; its confirm callback reads delTmpInfo, which
        // onLongClick fills before showing it.
        submtDilog.setSimpleDialog(0, "删除", "确定删除该服务吗？", "确定", "取消");
        submtDilog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {
            @Override public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The loading dialog is shown here and passed to setNet with the delete result.
                ld.show();
                delService(delTmpInfo);
            }

            @Override public void setSimpleDialogNo(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Background void initData() {
        // The user id from preferences is turned into a string by concatenating it with an empty
        // string before the request.
        services = netHandler.postUserServiceList("" + userSp.userId().get());
        setNet(services, 0, null, rvUserService);
    }

    @Override void getDate(int type) {
        if (type == 0) {
            mAdapter = new UserServiceAdapter(this, services.getResult(), R.layout.item_user_service);
            rvUserService.setNeedLoadingMore(true);
            rvUserService.setAdapter(mAdapter);
            mAdapter.setItemLongClick(this);
            // The service list is not paged; initData reloads the whole list, and type 0 replaces
            // the adapter.
            rvUserService.canNotLoad();
        } else if (type == 1) {
            if (delSelection != -1) {
                mAdapter.delListItem(delSelection);
                ToastUtil.ToastCenter(this, "删除服务成功！");
            }
        }
    }

    @Click(R.id.bt_add_service)
    void addService() {
        Intent it = new Intent(this, AddUserServiceActivity_.class);
        // The same constant is used as the request code, and onActivityResult checks it before
        // reloading.
        startActivityForResult(it, code.ADD_SERVICE_SUCCESS);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed only when the add screen reports success with
        // code.ADD_SERVICE_SUCCESS_BACK.
        if (requestCode == code.ADD_SERVICE_SUCCESS && resultCode == code.ADD_SERVICE_SUCCESS_BACK)
            initData();
    }

    /**
     * Keeps both the item, for its service id, and its row position, for removing it from the
     * adapter after deletion.
     */
    @Override public void onLongClick(UserServiceInfo s, int position) {
        delTmpInfo = s;
        delSelection = position;
        submtDilog.setSimpleShow();
    }

    @Background void delService(UserServiceInfo s) {
        delResult = netHandler.postUserServiceDelete(s.getServiceId());
        setNet(delResult, 1, ld, null);
    }
}
