/*
 * Skill picker: the previously chosen skills arrive as a string extra, are decoded by ListSheft,
 * and are shown against the skill list that SkillEntity provides locally. Item clicks go to
 * setBtItemClick, which updates the adapter's selection and the counter on the finish button.
 * Finishing requires at least one choice, encodes the adapter's chosen list back to a string and
 * returns it under "chooseList" with result code code.USER_SKILL_CHOOSE.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.mellalor.myrecycleview.listview.ToastUtil;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserSkillChooseAdapter;
import com.lanrivex.caishanglianlian.entity.SkillEntity;
import com.lanrivex.caishanglianlian.model.SkillInfo;
import com.lanrivex.caishanglianlian.model.SkillListInfo;
import com.lanrivex.caishanglianlian.net.result.UserSkillResult;
import com.lanrivex.caishanglianlian.utils.ListSheft;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：个人技能选择
 */
@EActivity(R.layout.activity_user_skill_choose)
public class UserSkillChooseActivity extends BaseActivity implements UserSkillChooseAdapter.BtItemClick {

    @ViewById MyRecycleView mvMv;
    @ViewById Button btChooseFinish;
    /**
     * Encoded list of previously chosen skills, decoded by initChooseList and encoded again in the
     * same format on finish.
     */
    @Extra String chooseList;
    @Bean ListSheft ls;

    private UserSkillResult uResult;
    private SkillEntity mSkillInfo;
    private List<SkillListInfo> mSkillList;
    private List<SkillInfo> hasChooseList;
    private UserSkillChooseAdapter gAdapter;

    @Override void afterViews() {
        setTitle("个人技能");
        // Loading is turned off because the skill list comes from SkillEntity and not from a paged
        // request.
        mvMv.canNotLoad();
        initChooseList();
        mSkillInfo = new SkillEntity();
        mSkillList = mSkillInfo.getSkillList();
        addAdapter();
    }

    /**
     * A chooseList that utils.isNull reports as null or empty gives an empty starting selection
     * instead of a decode attempt.
     */
    private void initChooseList() {
        if (!utils.isNull(chooseList))
            hasChooseList = (List<SkillInfo>) ls.String2SceneList(chooseList);
        else
            hasChooseList = new ArrayList<>();
    }

    @Background void getSkill() {
        uResult = netHandler.postUserSkill();
        setNet(uResult, 0, null, mvMv);
    }

    @Override void getDate(int type) {

    }

    private void addAdapter() {
        // The counter starts at the size of the preselected list, shown against a maximum of 5,
        // for example "完成选择(2/5)".
        btChooseFinish.setText("完成选择(" + hasChooseList.size() + "/5)");
        gAdapter = new UserSkillChooseAdapter(this, mSkillList, R.layout.item_user_skill_choose, hasChooseList);
        mvMv.setAdapter(gAdapter);
        gAdapter.setOnBtItemClickLinstener(this);
    }

    /**
     * The adapter's chosen list, not hasChooseList, is what gets checked and returned, so changes
     * made on this screen are included.
     */
    @Click void btChooseFinish() {
        if (gAdapter.getUserChooseList().size() < 1)
            ToastUtil.ToastCenter(this, "请选择之后再提交");
        else {
            Intent mIntent = new Intent();
            mIntent.putExtra("chooseList", ls.SceneList2String(gAdapter.getUserChooseList()));
            setResult(code.USER_SKILL_CHOOSE, mIntent);
            finish();
        }
    }

    /**
     * Both positions go to the adapter unchanged, then the label is refreshed from the adapter's
     * count so it follows each toggle.
     */
    @Override public void setBtItemClick(SkillListInfo s, int mPosition, int position) {
        gAdapter.setViewClick(mPosition, position);
        btChooseFinish.setText("完成选择(" + gAdapter.getChooseSize() + "/5)");
    }
}
