/*
 * Shows a searchable, paged list of talent users filtered by a category spinner, and opens a
 * user's detail page when one is tapped. The spinner listener, the search box and the list's
 * load-more callback each set the shared pager, keyWord and talentType fields and then call
 * initData. initData fetches on a background thread, stores the response in talents and hands it
 * to setNet, which leads to getDate. getDate builds a fresh adapter for page 1 and appends rows
 * for later pages.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.TalentAdapter;
import com.lanrivex.caishanglianlian.adapter.TalentMoreAdapter;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.result.TalentListResult;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_more_question_recommond)
public class MoreQuestionRecommondActivity extends BaseActivity implements SearchView.OnQueryTextListener, MyRecycleView.OnLoadingClickLinstener, TalentAdapter.OnItemTalentClickLinstener {
    @ViewById
    MyRecycleView mvMv;
    @ViewById
    SearchView svSearch;
    @Bean
    IsLoginUtils isLoginUtils;
    @ViewById
    Spinner spSp;
    @Extra
    int talentType;//达人类型
    private TalentMoreAdapter mAdapter;
    private int pager = 1;//加载页码
    private String keyWord = "";//搜索内容
    /**
     * Latest server response, written by initData just before setNet so that getDate reads the
     * page that was just fetched.
     */
    private TalentListResult talents;

    /**
     * Spinner labels; index 0 is the unfiltered choice, and the order must match the 125 offset
     * used in initSpinner.
     */
    private String[] spinnerStr = {"全部", "管理分享", "职场发展", "专业技能", "创新创业", "投资融", "其他"};

    @Override
    void afterViews() {
        // Binds the login helper to this activity; setOnTalenClick later uses it to decide whether
        // to navigate.
        isLoginUtils.initLoginUtils(this);
        initSearchView();
        initSpinner();
    }

    private void initSpinnerView() {
        ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<String>(MoreQuestionRecommondActivity.this, R.layout.spinner_title_style, spinnerStr);
        spinnerAadapter.setDropDownViewResource(R.layout.spinner_title_style_gray_third);
        spSp.setAdapter(spinnerAadapter);
    }


    private void initSpinner() {
        initSpinnerView();
        // With no category passed in, the first entry is preselected, before the listener below is
        // attached.
        if (talentType == 0) {
            spSp.setSelection(0, true);
        }
        spSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a position back to a category code, e.g. position 3 gives 128; a new
                // category restarts from page 1 and keeps the current keyword.
                if (position != 0)
                    talentType = position + 125;
                else
                    talentType = 0;
                pager = 1;
                mvMv.startLoad();
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A category passed in is turned back into its position, e.g. 128 selects index 3, now
        // with the listener attached; with no category the search box takes focus and the keyboard
        // opens instead.
        if (talentType != 0)
            spSp.setSelection(talentType - 125, true);
        else {
            svSearch.requestFocus();
            utils.openKeyboard(this, svSearch);
        }
    }

    void initSearchView() {//设置svSearch
        svSearch.setIconifiedByDefault(false);//可直接在SearchView中输入
        svSearch.setSubmitButtonEnabled(true);//有提交按钮
        svSearch.setOnQueryTextListener(this);
        // The hint is wrapped in a 15dp AbsoluteSizeSpan so it isn't drawn at the larger default
        // size; the typed text is set to 15 below, and the null check skips that step if the inner
        // text view isn't found.
        SpannableString spanText = new SpannableString(getString(R.string.str_search_hint));
        spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        svSearch.setQueryHint(spanText);//hint字体太大
        TextView textView = svSearch.findViewById(R.id.search_src_text);
        if (textView != null)
            textView.setTextSize(15);
    }

    @Background
    void initData() {//获取达人列表
        // Runs off the UI thread for the current page, category and keyword; result type 0 and the
        // list view are passed to setNet.
        talents = netHandler.postTarentoList(pager, talentType, keyWord, 1);
        setNet(talents, 0, null, mvMv);
    }

    @Override
    void getDate(int type) {
        // Page 1 replaces the adapter, so a new search or category discards the old rows; any
        // other page is appended with addListMore.
        if (pager == 1) {
            mAdapter = new TalentMoreAdapter(this, talents.getResult(), R.layout.item_user_attention, imageUtils);
            mvMv.setNeedLoadingMore(true);//可以加载数据
            mvMv.setAdapter(mAdapter);//页面显示，数据适配器
            mvMv.setOnLoadingClick(this);//加载监听器
            mAdapter.setOnItemTalentClickLinstener(this);
        } else {
            mAdapter.addListMore(talents.getResult());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        keyWord = query;
        pager = 1;
        mvMv.startLoad();
        initData();
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {//keyword发生改变
        keyWord = newText;
        // Typing only stores the keyword; a reload happens on submit, or here when the box is
        // cleared, which brings back the unfiltered list from page 1.
        if (TextUtils.isEmpty(keyWord)) {
            pager = 1;
            mvMv.startLoad();
            initData();
        }
        return false;
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {//加载监听
        // The list supplies the page to load; because it is not 1, getDate appends the rows.
        this.pager = pager;
        mvMv.startLoad();
        initData();
    }

    @Override
    public void setOnTalenClick(LoginInfo loginInfo) {//达人点击监听
        // Navigates only when the login check does not send the user to log in; the page URL is
        // the base URL plus the talent's userId, and the whole LoginInfo goes along as an extra.
        if (!isLoginUtils.isBackToLogin()) {
            Intent it = new Intent(this, TalentDetailActivity_.class);
            it.putExtra("title", loginInfo.getNickName());
            it.putExtra("url", UrlConstant.URL + "h5/talantIndex.html?userId=" + loginInfo.getUserId());
            it.putExtra("loginInfo", loginInfo);
            startActivity(it);
        }
    }
}
