/*
 * Lets the user join the membership by choosing one payment option and paying for it. The options
 * are fetched with the "joincs" request, and one row is inflated for each into llItem in list
 * order. Single selection is kept by hand: a tap checks the tapped row and unchecks all the
 * others. setCheck records the index in payChooseItem and the price in count, and submit turns
 * that price into a type 1 order for PayVipActivity_.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.model.VipOrderInfo;
import com.lanrivex.caishanglianlian.net.result.TanlentTypeResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;

import java.math.BigDecimal;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_join_or_aupdate_member)
public class JoinOrUpdateMemberActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    LinearLayout llItem;
    @ViewById
    TextView tvPay;

    private TanlentTypeResult result;
    private String count;
    /**
     * -1 means nothing is chosen; submit refuses to continue while it holds this value.
     */
    private int payChooseItem = -1;

    @Override
    void afterViews() {
        setTitle(getString(R.string.str_member));
        initData();
    }

    @Background
    void initData() {
        result = netHandler.postUserPosition("joincs");
        // No loading dialog or list view is passed, so setNet gets nulls for both.
        setNet(result, 0, null, null);
    }

    @Override
    void getDate(int type) {
        switch (type){
            case 0:
                // Rows are added in list order, so child i of llItem always matches option i;
                // onClick relies on this.
                for (int i = 0 ;i<result.getResult().size();i++){
                    addItemView(i);
                }
                break;
        }
    }
    private void addItemView(int i){
        View v = LayoutInflater.from(this).inflate(R.layout.item_pay_vip_type,llItem,false);
        TextView tv = v.findViewById(R.id.tv_item_pay_vip_title);
        CheckBox cb = v.findViewById(R.id.ck_item_pay_vip_title);
        RelativeLayout rlItem = v.findViewById(R.id.rl_item);
        tv.setText(result.getResult().get(i).getName());
        rlItem.setOnClickListener(this);
        // The checkbox cannot be clicked itself, so only a tap on the row changes the selection.
        cb.setClickable(false);
        // The first option is preselected, so a non-empty list leaves payChooseItem at 0; an empty
        // list leaves it at -1.
        if(i==0){
            //默认选择第一个
            setCheck(i,cb);
        }
        llItem.addView(v);
    }

    @Click(R.id.bt_pay)
    void submit() {
        if(payChooseItem!=-1){
            Intent it = new Intent(this,PayVipActivity_.class);
            VipOrderInfo order = new VipOrderInfo();
            //type,产品名称,产品图片,产品价格
            order.setType(1);
            order.setProductname("欢迎加入才商会员");
            order.setProductPic(mainApp.getHeadUrl());
            // count holds the chosen option's value as a string, parsed here into the order
            // amount.
            order.setFeecount(new BigDecimal(count));
            it.putExtra("orderInfo", order);
            startActivity(it);
        }else{
            ToastUtil.ToastCenter(this,"请选择入会方式");
        }
    }

    @Override
    public void onClick(View view) {
        // For example, with three rows and a tap on the second, row 1 is checked and its value
        // becomes count, while rows 0 and 2 are unchecked.
        for (int i = 0 ;i<llItem.getChildCount();i++ ){
            CheckBox cb = llItem.getChildAt(i).findViewById(R.id.ck_item_pay_vip_title);
            RelativeLayout rlItem = llItem.getChildAt(i).findViewById(R.id.rl_item);
            if(view == rlItem){
                setCheck(i,cb);
            }else{
                cb.setChecked(false);
            }
        }
    }

    private void setCheck(int i,CheckBox cb) {
        cb.setChecked(true);
        payChooseItem = i ;
        // payChooseItem and count are updated together, so the shown price always belongs to the
        // checked row.
        count=result.getResult().get(i).getValue();
        tvPay.setText("￥"+count);
    }
}
