/*
 * Fills one history row from a HistoryInfo, putting its time, count and cost into three TextViews
 * of the history item layout.
 */
package com.callavan.appmutiple.view.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.model.HistoryInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class HistoryViewHolder extends BaseViewHolder<HistoryInfo> {
    private TextView time;
    private TextView price;
    private TextView item;
    public HistoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.history_item);
        time = $(R.id.history_time);
        price = $(R.id.list_price);
        item = $(R.id.list_item);
    }

    @Override
    public void setData(HistoryInfo data) {
        time.setText(data.time);
        // The count goes to the item view and the cost to the price view, each passed to setText
        // as it stands.
        item.setText(data.count);
        price.setText(data.cost);
    }
}
