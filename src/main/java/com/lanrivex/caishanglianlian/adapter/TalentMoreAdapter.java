/*
 * Binds user records into rows that use the same view ids as UserAttionAdapter
 * (tv_user_attention_*), showing nickname, getZuoyouming text, follow and fan counts and a head
 * image. The unconcern button from that layout is hidden. A tap on ll_item goes to an optional
 * listener typed with TalentAdapter's callback interface, so one handler object can serve both
 * talent adapters.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class TalentMoreAdapter extends RecyclerUniversalAdapter<LoginInfo> {
    private final IImageUtils imageUtils;
    /**
     * Typed with TalentAdapter's interface, not the nested one below, so callers must pass a
     * TalentAdapter.OnItemTalentClickLinstener.
     */
    private TalentAdapter.OnItemTalentClickLinstener onClick;

    public TalentMoreAdapter(Context context, List<LoginInfo> result, int item_layout, IImageUtils imageUtils) {
        super(context, result, item_layout);
        this.imageUtils = imageUtils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final LoginInfo lInfo, int position) {
        holder.setText(R.id.tv_user_attention_name, lInfo.getNickName());
        holder.setText(R.id.tv_user_attention_org, lInfo.getZuoyouming());
        // For getGzno 3 and getFsno 10 this gives "关注:3•粉丝:10".
        holder.setText(R.id.tv_user_attention_concern, "关注:" + lInfo.getGzno() + "•粉丝:" + lInfo.getFsno());
        LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView bt = holder.getView(R.id.bt_user_attention_unconcern);
        // Hidden again on every bind, so a recycled row never shows the button here.
        bt.setVisibility(View.GONE);
        ImageView img = holder.getView(R.id.iv_user_attention_head);
        imageUtils.loadImage(lInfo.getPicPath(),img);

        // The null check runs at tap time, so the listener may be set after binding or left unset.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick!=null){
                    onClick.setOnTalenClick(lInfo);
                }
            }
        });
    }

    public void setOnItemTalentClickLinstener(TalentAdapter.OnItemTalentClickLinstener onClick) {
        this.onClick = onClick;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(LoginInfo list, int position) {
        return 0;
    }

    public interface  OnItemTalentClickLinstener{
        public void setOnTalenClick(LoginInfo loginInfo);
    }

}
