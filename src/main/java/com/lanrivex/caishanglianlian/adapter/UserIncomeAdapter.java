/*
 * Binds income records into recycler rows that reuse the appointment row's view ids. Each row
 * shows a description, a formatted time and an amount whose suffix or prefix depends on the type
 * fixed at construction.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.InComeListInfo;
import com.lanrivex.caishanglianlian.utils.IUtils;

import java.util.List;

public class UserIncomeAdapter extends RecyclerUniversalAdapter<InComeListInfo> {
    private final int type;
    private final IUtils utils;

    public UserIncomeAdapter(Context context, List<InComeListInfo> result, int item_layout, int type, IUtils utils) {
        super(context, result, item_layout);
        this.type = type;
        this.utils = utils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, InComeListInfo inComeListInfo, int position) {
        holder.setText(R.id.tv_appoitmnet_name, inComeListInfo.getDescribe());
        // getTime is turned into text through IUtils using the "yyyy-MM-dd HH:mm:ss" pattern.
        holder.setText(R.id.tv_appoitmnet_date, utils.longTimeChangeToStrTime(inComeListInfo.getTime(),"yyyy-MM-dd HH:mm:ss"));
        // Type 0 puts "才值" after the amount, so money 5 gives "5cai值"-style text "5才值"; any other
        // type puts "￥" before it, giving "￥5".
        if(type==0){
            holder.setText(R.id.tv_appoitmnet_stauts, inComeListInfo.getMoney()+"才值");

        }else{
            holder.setText(R.id.tv_appoitmnet_stauts, "￥"+inComeListInfo.getMoney());

        }
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(InComeListInfo list, int position) {
        return 0;
    }
}
