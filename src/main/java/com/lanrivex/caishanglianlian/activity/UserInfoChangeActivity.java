/*
 * Single-field editor: the caller passes the current text, hint, title, message, maximum length
 * and maximum lines as extras, and on save the edited text is returned under the "str" key with
 * result code code.USERINFO_CHANGE.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.ToastUtil;
import com.lanrivex.caishanglianlian.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 用户信息修改
 */
@EActivity(R.layout.activity_user_info_change)
public class UserInfoChangeActivity extends BaseActivity {

    @ViewById LinearLayout activityLogin;
    @Extra int maxLenght, maxLine;
    @Extra String str, hint, title, message;
    @ViewById Button btSave;
    @ViewById EditText etStr;
    @ViewById TextView tvMessage;

    /**
     * The length limit comes from the maxLenght extra through a LengthFilter; the cursor is placed
     * after the existing text so typing appends.
     */
    @Override void afterViews() {
        setTitle(title);
        etStr.setHint(hint);
        etStr.setMaxLines(maxLine);
        tvMessage.setText(message);
        etStr.setText(str);
        etStr.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLenght)});
        if (str != null) etStr.setSelection(str.length());
    }

    /**
     * This screen loads nothing from the network, so the data callback is empty.
     */
    @Override void getDate(int type) {

    }

    /**
     * Rejects empty input, then input equal to the original str; only a changed, non-empty value
     * is returned and the screen closes.
     */
    @Click void btSave() {
        if (etStr.getText().toString().isEmpty())
            ToastUtil.ToastCenter(this, "请输入之后再提交");
        else if (etStr.getText().toString().equals(str))
            ToastUtil.ToastCenter(this, "请修改之后再提交");
        else {
            Intent mIntent = new Intent();
            mIntent.putExtra("str", etStr.getText().toString());
            setResult(code.USERINFO_CHANGE, mIntent);
            finish();
        }
    }
}
