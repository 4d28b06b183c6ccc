/*
 * Fills the rows of a list of product comments with the commenter's avatar, name, comment text and
 * time, using the injected image and formatting helpers.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mellalor.myrecycleview.listview.UniversalAdapter;
import com.mellalor.myrecycleview.listview.ViewHolder;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.ProductCommintInfo;
import com.lanrivex.caishanglianlian.utils.IUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class ProductCommentAdapter extends UniversalAdapter<ProductCommintInfo> {
    private IImageUtils iImageUtils;
    private IUtils iUtils;

    public ProductCommentAdapter(Context context, List<ProductCommintInfo> list, int layoutId
            , IImageUtils iImageUtils, IUtils iUtils) {
        super(context, list, layoutId);
        this.iImageUtils = iImageUtils;
        this.iUtils = iUtils;
    }

    @Override
    public void setDate(ViewHolder holder, ProductCommintInfo p, int position) {
        // A null headImg shows the loader's empty-address image, not the recycled row's avatar.
        ImageView ivHead = holder.getView(R.id.iv_head);
        iImageUtils.loadHeaderImage(p.getHeadImg(), ivHead);
        holder.setText(R.id.tv_name, p.getUserName());
        holder.setText(R.id.tv_content, p.getContent());
        // The time is passed to IUtils with the pattern yyyy-MM-dd HH:mm, so it is shown to the
        // minute without seconds.
        holder.setText(R.id.tv_date, iUtils.longTimeChangeToStrTime(p.getTime(), "yyyy-MM-dd HH:mm"));
    }

}
