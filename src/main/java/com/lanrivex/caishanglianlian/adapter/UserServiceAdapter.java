/*
 * Binds service records into recycler rows that show the headline with a label picked by getType
 * and an HTML-colored price per unit. A long press on the row is forwarded, with the record and
 * its bind position, to an optional onItemLongClickListener.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.UserServiceInfo;

import java.util.List;

public class UserServiceAdapter extends RecyclerUniversalAdapter<UserServiceInfo> {
    private onItemLongClickListener longListener;
   /**
    * Indexed by getType() minus one, so the type must be 1, 2 or 3.
    */
   String[] stauts={"线上","线下","线上+线下"};
    public UserServiceAdapter(Context context, List<UserServiceInfo> result, int item_layout) {
        super(context, result, item_layout);
    }

    @Override
    public void setDate(RecycleViewHolder holder, final UserServiceInfo s, final int position) {

        // For example, headline "A" with type 3 renders "A(线上+线下)", while type 0 or 4 throws
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.tv_item_service_name,s.getHeadline()+"("+stauts[s.getType()-1]+")");

        // The amount is wrapped in a font tag so that Html.fromHtml colors the "￥" price, followed
        // by "/" and getDw.
        String price="<font color='#ff9425''>￥"+s.getPrice()+"</font>/"+s.getDw();
        TextView tvPrice = holder.getView(R.id.tv_item_service_prcie);
        tvPrice.setText(Html.fromHtml(price));
        LinearLayout lt = holder.getView(R.id.lt_user_service);
        lt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longListener != null) {
                    longListener.onLongClick(s,position);
                }
                // Returning false tells Android that this handler did not consume the long press.
                return false;
            }
        });

    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    public void setItemLongClick(onItemLongClickListener longListener) {
        this.longListener = longListener;

    }


    @Override
    public int setBoadyView(UserServiceInfo list, int position) {
        return 0;
    }
    public interface  onItemLongClickListener{
        public void onLongClick(UserServiceInfo info,int position);
    }
}
