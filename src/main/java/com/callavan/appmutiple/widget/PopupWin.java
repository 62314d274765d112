/*
 * Shows a two-item drop-down menu under a tapped view for one saved AddedApp row. The first item
 * only shows a toast. The second deletes the row with the given id through LitePal and recreates
 * the activity so its list reloads. All state lives in local variables, so each call builds a new
 * menu.
 */
package com.callavan.appmutiple.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;

import org.litepal.crud.DataSupport;

public class PopupWin {

    /**
     * id must be the database id of an AddedApp row, because the delete item passes it to
     * DataSupport.delete.
     */
    public static void popup(final Activity activity,
                             final Context context, View view,int id) {
        String[] str = new String[]{"桌面图标","删除分身"};
        View contentView = activity.getLayoutInflater().inflate(
                R.layout.popupwindow, null);

        ListView lsv = (ListView) contentView.findViewById(R.id.lsvMore);
        // 数据适配器
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, str);
        lsv.setAdapter(arrayAdapter);
        // Width and height are in pixels, 300 by 600.
        PopupWindow popupWindow = new PopupWindow(contentView, 300, 600);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));// 设置背景
        // Being focusable and outside-touchable, with a background set, lets a tap outside the
        // window close it.
        popupWindow.setFocusable(true);
        // 设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // popupWindow设置显示的位置，view为点击事件触发的view
        popupWindow.showAsDropDown(view);
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    // 添加桌面图标
                    Toast.makeText(activity,"添加桌面图标",Toast.LENGTH_SHORT).show();
                } else if (i == 1) {
                    // 删除分身

                    DataSupport.delete(AddedApp.class, id);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.recreate();
                        }
                    });
                }

            }
        });

    }
}
