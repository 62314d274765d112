/*
 * Binds one UseInfo row of the app-adding list, showing the stored icon bytes as a drawable and
 * the app name. A tap on the add button registers the app through AppTool, copies the row's fields
 * into a new AddedApp record and saves it. It then opens the main info screen once the save
 * reports success.
 */
package com.callavan.appmutiple.view.adapter.viewHolder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.utils.ChangeAppInfo;
import com.callavan.appmutiple.utils.JumpUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AddViewHolder extends BaseViewHolder<UseInfo>  {
    private ImageView appIcon;
    private TextView appName;
    private Button addApp;
    public AddViewHolder(ViewGroup parent) {
        super(parent, R.layout.multiple_app_item);
        appIcon = $(R.id.app_icon);
        appName = $(R.id.app_name);
        addApp = $(R.id.add_app);
    }

    @Override
    public void setData(final UseInfo info) {
        appIcon.setImageDrawable(AppTool.Byte2Drawable(info.getIcon()));//给图标赋值
        appName.setText(info.getName());//给应用名称赋值
        addApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//双开应用中的添加双开应用点击事件
                // The app is handed to AppTool before the record is written, so this step runs
                // even when the later save does not succeed.
                AppTool.addApp(ChangeAppInfo.useInfoToAppInfo(info),getContext());
                AddedApp app = new AddedApp();
                app.setCloneCount(info.getCloneCount());
                app.setPackageName(info.getPackageName());
                app.setPath(info.getPath());
                app.setName(info.getName());
                app.setIcon(info.getIcon());
                // The original icon and the named title start as copies of the current icon and
                // name, so both pairs hold the same bytes and text.
                app.setOriginal(info.getIcon());
                app.setNamed(info.getName());
                app.save();
                // Whether the jump to the main screen happens depends only on the boolean this
                // save call returns.
                if (app.save()){
                    JumpUtils.jumpToMainInfoAct(getContext());
                    Log.e("name",info.getName());
                }

            }
        });
    }
}
