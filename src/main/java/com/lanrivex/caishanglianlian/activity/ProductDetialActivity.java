/*
 * Shows one product passed in as the MobileProduceInfo extra, with a collapsing header titled by
 * its headline and a price line. The pay click copies the product into a VipOrderInfo and opens
 * PayVipActivity_ with it. afterViews runs after the annotated views and extras are bound, so
 * product is already set when initView reads it.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.model.VipOrderInfo;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;

import java.math.BigDecimal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_detial)
public class ProductDetialActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar headToolbar;
    @ViewById(R.id.iv_head_imageview)
    ImageView headIv;
    @ViewById(R.id.tv_product_price)
    TextView tvPrice;
    @ViewById(R.id.ct_ctoor)
    CollapsingToolbarLayout collToolbar;

    @Extra
    MobileProduceInfo product;
    @ViewById(R.id.img_product_desc)
    ImageView ivDesc;


    @Override
    void afterViews() {
        initView();
    }

    private void initView(){
        // When getYh() is judged empty by utils.isNull, the label is just "￥" plus the price;
        // otherwise the yh value is added in parentheses, as in "￥99(…)".
        if (utils.isNull(product.getYh())){
            tvPrice.setText("￥"+product.getPrice());
        }else{
            tvPrice.setText("￥"+product.getPrice()+"("+product.getYh()+")");
        }
        initToolbar();
        ViewGroup.LayoutParams headLp = headIv.getLayoutParams();
        headLp.height = (int) getResources().getDimension(R.dimen.dp200);
    }

    /**
     * The toolbar becomes the action bar with an up arrow, and its navigation click goes through
     * onBackPressed. The collapsing layout, not the toolbar, carries the title.
     */
    private void initToolbar(){
        setSupportActionBar(headToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collToolbar.setTitle(product.getHeadline());
    }

    @Override
    void getDate(int type) {

    }

    @Click(R.id.tv_product_command)
    void pay(){
        // Order type 2 and the product's headline, picture and price go to the payment screen
        // under the extra key "orderInfo".
        Intent it = new Intent(this,PayVipActivity_.class);
        VipOrderInfo orderInfo = new VipOrderInfo();
        orderInfo.setProductname(product.getHeadline());
        orderInfo.setProductPic(product.getSpic());
        orderInfo.setFeecount(new BigDecimal(product.getPrice()));
        orderInfo.setType(2);
        it.putExtra("orderInfo",orderInfo);
        startActivity(it);
    }
}
