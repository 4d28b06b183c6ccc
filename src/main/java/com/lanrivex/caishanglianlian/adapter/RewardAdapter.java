/*
 * Binds a ranked list of payers with the name, the time to the second, an optional member badge
 * and an avatar. The first three positions also get a medal.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.PayListInfo;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class RewardAdapter extends RecyclerUniversalAdapter<PayListInfo> {
    private final IImageUtils imageUtils;
    private final IUtils utils;

    public RewardAdapter(Context context, List<PayListInfo> result, int item_layout, IImageUtils imageUtils, IUtils utils) {
        super(context, result, item_layout);
        this.imageUtils = imageUtils;
        this.utils = utils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, PayListInfo pInfo, int position) {
        holder.setText(R.id.tv_item_reward_username, pInfo.getUserName());
        // The pattern includes seconds, for example 2 15:04:05 style output after the date, unlike
        // the minute-level pattern used for comments and questions.
        holder.setText(R.id.tv_item_reward_date, utils.longTimeChangeToStrTime(pInfo.getTime(), "yyyy-MM-dd HH:mm:ss"));
        TextView tvVip = holder.getView(R.id.tv_item_reward_vip);
        // A null member hides the badge, while any non-null value, even an empty string, keeps it
        // visible. Visibility is set on both branches so a recycled row never shows another
        // entry's badge.
        if (pInfo.getMember()!=null){
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText(pInfo.getMember());
        }else{
            tvVip.setVisibility(View.GONE);
        }
        ImageView iv = holder.getView(R.id.iv_item_reward_username_img);
        imageUtils.loadHeaderImage(pInfo.getHeadImg(),iv);
        ImageView ivMedal = holder.getView(R.id.iv_item_reward_img);
        // Positions 0, 1 and 2 get gold, silver and bronze medals, and from position 3 on the
        // medal is hidden. The order of the list therefore decides the ranking shown.
        if (position == 0) {
            ivMedal.setVisibility(View.VISIBLE);
            ivMedal.setImageResource(R.drawable.icon_medal_gold);
        } else if (position == 1) {
            ivMedal.setVisibility(View.VISIBLE);
            ivMedal.setImageResource(R.drawable.icon_medal_silver);
        } else if (position == 2) {
            ivMedal.setVisibility(View.VISIBLE);
            ivMedal.setImageResource(R.drawable.icon_medal_bronze);
        } else {
            ivMedal.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(PayListInfo list, int position) {
        return 0;
    }
}
