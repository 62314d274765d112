/*
 * Backs a list of plain strings, building each row as a UsageViewHolder; items are held and bound
 * through the inherited array adapter.
 */
package com.callavan.appmutiple.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.appmutiple.view.adapter.viewHolder.UsageViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * usage guide titles adapter
 */
public class UsageAdapter extends RecyclerArrayAdapter<String> {

    public UsageAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type gets the same holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsageViewHolder(parent);
    }
}
