/*
 * Shows the user's income in two tabs backed by the same fragment type. It also provides a help
 * link whose page depends on the selected tab, and a closable customer-service banner that opens a
 * call confirmation dialog. afterViews builds the tabs, sizes the help icon once layout has run,
 * sets the banner visibility from a static flag and prepares the dialog. Closing the banner clears
 * that flag, so it stays hidden on later visits while the process lives.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.CollectHistoryAdapter;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.fragment.UserIncomeFragment_;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_income)
public class UserIncomeActivity extends BaseActivity implements
		MyDialogSimple.setSimpleDialog{
	@ViewById
	TabLayout tablayoutTablent;
	@ViewById
	ViewPager vgTablent;
	@ViewById
	TextView tvUserAddress;
	@ViewById(R.id.lt_income_phone)
	RelativeLayout ltPhone;
	/**
	 * Tab titles by index; index 0 is also what tvUserAddress checks to pick the rules page.
	 */
	private String[] strLit = { "我的才值", "我的财富" };
	private List<Fragment> mFragmentList;
	private CollectHistoryAdapter mAdapter;
	@ViewById(R.id.tv_income_phone_call)
	TextView tvPhone;
	
	private String phoneNo = "12345678900";
	@Bean
	MyDialogSimple dl;
	
	@Override
	void afterViews() {
		setTitle(getString(R.string.str_user_income));
		addFragment();
		tvUserAddress.setVisibility(View.VISIBLE);
		//设置icon大小
		ViewTreeObserver vto = tvUserAddress.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the icon is sized only once, on the first
				// layout pass.
				tvUserAddress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Drawable d1 = getResources().getDrawable(R.drawable.icon_help);
				// The icon is a square that fits inside the vertical padding; for example, a
				// height of 60 px with top padding 10 gives a 40 px square.
				int size = tvUserAddress.getHeight() - tvUserAddress.getPaddingTop() * 2;
		        d1.setBounds(0, 0, size, size);
		        tvUserAddress.setCompoundDrawables(d1, null, null, null);
			}
		});
		initPhoneView();
		initDialog();
	}
	
	private void initDialog() {
		dl.setSimpleDialog(0, "客服电话", "是否拨打客服电话:"+phoneNo, "确定", "取消");
		dl.setSimpleDialogLinstener(this);
	}
	
	private void initPhoneView() {
		// The banner text comes from an HTML string resource, so its markup is rendered as styled
		// text.
		tvPhone.setText(Html.fromHtml(getResources().getString(R.string.business_cooperation_2)));
		// The flag is static and shared by every instance, so the banner state carries across
		// openings of this screen.
		if(Constant.IS_SHOW_TOAST_INCOME){
			ltPhone.setVisibility(View.VISIBLE);
		}else{
			ltPhone.setVisibility(View.GONE);
		}
	}
	@Click(R.id.bt_call_phone_close)
	void close(){
		ltPhone.setVisibility(View.GONE);
		// Clearing the static flag keeps the banner hidden for every later instance, not just this
		// one.
		Constant.IS_SHOW_TOAST_INCOME = false;
	}
	@Click(R.id.lt_call_phone)
	void call(){
		dl.setSimpleShow();
	}
	
	@Override
	void getDate(int type) {

	}

	private void addFragment() {
		mFragmentList = new ArrayList<>();
		// Two fragments, one per title, created with no arguments, so both tabs start from
		// identically built fragments.
		mFragmentList.add(new UserIncomeFragment_());
		mFragmentList.add(new UserIncomeFragment_());
		mAdapter = new CollectHistoryAdapter(getSupportFragmentManager(),
				mFragmentList, strLit);
		vgTablent.setAdapter(mAdapter);
		// Links the tabs to the pager, so choosing a tab changes the page and swiping changes the
		// selected tab.
		tablayoutTablent.setupWithViewPager(vgTablent);
	}

	
	@Click
	void tvUserAddress(){
		Intent it = new Intent(this,PublicWebViewActivity_.class);
		// The first tab opens the 才值 rules page; any other tab opens the 收益 rules page.
		if(vgTablent.getCurrentItem() == 0){
			it.putExtra("title", "才值规则");
			it.putExtra("url", UrlConstant.INCOME_RULE_URL_CAIZHI);
		}else{
			it.putExtra("title", "收益规则");
			it.putExtra("url", UrlConstant.INCOME_RULE_URL_CAIFU);
		}
		startActivity(it);
	}

	@Override
	public void setSimpleDialogYes(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog is dismissed before the check, so it closes even when no call is made.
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
