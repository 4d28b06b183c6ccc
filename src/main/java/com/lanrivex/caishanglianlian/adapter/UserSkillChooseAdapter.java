/*
 * Lists skill groups, each row showing the group name and one line per skill with a check box that
 * mirrors whether the skill is in chooseList. A tap on a line goes to the BtItemClick listener
 * with the group and child index. setViewClick takes those same two indices, toggles that skill in
 * chooseList within the MAX_CHOOSE limit and redraws.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.model.SkillInfo;
import com.lanrivex.caishanglianlian.model.SkillListInfo;
import com.lanrivex.caishanglianlian.utils.ToastUtil;

import java.util.List;

/**
 * 个人技能选择：每组一行标题，组内每个技能一行，点击切换选中，最多选5个。
 * 已选列表按typeId比较，因为它可能是反序列化得到的新对象。
 */
public class UserSkillChooseAdapter extends RecyclerUniversalAdapter<SkillListInfo> {
    private static final int MAX_CHOOSE = 5;
    /**
     * This is the caller's own list, changed in place rather than copied, so the caller sees each
     * toggle; getUserChooseList hands back this same object.
     */
    private List<SkillInfo> chooseList;
    private BtItemClick click;

    public UserSkillChooseAdapter(Context context, List<SkillListInfo> list, int layoutId, List<SkillInfo> chooseList) {
        super(context, list, layoutId);
        this.chooseList = chooseList;
    }

    /**
     * 点击的View
     * @param mPosition 外层下标
     * @param position 内层下标
     */
    public void setViewClick(int mPosition, int position) {
        SkillInfo skill = list.get(mPosition).getSkillList().get(position);
        int index = indexOfChoose(skill);
        // With five chosen, tapping a chosen skill removes it and leaves four, while tapping an
        // unchosen one keeps five and shows the limit toast.
        if (index != -1) {
            chooseList.remove(index);
        } else if (chooseList.size() < MAX_CHOOSE) {
            chooseList.add(skill);
        } else {
            ToastUtil.ToastCenter(context, "最多选择" + MAX_CHOOSE + "项");
        }
        // This runs on every tap, even a rejected add, so every check box is rebuilt from the
        // current list.
        notifyDataSetChanged();
    }

    public List<SkillInfo> getUserChooseList() {
        return chooseList;
    }

    public int getChooseSize() {
        return chooseList.size();
    }

    /**
     * Linear scan that returns the first index with a matching typeId, or -1 when none matches,
     * including on an empty list.
     */
    private int indexOfChoose(SkillInfo skill) {
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getTypeId() == skill.getTypeId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final SkillListInfo s, final int position) {
        holder.setText(R.id.tv_title, s.getmType());
        LinearLayout llItem = holder.getView(R.id.ll_item);
        // 行会被复用到别的组，所以每次都重建子View
        llItem.removeAllViews();
        for (int i = 0; i < s.getSkillList().size(); i++) {
            SkillInfo skill = s.getSkillList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_textview, llItem, false);
            TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
            CheckBox cbCb = (CheckBox) view.findViewById(R.id.cb_cb);
            view.findViewById(R.id.tv_choose).setVisibility(View.GONE);
            tvTv.setText(skill.getType());
            // The check box only displays state; taps land on rl_rl, so each change goes through
            // the listener and setViewClick.
            cbCb.setClickable(false);
            cbCb.setChecked(indexOfChoose(skill) != -1);
            // A final copy is needed because the anonymous listener cannot capture the changing
            // loop variable i.
            final int childPosition = i;
            view.findViewById(R.id.rl_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.setBtItemClick(s, position, childPosition);
                    }
                }
            });
            llItem.addView(view);
        }
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(SkillListInfo s, int position) {
        return 0;
    }

    public void setOnBtItemClickLinstener(BtItemClick click) {
        this.click = click;
    }

    public interface BtItemClick {
        void setBtItemClick(SkillListInfo s, int groupPosition, int childPosition);
    }
}
