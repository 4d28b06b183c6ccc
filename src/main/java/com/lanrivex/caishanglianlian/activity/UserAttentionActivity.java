/*
 * Shows a paged list of the people the user follows and lets the user unfollow them. initData
 * fetches page number pager in the background and passes the result to setNet as type 0. getDate
 * then builds the adapter for page 1 or appends later pages. The adapter's cancel callback records
 * the row position, sends the delete request, and getDate type 1 removes that row.
 */
package com.lanrivex.caishanglianlian.activity;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.UserAttionAdapter;
import com.lanrivex.caishanglianlian.net.model.AttentionListInfo;
import com.lanrivex.caishanglianlian.net.result.AttentionListResult;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_attention)
public class UserAttentionActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener,UserAttionAdapter.CancelListener {
    @ViewById
    MyRecycleView rvUserAttention;
    private UserAttionAdapter mAdapter;
    private AttentionListResult attentions;
    /**
     * Pages start at 1. The list's load-more callback sets later page numbers.
     */
    private int pager = 1;
    private LoadingDialog ld;
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;
    /**
     * -1 means no delete is pending. After a delete it keeps the last position, because it is
     * never reset.
     */
    private int delPostion =-1;

    @Override
    void afterViews() {
        setTitle(getString(R.string.str_user_attention));
        initData();
        // ld is created after initData has started. This works because initData passes null as the
        // dialog, and ld is first needed only in cancel.
        ld = new LoadingDialog(this);
    }
    @Background
    void initData() {
        attentions = netHandler.postAttentionList(pager);
        setNet(attentions, 0, null, rvUserAttention);
    }

    @Override
    void getDate(int type) {
        if(type ==1)   //删除当前好友
        {
            // For example, cancelling the row at position 3 sets delPostion to 3, and on type 1
            // row 3 is removed with a toast.
            if(delPostion !=-1)
            {
                mAdapter.delListItem(delPostion);
                ToastUtil.ToastCenter(this,"删除好友成功！");
            }
        }
        else  //刷新数据
        {
            // Page 1 always builds a new adapter, which replaces any earlier list. Later pages add
            // their results to the existing adapter.
            if (pager == 1) {
                mAdapter = new UserAttionAdapter(this, attentions.getResult(), R.layout.item_user_attention, imageUtils);
                rvUserAttention.setNeedLoadingMore(true);
                rvUserAttention.setAdapter(mAdapter);
                rvUserAttention.setOnLoadingClick(this);
                mAdapter.setCancleListener(this);
            } else {
                mAdapter.addListMore(attentions.getResult());
            }
        }
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // The list supplies the next page number. The loading state starts before the background
        // fetch.
        this.pager = pager;
        rvUserAttention.startLoad();
        initData();
    }

    @Override
    public void cancel(AttentionListInfo aInfo,int position) {
        delPostion =position;
        ld.show();
        cancelContact(aInfo,position);
    }
    @Background
    void cancelContact(AttentionListInfo aInfo,int position) {
        // The person id is turned into a string for the request, and the result comes back through
        // setNet as type 1 with ld to dismiss.
        BaseResult result = netHandler.postDelAttentionPerson("" + aInfo.getPersonId());
        setNet(result,1,ld,null);
    }
}
