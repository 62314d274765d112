// Small replacement written for this project for EasyRecyclerView (com.zly.www.easyrecyclerview); not the library's code.
package com.zly.www.easyrecyclerview.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
