/*
 * Shows talent types as a grid of buttons where the item flagged as chosen is drawn filled in blue
 * with white text. setViewClick moves the single choice and redraws the grid; taps are reported to
 * a BtItemClick listener with the item and its position.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.TanlentTypiInfo;

import java.util.List;

public class GridViewAdapter extends RecyclerUniversalAdapter<TanlentTypiInfo> {

    private BtItemClick click;

    public GridViewAdapter(Context context, List<TanlentTypiInfo> list,
                           int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Clears every item's flag and then sets the one at position, so at most one item is chosen.
     * An empty or null list is left untouched, and position must be a valid index into the list.
     */
    public void setViewClick(int position) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChoose(false);
            }
            // Redraws the whole grid, since the previously chosen button also has to change back
            // to the outlined style.
            list.get(position).setChoose(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setDate(RecycleViewHolder holder, final TanlentTypiInfo s, final int position) {
        final Button btItem = holder.getView(R.id.bt_item);

        btItem.setText(s.getName());
        // Both branches set the text colour and the background, so a recycled button never keeps
        // the other state's look.
        if (s.isChoose()) {
            btItem.setTextColor(context.getResources().getColor(R.color.white));
            btItem.setBackground(context.getResources().getDrawable(R.drawable.blue_full_dadius_20));
        } else {
            btItem.setTextColor(context.getResources().getColor(R.color.blue_417));
            btItem.setBackground(context.getResources().getDrawable(R.drawable.blue_line_white_bg_dadius_20));
        }
        btItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    // Passes the position bound with this row; the adapter does not change the
                    // selection itself, so the host must call setViewClick if it should.
                    click.setBtItemClick(s, position);
                }
            }
        });
    }

    @Override
    public int setBoadyView(TanlentTypiInfo list, int position) {
        return 0;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    public void setOnBtItemClickLinstener(BtItemClick click) {
        this.click = click;
    }

    public interface BtItemClick {
        void setBtItemClick(TanlentTypiInfo info, int pos);
    }

}
