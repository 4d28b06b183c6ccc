/*
 * Binds recommended service products as rows with the headline, a yuan-sign price and a thumbnail.
 * A tap opens the product detail screen, with the headline, a detail page URL and the product
 * itself as extras.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.RecomendDetailActivity_;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import java.util.List;

public class RecommendServiceAdapter extends RecyclerUniversalAdapter<MobileProduceInfo> {

    private IImageUtils iImageUtils;
    private final int productType;

    public RecommendServiceAdapter(Context context, List<MobileProduceInfo> fuwuList, int itemLayoutId, IImageUtils iImageUtils, int productType) {
        super(context, fuwuList, itemLayoutId);
        this.iImageUtils = iImageUtils;
        this.productType = productType;
    }

    @Override
    public void setDate(RecycleViewHolder holder, final MobileProduceInfo m, int position) {
        holder.setText(R.id.tv_msg, m.getHeadline());
        // With yh empty or null, price 99 shows as "￥99". Otherwise yh is appended in parentheses,
        // giving "￥99(x)".
        if (TextUtils.isEmpty(m.getYh())) {
            holder.setText(R.id.tv_monery, "￥" + m.getPrice() );
        } else {
            holder.setText(R.id.tv_monery,  "￥" + m.getPrice()+"("+m.getYh()+")");
        }

        ImageView ivIv = holder.getView(R.id.iv_iv);

        // Loading is handed to the injected IImageUtils with the product's spic address.
        iImageUtils.loadImage(m.getSpic(),ivIv);
        View view = holder.getView(R.id.lt_item_recommond_service);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(context, RecomendDetailActivity_.class);
                // Sends productType 2, the headline as the title, and a URL built from
                // UrlConstant.URL and the product id. The product model goes along as the product
                // extra.
                it.putExtra("productType", 2);
                it.putExtra("title",m.getHeadline());
                it.putExtra("url", UrlConstant.URL+"h5/serviceDetails.html?productId="+m.getProductId());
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

    @Override
    public int setBoadyView(MobileProduceInfo list, int position) {
        return 0;
    }
}
