/*
 * Loads the third-level positions under the id extra, lets the user mark one and returns its name
 * under "str" and its id under "id" with result code USER_SKILL_CHOOSE. PositionAndTradeActivity
 * opens this screen and forwards that result to its own caller.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.PositionThirdAdapter;
import com.lanrivex.caishanglianlian.net.model.PositionAndTradeInfo;
import com.lanrivex.caishanglianlian.net.result.PositionAndTradeResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_position_and_trade)
public class PositionThirdActivity extends BaseActivity implements
        PositionThirdAdapter.BtItemClick {
    @Extra
    String id;
    @Extra
    String nameId;
    private PositionAndTradeResult mResult;
    @ViewById
    MyRecycleView mvMv;
    private LoadingDialog ld;
    private PositionThirdAdapter mAdaper;
    @ViewById
    Button btChooseFinish;
    private String chooseName;
    private String chooseId;

    @Override
    void afterViews() {
        setTitle("当前职位");
        ld = new LoadingDialog(this);
        // The finish button is always shown here, since every choice must be confirmed with it.
        btChooseFinish.setVisibility(View.VISIBLE);
        ld.show();
        setPositionThird();
    }

    @Background
    void setPositionThird() {
        // The id is the typeId of the item tapped on the previous screen.
        mResult = netHandler.postPositionThird(id);
        setNet(mResult, 0, ld, mvMv);
    }

    @Override
    void getDate(int type) {
        if (type == 0) {
            mAdaper = new PositionThirdAdapter(this, mResult.getResult(),
                    R.layout.item_textview);
            mvMv.setAdapter(mAdaper);
            mvMv.canNotLoad();
            mAdaper.setOnBtItemClickLinstener(this);
            // A non-empty nameId marks the earlier choice as selected.
            if (!utils.isNull(nameId))
                mAdaper.setHasChoosePos(nameId);
        }
    }

    @Override
    public void setBtItemClick(PositionAndTradeInfo item, int position) {
        // Each tap replaces the stored choice, and the adapter moves the mark to the tapped row.
        chooseId = item.getTypeId();
        chooseName = item.getName();
        mAdaper.setViewClick(position);
    }

    @Click(R.id.bt_choose_finish)
    void btChooseFinish() {
        // Returns nothing until an item has been marked.
        if (utils.isNull(chooseName) || utils.isNull(chooseId)) {
            ToastUtil.ToastCenter(PositionThirdActivity.this, "请选择之后再提交");
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("str", chooseName);
            mIntent.putExtra("id", chooseId);
            setResult(code.USER_SKILL_CHOOSE, mIntent);
            finish();
        }
    }
}
