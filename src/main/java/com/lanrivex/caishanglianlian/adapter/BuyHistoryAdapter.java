/*
 * Fills each purchase-history row with the order's headline, creation date and charge; the header
 * and footer hooks are left empty.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.OrderListInfo;

import java.util.List;

public class BuyHistoryAdapter extends RecyclerUniversalAdapter<OrderListInfo> {

    public BuyHistoryAdapter(Context context, List<OrderListInfo> result, int item_layout) {
        super(context, result, item_layout);

    }

    @Override
    public int setBoadyView(OrderListInfo list, int position) {
        // Returns 0 for every row, whatever the item.
        return 0;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public void setDate(RecycleViewHolder holder, OrderListInfo o, int position) {
        holder.setText(R.id.tv_appoitmnet_name, o.getHeadline());
        holder.setText(R.id.tv_appoitmnet_date, o.getCreateDate());
        // The charge is prefixed with "￥", so a charge of 30 shows as "￥30".
        holder.setText(R.id.tv_appoitmnet_stauts, "￥" + o.getCharge());
    }

}
