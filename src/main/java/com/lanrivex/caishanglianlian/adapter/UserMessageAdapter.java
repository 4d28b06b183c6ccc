/*
 * Binds each message item to a recycler row by writing its title, content and creation date into
 * three text views; the head and foot hooks draw nothing.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.MessageListInfo;

import java.util.List;

/**
 * 站内信列表：标题、内容和时间
 */
public class UserMessageAdapter extends RecyclerUniversalAdapter<MessageListInfo> {

    public UserMessageAdapter(Context context, List<MessageListInfo> result, int item_layout) {
        super(context, result, item_layout);
    }

    @Override
    public void setDate(RecycleViewHolder holder, MessageListInfo m, int position) {
        // The values go in as the model returns them; the date is not reformatted here.
        holder.setText(R.id.tv_title, m.getTitle()).setText(R.id.tv_msg, m.getContent()).setText(R.id.tv_time, m.getCreateDate());
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(MessageListInfo list, int position) {
        // Every item returns 0, the same body view value, so rows are never split by type.
        return 0;
    }
}
