/*
 * Shows a three-column grid of options loaded for the type extra and returns the chosen option to
 * the calling page. The adapter calls back into setBtItemClick on each tap, which records the
 * option in chosenType and tells the adapter which position was tapped. Saving is refused until an
 * option is chosen; otherwise the option's name and id are set as the result under USERINFO_CHANGE
 * and the page closes.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.GridViewAdapter;
import com.lanrivex.caishanglianlian.net.model.TanlentTypiInfo;
import com.lanrivex.caishanglianlian.net.result.TanlentTypeResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 本类描述：修改个人信息
 */
@EActivity(R.layout.activity_grid_view)
public class GridViewActivity extends BaseActivity implements GridViewAdapter.BtItemClick {
    @ViewById
    MyRecycleView mvMv;
    @ViewById
    Button btSave;
    private LoadingDialog ld;
    private TanlentTypeResult uResult;
    private GridViewAdapter gAdapter;

    @Extra
    String type;
    @Extra
    String title;

    @Override
    void afterViews() {
        setTitle(title);
        mvMv.canNotLoad();
        ld = new LoadingDialog(this);
        ld.show();
        getDate4Service();
    }

    @Background
    void getDate4Service() {
        // The type extra is sent as the request parameter; the membership page uses the same
        // request with "joincs".
        uResult = netHandler.postUserPosition(type);
        setNet(uResult, 0, ld, mvMv);
    }

    @Override
    void getDate(int type) {
        switch (type) {
            case 0:
                gAdapter = new GridViewAdapter(this, uResult.getResult(), R.layout.item_gridview);
                mvMv.setAdapter(gAdapter);
                // The grid uses three columns, laid out vertically.
                mvMv.setAdapterGridViewVertical(3);
                gAdapter.setOnBtItemClickLinstener(this);
                break;
        }
    }

    //设置修改项
    private TanlentTypiInfo chosenType;

    @Override
    public void setBtItemClick(TanlentTypiInfo chosenType, int position) {
        // Each tap replaces the earlier choice, and the tapped position is passed to the adapter.
        this.chosenType = chosenType;
        gAdapter.setViewClick(position);
    }

    @Click
    void btSave() {
        if (chosenType == null) {
            ToastUtil.ToastCenter(this, "请选择之后再提交");
            return;
        }
        Intent mIntent = new Intent();
        // The caller reads the chosen option from the extras "str" (name) and "id" (type id).
        mIntent.putExtra("str", chosenType.getName());
        mIntent.putExtra("id", chosenType.getTypeId());
        GridViewActivity.this.setResult(code.USERINFO_CHANGE, mIntent);
        //销毁页面
        finish();
    }
}
