/*
 * Binds a flat list of options, each showing a name and a checkbox that mirrors its choose flag,
 * and keeps the index of the current choice. Row taps go to a BtItemClick listener. The choice
 * only moves when the caller then calls setViewClick or setHasChoosePos, which update the flags
 * and rebind the whole list.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.PositionAndTradeInfo;

import java.util.List;

public class PositionThirdAdapter extends RecyclerUniversalAdapter<PositionAndTradeInfo> {
    private BtItemClick click;
    /**
     * Index of the chosen item; -1 until one is set.
     */
    private int position=-1;

    public PositionThirdAdapter(Context context, List<PositionAndTradeInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * 实现选中功能
     */
    public void setHasChoosePos(String secondId) {
        if (list!=null){
            for (int i = 0; i <list.size() ; i++) {
                // Each item whose typeId equals secondId is marked chosen, and position keeps the
                // last such index. A null list does nothing and skips the rebind.
                if (list.get(i).getTypeId().equals(secondId)){
                    position=i;
                    list.get(position).setChoose(true);
                }
            }
            notifyDataSetChanged();
        }
    }
    public void setViewClick(int position) {
        // Unmarks the earlier choice before marking the new one. The new position must be a valid
        // index into the list.
        if (this.position!=-1){
            list.get(this.position).setChoose(false);
        }
        this.position=position;
        list.get(this.position).setChoose(true);
        notifyDataSetChanged();
    }

    @Override
    public void setDate(RecycleViewHolder holder, final PositionAndTradeInfo p, final int position) {
        holder.setText(R.id.tv_tv, p.getName());
        CheckBox cb = holder.getView(R.id.cb_cb);
        RelativeLayout llItem = holder.getView(R.id.rl_rl);
        // Both branches set the checkbox so a recycled row never keeps another item's check state.
        if (p.isChoose()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Passes the position captured when this row was bound, together with the item
                    // itself.
                    click.setBtItemClick(p, position);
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
    public int setBoadyView(PositionAndTradeInfo list, int position) {
        return 0;
    }

    public void setOnBtItemClickLinstener(BtItemClick click) {
        this.click = click;
    }

    public interface BtItemClick {
        void setBtItemClick(PositionAndTradeInfo p, int childPosition);
    }
}
