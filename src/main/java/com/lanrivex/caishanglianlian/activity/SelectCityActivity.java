/*
 * Lets the user pick a province and then a city, using two stacked copies of this screen. With
 * type 0 it loads the province list. Picking a province stores provinceId and opens a second copy
 * with type 1, which loads that province's cities. Picking a city packs province, provinceId, city
 * and cityId into an Intent, returns it with code.USERINFO_CHANGE and finishes. The province
 * screen then passes the same Intent on to its own caller and finishes as well. The header row
 * shows the current selection and is hidden when none was passed in.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.CityAdapter;
import com.lanrivex.caishanglianlian.net.model.CityInfo;
import com.lanrivex.caishanglianlian.net.result.CityResult;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity {
    @ViewById(R.id.mv_select_city)
    MyRecycleView rvCity;
    @ViewById(R.id.lt_item_city_selected)
    LinearLayout ltCity;
    @ViewById(R.id.tv_item_city_selected)
    TextView tvCity;
    private LoadingDialog ld;
    private CityAdapter mAdapter;
    private CityResult cityResult;
    @Extra
    String province;
    @Extra
    int provinceId;
    @Extra
    String city;
    @Extra
    int cityId;
    @Extra
    int type;

    /**
     * type==0 省份list
     * type!=0 城市list
     */

    @Override
    void afterViews() {
        setTitle("选择地区");
        if (type == 0) {
            if (!TextUtils.isEmpty(province)) {
                tvCity.setText(province);
            } else {
                ltCity.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                ltCity.setVisibility(View.GONE);
            }
        }
        // The dialog is shown before the background load starts and is handed to setNet, so the
        // request runs with it on screen.
        ld = new LoadingDialog(SelectCityActivity.this);
        ld.show();
        initData();
    }

    @Background
    void initData() {
        if (type == 0) {
            // The province list is requested with parent id "0", and the city list with the chosen
            // province id.
            cityResult = netHandler.postCity("0");
        } else {
            // The int id is turned into a string, so provinceId 44 is sent as "44".
            cityResult = netHandler.postCity(provinceId + "");
        }
        // Tag 0 here matches the only branch that getDate acts on.
        setNet(cityResult, 0, ld, rvCity);
    }

    @Override
    void getDate(int netState) {
        if (netState == 0) {
            // The whole list comes from one request, because postCity takes no page number.
            mAdapter = new CityAdapter(this, cityResult.getResult(), R.layout.item_city, type);
            if (type == 0) {
                mAdapter.setOnItemListener(new CityAdapter.onItemLisenter() {
                    @Override
                    public void ltClick(CityInfo bean) {
                        ltCity.setVisibility(View.VISIBLE);
                        // City and cityId are cleared only when a different province is picked.
                        // Picking the same province again keeps the earlier city, so the city
                        // screen can show it in its header.
                        if (provinceId != bean.getCityId()) {
                            provinceId = bean.getCityId();
                            city = "";
                            cityId = 0;
                        }
                        province = bean.getName();
                        tvCity.setText(province);
                        // Every province pick opens the city screen at once, with no separate
                        // confirm step.
                        setCityIntent();
                    }
                });
            } else {
                mAdapter.setOnItemListener(new CityAdapter.onItemLisenter() {
                    @Override
                    public void ltClick(CityInfo bean) {
                        city = bean.getName();
                        cityId = bean.getCityId();
                        Intent it = new Intent();
                        it.putExtra("str", province);
                        it.putExtra("provinceId", provinceId);
                        it.putExtra("city", city);
                        it.putExtra("cityId", cityId);
                        // The city screen returns as soon as a city is tapped. The province is
                        // sent under the key "str", while the other values use their own names.
                        setResult(it);
                    }
                });
            }
            // All items arrive in one response, so load-more is turned off before the adapter is
            // attached.
            rvCity.canNotLoad();
            rvCity.setAdapter(mAdapter);
        }
    }

    private void setCityIntent() {
        Intent it = new Intent(context, SelectCityActivity_.class);
        it.putExtra("province", province);
        it.putExtra("provinceId", provinceId);
        it.putExtra("city", city);
        it.putExtra("cityId", cityId);
        it.putExtra("type", 1);
        // The child screen is started with type 1 and the current selection, so its header shows
        // the previously chosen city.
        startActivityForResult(it, code.USERINFO_CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode. Leaving the city screen without a pick
        // keeps this province screen open.
        if (resultCode == code.USERINFO_CHANGE) {
            setResult(data);
        }
    }

    private void setResult(Intent data) {
        // This calls Activity.setResult(int, Intent). Finishing right after it hands the result
        // back in one step.
        setResult(code.USERINFO_CHANGE, data);
        finish();
    }

    @Click(R.id.lt_item_city_selected)
    void ltCity() {
        // The header reopens the city list only on the province screen. On the city screen a tap
        // does nothing.
        if (type == 0) setCityIntent();
    }
}
