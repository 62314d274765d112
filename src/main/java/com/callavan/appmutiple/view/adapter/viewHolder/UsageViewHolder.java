/*
 * Shows one plain string per row of the usage list, putting it into the message TextView of the
 * usage item layout.
 */
package com.callavan.appmutiple.view.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UsageViewHolder extends BaseViewHolder<String> {
    private TextView msg;
    public UsageViewHolder(ViewGroup parent) {
        super(parent, R.layout.usage_item);
        msg = $(R.id.message);
    }

    @Override
    public void setData(String data) {
        msg.setText(data);
    }
}
