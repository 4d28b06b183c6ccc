/*
 * Shows collected products as rows with a title and an image, hiding the date field that the
 * shared row layout also contains. Taps and long presses both go to the listener's click method,
 * and only when a listener is set.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.LiveAndProductCollectListInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class CollectProductAdapter extends RecyclerUniversalAdapter<LiveAndProductCollectListInfo> {
    private OnItemCollectHistoryProductClickLinstener onClick;
    private final IImageUtils imageUtils;

    public CollectProductAdapter(Context context, List<LiveAndProductCollectListInfo> list, int layoutId, IImageUtils imageUtils) {
        super(context, list, layoutId);
        this.imageUtils = imageUtils;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final LiveAndProductCollectListInfo lInfo, int position) {
        holder.setText(R.id.tv_item_more_collect_title, lInfo.getProductTitle());
        // The layout is shared with other collection lists; products have no date, so the field is
        // hidden on every bind rather than left with old text.
        holder.getView(R.id.tv_item_more_collect_date).setVisibility(View.GONE);
        LinearLayout llItem = holder.getView(R.id.lt_item_collect);
        final ImageView img = holder.getView(R.id.iv_item_more_collect);
        imageUtils.loadImage(lInfo.getProductImg(), img);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.setOnCollectHistoryProductClick(lInfo);
                }
            }
        });
        // A long press calls the same click callback as a tap; setOnCollectHistoryProductLongClick
        // is not called from this adapter.
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onClick != null) {
                    onClick.setOnCollectHistoryProductClick(lInfo);
                }
                // Consuming the long press stops a normal click from firing after it.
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
    public int setBoadyView(LiveAndProductCollectListInfo list, int position) {

        return 0;
    }

    public void setOnItemCollectHistoryProductClickLinstener(OnItemCollectHistoryProductClickLinstener onClick) {
        this.onClick = onClick;
    }

    /**
     * The host implements both methods, but rows here call only setOnCollectHistoryProductClick.
     */
    public interface OnItemCollectHistoryProductClickLinstener {
        void setOnCollectHistoryProductClick(LiveAndProductCollectListInfo info);

        void setOnCollectHistoryProductLongClick(LiveAndProductCollectListInfo info);
    }
}
