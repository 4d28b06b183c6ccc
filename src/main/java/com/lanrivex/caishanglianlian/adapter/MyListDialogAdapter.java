/*
 * Shows a string array as a list, one row per entry. A click on a row's text view passes that
 * row's string to the listener set through setOnTvNameClickLinstener.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;

/**
 * 列表对话框的适配器，一行一个字符串，点击一行回调该行的文字
 */
public class MyListDialogAdapter extends BaseAdapter {
    private Context context;
    private String[] msg;
    private setOnTvNameClick onClick;

    public MyListDialogAdapter(Context context, String[] msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        return msg.length;
    }

    @Override
    public Object getItem(int position) {
        return msg[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when none is handed back for reuse; text and click listener
        // are set on every call, so a reused row never reports the string it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_list_dialog, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(msg[position]);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it can be set after rows are
                // drawn; clicks while it is null do nothing.
                if (onClick != null) {
                    onClick.OnTvNameClick(msg[position]);
                }
            }
        });
        return convertView;
    }

    public void setOnTvNameClickLinstener(setOnTvNameClick onClick) {
        this.onClick = onClick;
    }

    public interface setOnTvNameClick {
        void OnTvNameClick(String str);
    }
}
