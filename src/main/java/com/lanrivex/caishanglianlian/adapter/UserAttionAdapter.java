/*
 * Binds followed-person records into recycler rows with a name, the getZuoyouming text, follow and
 * fan counts and a head image. The unconcern button in each row reports the record and its bind
 * position to an optional CancelListener. The adapter itself does not remove the item or change
 * the list.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.AttentionListInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class UserAttionAdapter extends RecyclerUniversalAdapter<AttentionListInfo> {

    private final IImageUtils imageUtils;
    private CancelListener listener;

    public UserAttionAdapter(Context context, List<AttentionListInfo> result, int item_layout, IImageUtils imageUtils) {
        super(context, result, item_layout);
        this.imageUtils = imageUtils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final AttentionListInfo aInfo, final int position) {
        holder.setText(R.id.tv_user_attention_name,aInfo.getPersonName());
        holder.setText(R.id.tv_user_attention_org,aInfo.getZuoyouming());
        // Same "关注:x•粉丝:y" format as TalentMoreAdapter; for example, 0 and 7 give "关注:0•粉丝:7".
        holder.setText(R.id.tv_user_attention_concern,"关注:"+aInfo.getGzno()+"•粉丝:"+aInfo.getFsno());
        ImageView img = holder.getView(R.id.iv_user_attention_head);
        imageUtils.loadImage( aInfo.getPersonPic(),img);
        TextView unconcern = holder.getView(R.id.bt_user_attention_unconcern);
        // The record and position are both captured at bind time; if the list shifts without a
        // rebind, the reported position can differ from the record's current index.
        unconcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                 listener.cancel(aInfo,position);
                }
            }
        });
    }

    /**
     * Can be called before or after rows are bound, since the listener is read only when the
     * button is tapped.
     */
    public void setCancleListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(AttentionListInfo list, int position) {
        return 0;
    }
    /**
     * Callback for the unconcern button, receiving the record and the position it was bound at.
     */
    public interface CancelListener{
       void cancel(AttentionListInfo info,int position);
    }
}
