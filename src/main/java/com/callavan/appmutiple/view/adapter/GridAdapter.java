/*
 * Adapter for an AdapterView that shows the name and icon bytes of each AddedApp in a
 * caller-supplied list, reusing item views through a view holder. The list is held by reference:
 * addInfo appends to it without notifying, while refreshData swaps in a new list and notifies.
 */
package com.callavan.appmutiple.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.utils.AppTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页应用列表适配器
 */

public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<AddedApp> list = new ArrayList<>();
    private int mIndex;
    private int mPageSize;


    /**
     * The passed list replaces the default empty one and is not copied, so the caller's later
     * changes show after the next notify.
     */
    public GridAdapter(Context context, List<AddedApp> list, int index, int pageSize) {
        this.context = context;
        this.list = list;
        this.mIndex = index;
        this.mPageSize = pageSize;
    }

    //添加信息的方法
    public void addInfo(AddedApp app) {
        // Callers must call notifyDataSetChanged afterwards for the new item to appear.
        list.add(app);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddedApp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();


    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A new item view is inflated only when none is recycled; its child views are looked up
        // once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.main_app_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.multipleApp_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.multipleApp_icon);
            holder.button = (RelativeLayout) convertView.findViewById(R.id.relative);

            //在gridViewItem上设置好布局

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Text and icon are set on every call, because a recycled view still shows the previous
        // item.
        holder.textView.setText(list.get(position).getName());
        holder.imageView.setImageBitmap(AppTool.byteToBitmap(list.get(position).getIcon()));

        return convertView;
    }

    private static class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private RelativeLayout button;
    }

    public void refreshData(List<AddedApp> cloneAppInfoList) {
        this.list = cloneAppInfoList;
        notifyDataSetChanged();

    }

}
