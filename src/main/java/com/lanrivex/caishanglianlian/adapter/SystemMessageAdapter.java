/*
 * Binds system message records into recycler rows, filling a title, message and time view from
 * each record, with empty header and footer hooks.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.SystemMessageListInfo;

import java.util.List;

public class SystemMessageAdapter extends RecyclerUniversalAdapter<SystemMessageListInfo> {


    public SystemMessageAdapter(Context context, List<SystemMessageListInfo> result, int item_layout) {
        super(context, result, item_layout);
    }

    @Override
    public void setDate(RecycleViewHolder holder, SystemMessageListInfo s, int position) {
        // Each setText returns the holder, so the three view updates chain in one statement.
        holder.setText(R.id.tv_title,s.getContent()).setText(R.id.tv_msg,s.getContent()).setText(R.id.tv_time,s.getCreateDate());
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(SystemMessageListInfo list, int position) {
        return 0;
    }
}
