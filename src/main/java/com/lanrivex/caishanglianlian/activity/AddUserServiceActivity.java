/*
 * Lets a talent user add one service: three layout rows act as a single-choice group over three
 * checkboxes, and the name, price, unit and agreement box are validated before
 * netHandler.postAddService runs on a background thread. checkOk must run first, because it copies
 * the trimmed field text and the chosen service type into the fields that postData reads. The
 * outcome comes back through getDate with the type 0 given to setNet, which closes the screen with
 * a result code.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Function:添加服务-达人
 */
@EActivity(R.layout.activity_add_user_service)
public class AddUserServiceActivity extends BaseActivity {
    @ViewById(R.id.ck_user_service_xs)
    CheckBox ckXs;
    @ViewById(R.id.ck_user_service_xx)
    CheckBox ckXx;
    @ViewById(R.id.ck_user_service_xsx)
    CheckBox ckXsx;
    @ViewById(R.id.ck_user_service_rule)
    CheckBox ckRule;
    @ViewById(R.id.tv_user_service_rule)
    TextView tvRule;
    @ViewById(R.id.et_user_service_name)
    EditText etName;
    @ViewById(R.id.et_user_service_price)
    EditText etPrice;
    @ViewById(R.id.et_user_service_unit)
    EditText etUnit;
    private String price;
    private String unit;
    private String name;
    private int serviceType;
    private LoadingDialog ld;

    @Override
    void afterViews() {
        setTitle("增加服务");
        ld = new LoadingDialog(this);
        // Underlines the rule link; setFlags replaces the paint's whole flag set rather than
        // adding to it.
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    void getDate(int type) {
        ToastUtil.ToastCenter(this, "提交成功");
        // This result code lets the caller tell a completed add from a back press.
        setResult(code.ADD_SERVICE_SUCCESS_BACK);
        finish();
    }

    @Click({R.id.lt_user_service_xs, R.id.lt_user_service_xx, R.id.lt_user_service_xsx})
    void clickLt(View v) {
        // Each row checks its own box and clears the other two, so at most one of the three boxes
        // is checked at a time.
        switch (v.getId()) {
            case R.id.lt_user_service_xs:
                ckXs.setChecked(true);
                ckXx.setChecked(false);
                ckXsx.setChecked(false);
                break;
            case R.id.lt_user_service_xx:
                ckXx.setChecked(true);
                ckXs.setChecked(false);
                ckXsx.setChecked(false);
                break;
            case R.id.lt_user_service_xsx:
                ckXsx.setChecked(true);
                ckXx.setChecked(false);
                ckXs.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Click(R.id.bt_user_service_add)
    void submit() {
        if (checkOk()) {
            // The loading dialog goes up before the background call and is handed to setNet as ld,
            // so it stays visible during the request.
            ld.show();
            postData();
        }
    }

    @Background
    void postData() {
        BaseResult result = netHandler.postAddService(serviceType, name, price, unit);
        setNet(result, 0, ld, null);
    }

    @Click(R.id.tv_user_service_rule)
    void rule() {
        Intent it = new Intent(this, PublicWebViewActivity_.class);
        it.putExtra("title", "达人服务设置规则");
        it.putExtra("url", UrlConstant.TALENT_PROTOCOL_URL);
        startActivity(it);
    }

    private boolean checkOk() {
        boolean ok = false;
        name = etName.getText().toString().trim();
        price = etPrice.getText().toString().trim();
        unit = etUnit.getText().toString().trim();
        // The checks run in order and only the first failing one shows a toast, so an empty name
        // hides any later problem.
        if (utils.isNull(name)) {
            ToastUtil.ToastCenter(this, "请输入服务名称");
        } else if (utils.isNull(price)) {
            ToastUtil.ToastCenter(this, "请输入服务价格");
        } else if (utils.isNull(unit)) {
            ToastUtil.ToastCenter(this, "请输入单位");
        } else if (!ckRule.isChecked()) {
            ToastUtil.ToastCenter(this, "请同意达人服务设置规则");
        } else {
            // Maps the checked row to a type code: first box 1, second box 2, otherwise 3. With no
            // box checked, the service is sent as type 3.
            if (ckXs.isChecked()) {
                serviceType = 1;
            } else if (ckXx.isChecked()) {
                serviceType = 2;
            } else {
                serviceType = 3;
            }
            ok = true;
        }
        return ok;
    }
}
