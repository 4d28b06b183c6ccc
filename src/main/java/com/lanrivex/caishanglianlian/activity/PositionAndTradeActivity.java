/*
 * Lists either industries or second-level positions, chosen by the type extra, and returns the
 * user's choice to the caller with result code USERINFO_CHANGE. In industry mode, a tap marks an
 * item and the finish button returns its name under "str" and its id under "id". In position mode,
 * a tap opens PositionThirdActivity for a result, and when that screen answers with
 * USER_SKILL_CHOOSE its data is passed straight back to this screen's caller.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.PositionAndTradeAdapter;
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
public class PositionAndTradeActivity extends BaseActivity implements
        PositionAndTradeAdapter.BtItemClick {
    private PositionAndTradeResult mResult;
    @ViewById
    MyRecycleView mvMv;
    private LoadingDialog ld;
    @Extra
    String title;
    // position 为意向职位,industry 为行业
    @Extra
    String type;

    @Extra
    String nameId;
    @Extra
    String name;
    private PositionAndTradeAdapter mAdapter;
    @ViewById
    Button btChooseFinish;
    private String chooseId;
    private String chooseName;

    @Override
    void afterViews() {
        setTitle(title);
        ld = new LoadingDialog(this);
        ld.show();
        getPositionAndTrade();
        // The finish button is shown only in industry mode; in position mode the choice is made on
        // the next screen.
        if (type.equals("industry")) {
            btChooseFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void getDate(int type) {
        if (type == 0) {
            // this.type is needed because the parameter hides the field; the adapter gets 0 for
            // industry and 1 for position mode.
            mAdapter = new PositionAndTradeAdapter(this,
                    mResult.getResult(), R.layout.item_user_skill_choose, this.type.equals("industry") ? 0 : 1);
            mAdapter.setOnBtItemClickLinstener(this);
            mvMv.canNotLoad();
            mvMv.setAdapter(mAdapter);
            // A non-empty nameId marks the earlier choice as selected.
            if (!utils.isNull(nameId))
                mAdapter.setHasChoosePos(nameId, name);
        }
    }

    @Background
    void getPositionAndTrade() {
        // The type extra also decides which list is fetched.
        if (type.equals("industry"))
            mResult = netHandler.postTrade();
        else mResult = netHandler.postPositionSecond();
        setNet(mResult, 0, ld, mvMv);
    }

    @Override
    public void setBtItemClick(PositionAndTradeInfo item, int pos, int position) {

        // Opens the third level for the tapped item's typeId and passes on nameId so the earlier
        // choice can be marked there.
        if (type.equals("position"))
            PositionThirdActivity_.intent(PositionAndTradeActivity.this)
                    .id(item.getTypeId()).nameId(nameId)
                    .startForResult(code.USER_SKILL_CHOOSE);

        else {
            mAdapter.setViewClick(pos, position);
            chooseId = item.getTypeId();
            chooseName = item.getName();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code; PositionThirdActivity returns
        // USER_SKILL_CHOOSE together with "str" and "id", which are forwarded unchanged.
        if (resultCode == code.USER_SKILL_CHOOSE) {
            setResult(code.USERINFO_CHANGE, data);
            finish();
        }
    }

    @Click
    void btChooseFinish() {
        // Both the name and the id of a marked item are needed before anything is returned.
        if (utils.isNull(chooseName) || utils.isNull(chooseId)) {
            ToastUtil.ToastCenter(PositionAndTradeActivity.this, "请选择之后再提交");
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("str", chooseName);
            mIntent.putExtra("id", chooseId);
            setResult(code.USERINFO_CHANGE, mIntent);
            finish();
        }
    }
}
