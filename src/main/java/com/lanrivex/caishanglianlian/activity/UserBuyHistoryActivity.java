/*
 * Shows the user's purchase history as a paged list with keyword search, and offers a confirm
 * dialog for phoning customer service. afterViews sets up the search view, and that setup starts
 * the first load. initData fetches one page in the background using the shared pager and keyWord
 * fields and stores it in buyHistroys, which getDate reads. Search submit, clearing the query and
 * the list's load-more callback each set pager before calling initData again.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.BuyHistoryAdapter;
import com.lanrivex.caishanglianlian.net.result.OrderListResult;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//购买记录
@EActivity(R.layout.activity_user_buy_history)
public class UserBuyHistoryActivity extends
		BaseActivity implements SearchView.OnQueryTextListener,MyRecycleView.OnLoadingClickLinstener,MyDialogSimple.setSimpleDialog{
	@ViewById
	MyRecycleView rvBuyHistory;
	@ViewById
	SearchView svSearch;
	private BuyHistoryAdapter mAdapter;

	private OrderListResult buyHistroys;
	/**
	 * Page 1 means a fresh list; getDate checks it to decide between rebuilding the adapter and
	 * appending rows.
	 */
	private int pager = 1;
	
	/**
	 * The same number appears in the dialog text and in the tel: URI, so the user sees what will
	 * be dialed.
	 */
	private String phoneNo = "12345678900";
	@Bean
	MyDialogSimple dl;
	
	@Override
	void afterViews() {
		setTitle(getString(R.string.str_user_buy_history));
		initSearchView();
		initDialog();
	}
	
	private void initDialog() {
		dl.setSimpleDialog(0, "客服电话", "是否拨打客服电话:"+phoneNo, "确定", "取消");
		dl.setSimpleDialogLinstener(this);
	}
	
	void initSearchView() {
		svSearch.setIconifiedByDefault(false);
		svSearch.setSubmitButtonEnabled(true);
		svSearch.setOnQueryTextListener(this);
		SpannableString spanText = new SpannableString(
				getString(R.string.str_search_hint));// 需要被改写的文本
		// The true flag makes 15 a dp size, so the hint matches the 15 set on the input text
		// below.
		spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, spanText.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		svSearch.setQueryHint(spanText);
		// The inner text field may not be found, so it is only resized when the lookup returns a
		// view.
		TextView textView = svSearch.findViewById(R.id.search_src_text);
		if (textView != null) 		{
			textView.setTextSize(15);
		}
		// The first load starts here, with pager 1 and keyWord still "".
		initData();
	}
	
	@Background
	void initData() {
		buyHistroys = netHandler.postOrderList(pager, keyWord);
		setNet(buyHistroys, 0, null, rvBuyHistory);
	}
	
	@Override
	void getDate(int type) {
		if(pager == 1){
			// A new adapter replaces the old one on page 1, so a new search drops the rows of the
			// previous one.
			mAdapter = new BuyHistoryAdapter(this, buyHistroys.getResult(), R.layout.item_user_appointment);
			rvBuyHistory.setNeedLoadingMore(true);
			rvBuyHistory.setAdapter(mAdapter);
			rvBuyHistory.setOnLoadingClick(this);
		}else{
			// Later pages rely on the adapter built by an earlier page-1 load.
			mAdapter.addListMore(buyHistroys.getResult());
		}
	}

	private String keyWord = "";

	@Override
	public boolean onQueryTextSubmit(String query) {
		keyWord = query;
		pager = 1;
		rvBuyHistory.startLoad();
		initData();
		// Returning false lets SearchView also run its own default handling of the submit.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Only clearing the query reloads at once. Other typing waits for submit, and keyWord
		// keeps the submitted text, so a load-more continues the search on screen.
		if(TextUtils.isEmpty(newText)){
			keyWord = newText;
			pager = 1;
			rvBuyHistory.startLoad();
			initData();
		}
		return false;
	}
	
	@Override
	public void setOnRecylerViewClick(boolean type, int pager) {
		// The parameter shadows the field, so the page number the list asks for is copied in
		// explicitly.
		this.pager = pager;
		rvBuyHistory.startLoad();
		initData();
	}

	@Click(R.id.bt_call_phone)
	void phone(){
		dl.setSimpleShow();
	}

	@Override
	public void setSimpleDialogYes(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog is dismissed before the check, so it closes even when no call is placed.
		if (!canCallPhone()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNo));
		startActivity(intent);
	}

	@Override
	public void setSimpleDialogNo(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
