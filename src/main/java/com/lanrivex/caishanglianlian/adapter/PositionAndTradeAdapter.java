/*
 * Shows groups, each holding a list of child options, and tracks one chosen child across all
 * groups by its group index and child index. A caller can preselect a child by typeId through
 * setHasChoosePos, or move the selection with setViewClick. Both change the models' choose flags
 * and then rebind the list. Taps on a child's label are not acted on here; they go to a
 * BtItemClick listener with the child and both indices, and that caller decides whether to call
 * setViewClick.
 */
package com.lanrivex.caishanglianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.RecycleViewHolder;
import com.mellalor.myrecycleview.listview.RecyclerUniversalAdapter;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.PositionAndTradeInfo;

import java.util.List;

/**
 * Two-level picker in which each group's children are rendered into ll_item. With type 0 each
 * child gets a non-clickable checkbox; with any other type the checkbox is hidden and the child's
 * chooseStr is shown instead.
 */
public class PositionAndTradeAdapter extends RecyclerUniversalAdapter<PositionAndTradeInfo> {
    /**
     * Receives child taps. Until setOnBtItemClickLinstener is called it is null, and taps do
     * nothing.
     */
    private BtItemClick click;
    private int type;
    /**
     * Group index of the current selection; -1 means nothing has been chosen yet.
     */
    private int pos=-1;
    /**
     * Child index, within group pos, of the current selection; -1 means none. Methods that have a
     * parameter also named position reach this field as this.position.
     */
    private int position=-1;

    public PositionAndTradeAdapter(Context context, List<PositionAndTradeInfo> list, int layoutId, int type) {
        super(context, list, layoutId);
        this.type = type;
    }

    /**
     * 设置已选择的值
     */
    public void setHasChoosePos(String secondId,String thirdName) {
        // A null or empty list leaves the flags untouched and skips the rebind.
        if (list == null || list.size() < 1) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getList() != null && list.get(i).getList().size() >= 1) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    // Every child of every group is visited. The child whose typeId equals
                    // secondId is marked chosen and all the others are cleared, so any earlier
                    // selection is dropped. If several children match, pos and position end at the
                    // last match in scan order.
                    if (list.get(i).getList().get(j).getTypeId().equals(secondId)) {
                        pos = i;
                        position = j;
                        list.get(pos).getList().get(position).setChoose(true);
                        // Only type 1 writes thirdName as the chosen child's label. For that type
                        // the label of every other child is blanked.
                        if (type == 1)
                            list.get(pos).getList().get(position).setChooseStr(thirdName);
                    } else {
                        list.get(i).getList().get(j).setChoose(false);
                        if (type == 1)
                            list.get(i).getList().get(j).setChooseStr("");
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 点击的View
     * @param mPosition 外层下标
     * @param position 内层下标
     */
    public void setViewClick(int mPosition,int position) {
        // The previous selection is cleared only when both indices are set. This relies on the
        // list still holding the groups those indices were recorded against.
        if (pos!=-1&&this.position!=-1){
            list.get(pos).getList().get(this.position).setChoose(false);
        }
        this.pos=mPosition;
        this.position=position;
        // mPosition and position must be valid indices into the list and into that group's
        // children; otherwise the get calls throw.
        list.get(pos).getList().get(this.position).setChoose(true);
        notifyDataSetChanged();
    }

    @Override
    public void setDate(RecycleViewHolder holder, final PositionAndTradeInfo s, final int position) {
        holder.setText(R.id.tv_title, s.getName());

        LinearLayout llItem = holder.getView(R.id.ll_item);

        // Child views are inflated when a group is first bound into this row (the addView flag
        // and the row's tag record that). Later binds of the same group reuse the children by
        // index and only refresh their state, so the child count must not change after that.
        if (!s.isAddView() || llItem.getTag() != s) {
            initItemView(llItem, s, position);
        } else {
            // Reused children are refreshed from the model in the same way initItemView sets them
            // up. This is how choose flags changed by setViewClick or setHasChoosePos appear after
            // notifyDataSetChanged.
            for (int i = 0; i <s.getList().size(); i++) {
                View view = llItem.getChildAt(i);
                CheckBox cbCb = (CheckBox) view.findViewById(R.id.cb_cb);
                TextView tvChoose = (TextView) view.findViewById(R.id.tv_choose);

                if (type == 0) {
                    // The checkbox only mirrors the model and taps go to the label, so the
                    // checkbox is made unclickable to keep it from toggling on its own.
                    cbCb.setClickable(false);
                    if (s.getList().get(i).isChoose()) {
                        cbCb.setChecked(true);
                    } else {
                        cbCb.setChecked(false);
                    }
                } else {
                    tvChoose.setVisibility(View.VISIBLE);
                    cbCb.setVisibility(View.GONE);
                    tvChoose.setText(s.getList().get(i).getChooseStr());
                }
            }
        }
    }

    /**
     * 绑定子view
     */
    private void initItemView(LinearLayout llItem, final PositionAndTradeInfo s, final int position) {
        int size = s.getList().size();
        // A recycled row may still hold another group's children.
        llItem.removeAllViews();
        llItem.setTag(s);
        for (int i = 0; i < size; i++) {
            // Each child is inflated with llItem only as the source of layout params, then
            // attached by the addView below. A group with three children ends up with three child
            // rows in llItem.
            View view = LayoutInflater.from(context).inflate(R.layout.item_textview, llItem, false);
            final TextView textView = (TextView) view.findViewById(R.id.tv_tv);
            CheckBox cbCb = (CheckBox) view.findViewById(R.id.cb_cb);
            TextView tvChoose = (TextView) view.findViewById(R.id.tv_choose);
            textView.setText(s.getList().get(i).getName());
            // The child index is stored on the label so the click handler can tell which child was
            // tapped.
            textView.setTag(i);
            if (type == 0) {
                cbCb.setClickable(false);
                if (s.getList().get(i).isChoose()) {
                    cbCb.setChecked(true);
                } else {
                    cbCb.setChecked(false);
                }
            } else {
                tvChoose.setVisibility(View.VISIBLE);
                cbCb.setVisibility(View.GONE);
                tvChoose.setText(s.getList().get(i).getChooseStr());
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        // position is the group index captured when this row's children were
                        // inflated. Later binds of the same group reuse these listeners, so that
                        // captured value is what the listener receives.
                        click.setBtItemClick(s.getList().get((Integer) v.getTag()), position, (Integer) v.getTag());
                    }

                }
            });

            llItem.addView(view);
        }
        // Marks the group as inflated so that later binds of it in this row take the refresh path
        // in setDate.
        s.setAddView(true);
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    @Override
    public int setBoadyView(PositionAndTradeInfo list, int position) {
        return 0;
    }

    public void setOnBtItemClickLinstener(BtItemClick click) {
        this.click = click;
    }

    /**
     * Callback for a tap on a child label. It carries the child model, its group's position and
     * the child's index within the group.
     */
    public interface BtItemClick {
        void setBtItemClick(PositionAndTradeInfo s, int groupPosition, int childPosition);
    }
}
