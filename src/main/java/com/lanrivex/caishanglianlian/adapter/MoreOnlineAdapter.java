/*
 * Lists mobile live sessions with title, summary, image, status label, a date or duration, and
 * price, and forwards row taps to a listener when one is set. The status value picks both the
 * label and which of two status views is shown.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.MobileLiveInfo;
import com.lanrivex.caishanglianlian.utils.TimeUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class MoreOnlineAdapter extends RecyclerUniversalAdapter<MobileLiveInfo> {

    /**
     * Indexed by status minus one, so status must be 1, 2 or 3: 1 gives "即将直播", 2 gives "正在直播" and
     * 3 gives "已结束".
     */
    private String[] types = {"即将直播", "正在直播", "已结束"};

    private OnItemTalentClickLinstener onClick;
    private final IImageUtils imageUtils;


    public MoreOnlineAdapter(Context context, List<MobileLiveInfo> result, int item_layout, IImageUtils imageUtils) {
        super(context, result, item_layout);
        this.imageUtils = imageUtils;
    }

    @Override
    public int setBoadyView(MobileLiveInfo list, int position) {
        return 0;
    }

    @Override
    public void setHeadDate(View v, int position) {


    }

    @Override
    public void setFootDate(View v, int position) {


    }

    @Override
    public void setDate(RecycleViewHolder holder, final MobileLiveInfo m, int position) {
        holder.setText(R.id.tv_item_more_online_title, m.getHeadline());
        holder.setText(R.id.tv_item_more_online_desc, m.getZhaiyao());
        // 直播状态
        TextView stautsBegin = holder.getView(R.id.tv_item_more_online_stauts_begin);
        TextView stautsEnd = holder.getView(R.id.tv_item_more_online_stauts_end);
        ImageView img = holder.getView(R.id.iv_item_more_online);
        imageUtils.loadImage(m.getSpic(), img);
        // Ended sessions (status 3) show their duration and use the end-style label; any other
        // status shows the formatted start time and the begin-style label.
        if (m.getStatus() == 3) {// 已结束
            holder.setText(R.id.tv_item_more_online_date, "时长:" + m.getTimes());
            stautsBegin.setVisibility(View.GONE);
            stautsEnd.setVisibility(View.VISIBLE);
            // Status 3 gives index 2, which is "已结束".
            stautsEnd.setText(types[m.getStatus() - 1]);
        } else {
            stautsEnd.setVisibility(View.GONE);
            // Each branch hides one label view and shows the other, so recycled rows do not show
            // both.
            holder.setText(R.id.tv_item_more_online_date, TimeUtil.fomatDate(m.getStartTime()));
            stautsBegin.setVisibility(View.VISIBLE);
            stautsBegin.setText(types[m.getStatus() - 1]);
        }
        // 价格
        if (TextUtils.isEmpty(m.getYh())) {
            holder.setText(R.id.tv_item_more_online_price, m.getPrice() + "元");
        } else {
            holder.setText(R.id.tv_item_more_online_price, m.getPrice() + "元" + "•" + m.getYh());
        }
        RelativeLayout rt = holder.getView(R.id.lt_item_online);
        // Rebound on every bind so that a recycled row reports the session it now shows.
        rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.setOnTalenClick(m);
                }
            }
        });
    }

    public void setOnItemTalentClickLinstener(OnItemTalentClickLinstener onClick) {
        this.onClick = onClick;
    }

    public interface OnItemTalentClickLinstener {
        void setOnTalenClick(MobileLiveInfo info);
    }


}
