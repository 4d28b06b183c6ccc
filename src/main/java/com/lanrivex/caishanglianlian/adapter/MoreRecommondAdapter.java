/*
 * Binds product entries into list rows and opens a detail screen when a row is tapped. Each row
 * shows the headline, the summary, a count with subscriber or buyer wording, a coloured price and
 * a thumbnail. The type given to the constructor picks the count wording. It is also passed on to
 * the detail screen as productType.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.RecomendDetailActivity_;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class MoreRecommondAdapter extends RecyclerUniversalAdapter<MobileProduceInfo> {
    private final IImageUtils imageUtils;
    private final int type;

    public MoreRecommondAdapter(Context context, List<MobileProduceInfo> list, int layoutId, IImageUtils imageUtils, int type) {
        super(context, list, layoutId);
        this.imageUtils = imageUtils;
        this.type = type;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final MobileProduceInfo m, int position) {
        holder.setText(R.id.tv_title, m.getHeadline());
        holder.setText(R.id.tv_sub_title, m.getZhaiyao());
        // Type 1 appends the subscriber wording, so buyno 12 shows as "12人订阅". Every other type,
        // including 0, gets the buyer wording, "12人购买".
        if (type == 1) {
            holder.setText(R.id.tv_read_num, m.getBuyno() + "人订阅");
        } else {
            holder.setText(R.id.tv_read_num, m.getBuyno() + "人购买");
        }
        TextView tvPrice = holder.getView(R.id.tv_price);
        // With an empty or null yh only the price is shown, in blue_219; for example, price 99
        // gives "99元". Otherwise yh goes directly in front of the price with no separator, and the
        // text turns orange_ff6. Both branches set the colour so a recycled row never keeps the
        // previous item's colour.
        if (TextUtils.isEmpty(m.getYh())) {
            tvPrice.setText(m.getPrice() + "元");
            tvPrice.setTextColor(context.getResources().getColor(R.color.blue_219));
        } else {
            tvPrice.setText(m.getYh() + m.getPrice() + "元");
            tvPrice.setTextColor(context.getResources().getColor(R.color.orange_ff6));
        }
        ImageView ivIv = holder.getView(R.id.iv_head);

        imageUtils.loadImage(m.getSpic(),ivIv);
        View lt = holder.getView(R.id.lt_item_more_recommend);
        lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is UrlConstant.URL followed by the serviceDetails page, with this
                // product's id as the query parameter. The headline and the whole product model
                // travel as extras too.
                Intent it = new Intent(context, RecomendDetailActivity_.class);
                it.putExtra("productType", type);
                it.putExtra("title",m.getHeadline());
                it.putExtra("url",UrlConstant.URL+"h5/serviceDetails.html?productId="+m.getProductId());
                it.putExtra("product",m);
                context.startActivity(it);
            }
        });

    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    /**
     * Returns 0 for every item and position.
     */
    @Override
    public int setBoadyView(MobileProduceInfo list, int position) {
        return 0;
    }
}
