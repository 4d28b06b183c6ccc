/*
 * Binds question rows with the asker's name, the question text, the time and a follow-up count.
 * Each row also has an icon showing whether the same question has already been asked. Tapping the
 * follow-up area of a row not yet asked reports its position to an OnSameQustionListener.
 * refreshItem then updates that row's model, so the icon switches and further taps are ignored.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.QuestionListInfo;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class QuestionAdapter extends RecyclerUniversalAdapter<QuestionListInfo> {

    private final IImageUtils imageUtils;
    private final IUtils utils;
    /**
     * Null until set, in which case taps do nothing.
     */
    private OnSameQustionListener listener;

    public QuestionAdapter(Context context, List<QuestionListInfo> result, int item_layout, IImageUtils imageUtils, IUtils utils) {
        super(context, result, item_layout);
        this.imageUtils = imageUtils;
        this.utils = utils;
    }

    /**
     * Sets isAsked to 1, adds one to questionNum and rebinds only that row. postion must be a
     * valid index.
     */
    public void refreshItem(int postion){
        // For example, questionNum 4 becomes 5, and isAsked becomes 1, which switches the icon and
        // stops the tap from firing.
        list.get(postion).setIsAsked(1);
        list.get(postion).setQuestionNum(list.get(postion).getQuestionNum()+1);
        // Only this row is rebound, which redraws its count and icon.
        notifyItemChanged(postion);
    }

    /**
     * Returns the list element itself, so changes made to it show on the row's next bind.
     */
    public QuestionListInfo getItem(int postion){
        return list.get(postion);
    }

    @Override
    public void setDate(RecycleViewHolder holder, final QuestionListInfo qInfo, final int position) {
        holder.setText(R.id.tv_item_question_title, qInfo.getUserName());
        holder.setText(R.id.tv_item_question_contant, qInfo.getQuestion());
        holder.setText(R.id.tv_item_question_date, utils.longTimeChangeToStrTime(qInfo.getTime(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_item_question_reask_num, qInfo.getQuestionNum() + "");
        ImageView iv = holder.getView(R.id.iv_ask_question_head);
        imageUtils.loadHeaderImage(qInfo.getHeadImg(),iv);
        LinearLayout ltReask = holder.getView(R.id.lt_item_question_reask);
        ImageView replyImg = holder.getView(R.id.iv_item_question_reask_img);

        // isAsked 0 shows icon_reply; any other value shows icon_reply_blue.
        if (qInfo.getIsAsked() == 0) {
            replyImg.setImageResource(R.drawable.icon_reply);
        } else {
            replyImg.setImageResource(R.drawable.icon_reply_blue);
        }

        ltReask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at tap time, so once refreshItem sets isAsked to 1 a tap is
                // ignored even before the row rebinds.
                if (qInfo.getIsAsked() == 0) {
                    if (listener != null) {
                        // The bind-time position is the index that refreshItem and getItem expect.
                        listener.onSameQustion(position);
                    }
                }
            }
        });

    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(QuestionListInfo list, int position) {
        return 0;
    }

    public void setOnSameQustionListener(OnSameQustionListener listener) {
        this.listener = listener;
    }

    public interface OnSameQustionListener {
        void onSameQustion(int postion);
    }
}
