/*
 * Binds user records into clickable talent rows in a recycler list. Each row shows the nickname,
 * the getZuoyouming text and a head image loaded through the injected IImageUtils. A tap on the
 * row's lt_item_talent container goes to an optional OnItemTalentClickLinstener registered after
 * construction. That field is read at tap time, so a listener registered late still reaches rows
 * already bound.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class TalentAdapter extends RecyclerUniversalAdapter<LoginInfo> {
    /**
     * Image loader supplied by the caller; it must be non-null, because setDate calls it for every
     * row.
     */
    private IImageUtils iImageUtils;
    private OnItemTalentClickLinstener onClick;


    public TalentAdapter(Context context, List<LoginInfo> result, int item_layout,  IImageUtils iImageUtils) {
        super(context, result, item_layout);
        this.iImageUtils = iImageUtils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final LoginInfo loginInfo, int position) {
        holder.setText(R.id.tv_item_talent_title, loginInfo.getNickName());
        holder.setText(R.id.tv_item_talent_org, loginInfo.getZuoyouming());
        ImageView ivIv = holder.getView(R.id.iv_item_talent_head);
        iImageUtils.loadImage(loginInfo.getPicPath(),ivIv);
        View view = holder.getView(R.id.lt_item_talent);
        // A fresh listener is attached on each bind, so a recycled row reports the record it now
        // shows and not the one it was first bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick!=null){
                    onClick.setOnTalenClick(loginInfo);
                }
            }
        });
    }

    public void setOnItemTalentClickLinstener(OnItemTalentClickLinstener onClick) {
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
    /**
     * Callback that receives the full LoginInfo of the tapped row.
     */
    public interface  OnItemTalentClickLinstener{
        public void setOnTalenClick(LoginInfo loginInfo);
    }
}
