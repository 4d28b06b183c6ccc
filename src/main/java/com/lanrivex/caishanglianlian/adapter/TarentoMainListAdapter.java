/*
 * Binds talent categories into list rows, each with a category name, a "more" button and a grid of
 * that category's users. Every bind builds a new TarentoMainItemListAdapter over t.getList() and
 * routes its taps into setOnTalenClicks, which opens the talent detail screen only when the login
 * check passes. The "more" button opens MoreQuestionRecommondActivity_ and passes the category's
 * type id as an int.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.UniversalAdapter;
import com.mellalor.myrecycleview.listview.ViewHolder;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.MoreQuestionRecommondActivity_;
import com.lanrivex.caishanglianlian.activity.TalentDetailActivity_;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.TarentoInfo;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.MyGridView;

import java.util.List;

public class TarentoMainListAdapter extends UniversalAdapter<TarentoInfo> {

    private IImageUtils iImageUtils;
    private IsLoginUtils isLoginUtils;

    public TarentoMainListAdapter(Context context, List<TarentoInfo> datas, int layoutId, IImageUtils iImageUtils, IsLoginUtils isLoginUtils) {
        super(context, datas, layoutId);
        this.iImageUtils = iImageUtils;
        this.isLoginUtils = isLoginUtils;
    }

    @Override
    public void setDate(ViewHolder holder, final TarentoInfo t, int position) {
        holder.setText(R.id.tv_name, t.getName());
        MyGridView mvOne = holder.getView(R.id.mv_one);
        Button btMore = holder.getView(R.id.bt_more_one);
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // getTypeId is a String parsed here, so a non-numeric value throws
                // NumberFormatException when the button is tapped.
                mIntent.putExtra("talentType",Integer.parseInt(t.getTypeId()));
                mIntent.setClass(context, MoreQuestionRecommondActivity_.class);
                context.startActivity(mIntent);
            }
        });

        // A new inner adapter is built on each bind because the grid may be recycled from another
        // category's row.
        TarentoMainItemListAdapter tAdapter = new TarentoMainItemListAdapter(context, t.getList(), iImageUtils);
        mvOne.setAdapter(tAdapter);
        // Registering after setAdapter still works, because the inner adapter reads its listener
        // only when a cell is tapped.
        tAdapter.setOnItemTalentClickLinstener(new TarentoMainItemListAdapter.OnItemTalentClickLinstener() {
            @Override
            public void setOnTalenClick(LoginInfo loginInfo) {
                setOnTalenClicks(loginInfo);
            }
        });
    }


    public void setOnTalenClicks(LoginInfo loginInfo) {
        // Navigates only when isBackToLogin returns false; when it returns true nothing is started
        // here.
        if(!isLoginUtils.isBackToLogin()){
            Intent it = new Intent(context, TalentDetailActivity_.class);
            it.putExtra("title", loginInfo.getNickName());
            // For userId 42 the address is UrlConstant.URL + "h5/talantIndex.html?userId=42"; the
            // record is also put as the "loginInfo" extra, which requires LoginInfo to be
            // Serializable or Parcelable.
            it.putExtra("url", UrlConstant.URL + "h5/talantIndex.html?userId=" + loginInfo.getUserId());
            it.putExtra("loginInfo",loginInfo);
            context.startActivity(it);
        }

    }

}
