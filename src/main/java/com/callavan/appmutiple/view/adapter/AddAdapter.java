/*
 * RecyclerView adapter over UseInfo items that creates an AddViewHolder for each row.
 */
package com.callavan.appmutiple.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.view.adapter.viewHolder.AddViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * added appList adapter
 */

public class AddAdapter extends RecyclerArrayAdapter<UseInfo> {

    private Context context;
    private int count;
/**
     * Constructor
     *
     * @param context The current context.
     */
    public AddAdapter(Context context) {
        super(context);

    }

@Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<UseInfo> viewHolder = null;
        // View types 0 and 1 both get an AddViewHolder; any other view type returns null.
        if (viewType == 0) {
            viewHolder = new AddViewHolder(parent);
        } else if (viewType == 1) {
            viewHolder = new AddViewHolder(parent);
        }
        return viewHolder;
    }
}
