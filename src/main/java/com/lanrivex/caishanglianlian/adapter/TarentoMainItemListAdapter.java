/*
 * Feeds user records to a list or grid widget through the BaseAdapter contract, and serves as the
 * inner adapter that TarentoMainListAdapter builds for each category. getView inflates
 * item_layout_talent only when no recycled row is offered. It caches the four child views in a
 * ViewHolder stored as the row's tag, then rebinds text, image and a click handler on every call.
 * Taps reach an optional OnItemTalentClickLinstener with the record at that position.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class TarentoMainItemListAdapter extends BaseAdapter {
    private Context context;
    private List<LoginInfo> list;
    private IImageUtils iImageUtils;
    private OnItemTalentClickLinstener onClick;
    public TarentoMainItemListAdapter(Context context, List<LoginInfo> list, IImageUtils iImageUtils) {
        this.context = context;
        this.iImageUtils = iImageUtils;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so it must be non-null, and changes to it appear after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the widget has no recycled row to reuse; otherwise the
        // holder cached in its tag avoids repeating the findViewById lookups.
        if(convertView==null){
            holder =new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_talent,parent,false);
            holder.ltItemTalent = (LinearLayout) convertView.findViewById(R.id.lt_item_talent);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_talent_head);
            holder.tvOrg = (TextView) convertView.findViewById(R.id.tv_item_talent_org);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_talent_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvOrg.setText(list.get(position).getZuoyouming());
        holder.tvTitle.setText(list.get(position).getNickName());

        iImageUtils.loadImage(list.get(position).getPicPath(),holder.ivHead);
        // Replaced on every bind so the captured position matches the row's current content; the
        // record is looked up again at tap time, so the list must still hold that position then.
        holder.ltItemTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick!=null){
                    onClick.setOnTalenClick(list.get(position));
                }
            }
        });
        return convertView;
    }
    /**
     * Child views of one row, found once at inflation and reused across binds.
     */
    public class ViewHolder{
        LinearLayout ltItemTalent;
        ImageView ivHead;
        TextView tvOrg;
        TextView tvTitle;
    }
    public void setOnItemTalentClickLinstener(OnItemTalentClickLinstener onClick) {
        this.onClick = onClick;
    }
    public interface  OnItemTalentClickLinstener{
        public void setOnTalenClick(LoginInfo loginInfo);
    }
}
