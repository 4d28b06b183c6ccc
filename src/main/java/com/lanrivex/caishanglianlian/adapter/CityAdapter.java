/*
 * Lists cities by name and hands the tapped CityInfo to a listener registered through
 * setOnItemListener; taps are dropped while no listener is set.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.CityInfo;

import java.util.List;

public class CityAdapter extends RecyclerUniversalAdapter<CityInfo> {

    /**
     * Fixed at construction; both of its branches in the click handler call ltClick the same way.
     */
    private final int type;

    public CityAdapter(Context context, List<CityInfo> result, int item_layout, int type) {
        super(context, result, item_layout);
        this.type = type;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final CityInfo cityInfo, int position) {
        holder.setText(R.id.tv_item_city_name, cityInfo.getName());

        RelativeLayout view = holder.getView(R.id.lt_item_city_name);
        // A new click listener is set on every bind, so a recycled row always reports the city it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    if (listener != null) {
                        listener.ltClick(cityInfo);
                    }
                } else {
                    if (listener != null) {
                        listener.ltClick(cityInfo);
                    }
                }

            }
        });
    }

    @Override
    public int setBoadyView(CityInfo list, int position) {
        return 0;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    private onItemLisenter listener;

    public void setOnItemListener(onItemLisenter listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to receive the CityInfo of the tapped row.
     */
    public interface onItemLisenter {
        void ltClick(CityInfo cityInfo);
    }


}
