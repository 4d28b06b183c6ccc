/*
 * ListView adapter that shows each TIMMessage as one plain TextView row, with the text produced by
 * TxCloudClass.getInstance().getNewMessage. Rows are built in code instead of being inflated, and
 * they are reused through convertView.
 */
package zalnolio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.TIMMessage;

import java.util.List;

import zalnolio.activity.TxCloudClass;

/**
 * 聊天消息列表，一条消息一行，显示消息中的文字
 */
public class ChatAdapter extends BaseAdapter {
    private Context context;
    private List<TIMMessage> list;

    public ChatAdapter(Context context, List<TIMMessage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TIMMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
            // 10dp converted to pixels; at density 3.0 this gives 30px of horizontal and 15px of
            // vertical padding.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
        } else {
            // There is one view type, so a recycled row is a TextView made above and still has its
            // padding.
            tv = (TextView) convertView;
        }
        // The text is set on every call, so a reused row never shows its previous message.
        tv.setText(TxCloudClass.getInstance().getNewMessage(getItem(position)));
        return tv;
    }
}
