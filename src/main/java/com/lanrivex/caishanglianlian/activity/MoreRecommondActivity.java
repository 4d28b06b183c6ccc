/*
 * Shows a searchable, paged product list whose title and request depend on the type extra: 1 is
 * titled as subscriptions, any other value as recommendations. afterViews loads page 1 at once.
 * After that, search submit, clearing the box and the list's load-more callback set pager and
 * keyWord and call initData. initData fetches in the background and reaches getDate through
 * setNet; getDate creates the adapter for page 1 and appends for later pages.
 */
package com.lanrivex.caishanglianlian.activity;

import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.MoreRecommondAdapter;
import com.lanrivex.caishanglianlian.net.result.ProductResult;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_more_recommond)
public class MoreRecommondActivity extends BaseActivity implements SearchView.OnQueryTextListener, MyRecycleView.OnLoadingClickLinstener {

    @Bean(ImageUtils.class)// 图片工具类
            IImageUtils imageUtils;
    @ViewById
    MyRecycleView mvMv;
    @ViewById
    SearchView svSearch;
    @Extra
    int type;
    ProductResult products;
    private MoreRecommondAdapter mAdapter;
    private int pager = 1;//加载页码
    private String keyWord = "";//搜索内容

    @Override
    void afterViews() {
        if (type == 1)
            setTitle("更多订阅");
        else
            setTitle("更多推荐");
        initSearchView();
        mvMv.startLoad();
        initData();
    }

    @Background
    void initData() {//获取产品列表
        // Background fetch for the current page, type and keyword; setNet receives result type 0
        // and the list view.
        products = netHandler.postProductRecommond(pager, type, keyWord);
        setNet(products, 0, null, mvMv);
    }


    void initSearchView() {//设置svSearch
        svSearch.setIconifiedByDefault(false);//可直接在SearchView中输入
        svSearch.setSubmitButtonEnabled(true);//有提交按钮
        svSearch.setOnQueryTextListener(this);
        SpannableString spanText = new SpannableString(getString(R.string.str_search_hint));
        spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        svSearch.setQueryHint(spanText);//hint字体太大
        TextView textView = svSearch.findViewById(R.id.search_src_text);
        if (textView != null)
            textView.setTextSize(15);
    }

    @Override
    void getDate(int typetmp) {
        if (pager == 1) {
            mAdapter = new MoreRecommondAdapter(this, products.getResult(), R.layout.item_more_recommond, imageUtils, type);
            mvMv.setNeedLoadingMore(true);//可以加载数据
            mvMv.setAdapter(mAdapter);//页面显示，数据适配器
            mvMv.setOnLoadingClick(this);//加载监听器
        } else {
            mAdapter.addListMore(products.getResult());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        keyWord = query;
        pager = 1;
        mvMv.startLoad();
        initData();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {//keyword发生改变
        keyWord = newText;
        // Only an emptied box triggers a reload, which returns to the unfiltered list; other edits
        // wait for submit.
        if (TextUtils.isEmpty(keyWord)) {
            pager = 1;
            mvMv.startLoad();
            initData();
        }
        return false;
    }

    @Override
    public void setOnRecylerViewClick(boolean b, int pager) {//加载监听
        // The list gives the page to load; any page other than 1 is appended in getDate.
        this.pager = pager;
        mvMv.startLoad();
        initData();
    }
}
