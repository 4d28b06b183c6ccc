/*
 * Shows collected self-media items as rows with a title, a view count and an image loaded through
 * the IImageUtils passed in. Both taps and long presses on a row go to the listener's click
 * method; nothing fires until a listener is set.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.CollectHistorInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class CollectHistorySelfMediaAdapter extends RecyclerUniversalAdapter<CollectHistorInfo> {
    private OnItemCollectHistorySelfMediaClickLinstener onClick;
    private final IImageUtils imageUtils;

    public CollectHistorySelfMediaAdapter(Context context, List<CollectHistorInfo> list, int layoutId, IImageUtils imageUtils) {
        super(context, list, layoutId);
        this.imageUtils = imageUtils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final CollectHistorInfo lInfo, int position) {
        holder.setText(R.id.tv_item_more_collect_title, lInfo.getHeadline());
        // The click count is followed by "人看过", so 120 shows as "120人看过".
        holder.setText(R.id.tv_item_more_collect_date, lInfo.getClickNo() + "人看过");
        LinearLayout llItem = holder.getView(R.id.lt_item_collect);
        final ImageView img = holder.getView(R.id.iv_item_more_collect);
        // The image loader is supplied by the caller rather than created here, so every row shares
        // the same loader.
        imageUtils.loadImage(lInfo.getPicPath(), img);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.setOnCollectHistorySlefMediaClick(lInfo);
                }
            }
        });
        // A long press calls the same click callback as a tap; the listener's long-click method is
        // not called from this adapter.
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onClick != null) {
                    onClick.setOnCollectHistorySlefMediaClick(lInfo);// 长按等同于单击事件
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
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
    public int setBoadyView(CollectHistorInfo list, int position) {

        return 0;
    }

    public void setOnItemCollectHistorySelfMediaClickLinstener(OnItemCollectHistorySelfMediaClickLinstener onClick) {
        this.onClick = onClick;
    }

    /**
     * Both methods must be implemented, though rows here call only
     * setOnCollectHistorySlefMediaClick.
     */
    public interface OnItemCollectHistorySelfMediaClickLinstener {
        void setOnCollectHistorySlefMediaClick(CollectHistorInfo info);

        void setOnCollectHistorySlefMediaLongClick(CollectHistorInfo info);
    }
}
