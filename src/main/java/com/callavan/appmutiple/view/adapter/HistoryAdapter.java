/*
 * Backs a RecyclerView list of HistoryInfo records, building one HistoryViewHolder per row; the
 * inherited array adapter holds the items and binds each one to its holder.
 */
package com.callavan.appmutiple.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.appmutiple.model.HistoryInfo;
import com.callavan.appmutiple.view.adapter.viewHolder.HistoryViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * purchase history adapter
 */
public class HistoryAdapter extends RecyclerArrayAdapter<HistoryInfo> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent);
    }
}
