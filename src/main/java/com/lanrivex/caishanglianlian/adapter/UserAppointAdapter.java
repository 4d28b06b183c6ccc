/*
 * Binds appointment records into recycler rows in two modes chosen by type: with type 1 each row
 * names getTouser, otherwise getUsername. The status text and its color come from two parallel
 * three-entry arrays indexed by status minus one. A tap opens MyAppointmentDetailActivity_ with
 * the record and the mode. Mode 1 starts it plainly, and other modes start it for a result under
 * code.MY_APPOINT_UPDATE on the hosting Activity.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.MyAppointmentDetailActivity_;
import com.lanrivex.caishanglianlian.entity.ResultCode;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentInfo;

import java.util.List;

public class UserAppointAdapter extends RecyclerUniversalAdapter<UserAppointmentInfo> {
    private int type;
    /**
     * Indexes 0 to 2 match statuses 1 to 3; the colors array below keeps the same order.
     */
    private String[] stauts = {"未处理", "同意", "拒绝"};
    private Context mContext;
    private int[] colors;
    private ResultCode code;

    public UserAppointAdapter(Context context, List<UserAppointmentInfo> result, int item_layout, int type, ResultCode code) {
        super(context, result, item_layout);
        this.mContext = context;
        this.type = type;
        this.code = code;
        // Resolved once here instead of per row: orange for status 1, blue for 2, gray for 3.
        colors = new int[]{context.getResources().getColor(R.color.orange_f92), context.getResources().getColor(R.color.blue_219), context.getResources().getColor(R.color.gray_92)};
    }

    @Override
    public void setDate(RecycleViewHolder holder, final UserAppointmentInfo o, int position) {
        if (type == 1) {
            holder.setText(R.id.tv_appoitmnet_name, o.getTouser());
        } else {
            holder.setText(R.id.tv_appoitmnet_name, o.getUsername());
        }
        holder.setText(R.id.tv_appoitmnet_date, o.getCreateDate());
        TextView stautsTv = holder.getView(R.id.tv_appoitmnet_stauts);
        // Status must be non-null and between 1 and 3. For example, status 2 gives index 1, text
        // "同意" and the blue color, while 0 or 4 throws ArrayIndexOutOfBoundsException.
        stautsTv.setText(stauts[o.getStatus().intValue()-1]);
        stautsTv.setTextColor(colors[o.getStatus().intValue()-1]);
        RelativeLayout view = holder.getView(R.id.lt_item_appointment);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set only in the constructor in this class, so every row of one adapter
                // takes the same branch.
                if (type == 1) {
                    Intent it= new Intent(mContext,MyAppointmentDetailActivity_.class);
                    it.putExtra("type",1);
                    it.putExtra("appoint",o);
                    mContext.startActivity(it);
                } else {
                    Intent it= new Intent(mContext, MyAppointmentDetailActivity_.class);
                    it.putExtra("type",2);
                    // The cast below requires the adapter's context to be an Activity; any other
                    // Context throws ClassCastException on tap.
                    it.putExtra("appoint",o);
                    ((Activity) mContext).startActivityForResult(it,code.MY_APPOINT_UPDATE);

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
    public int setBoadyView(UserAppointmentInfo list, int position) {
        return 0;
    }
}
