/*
 * Start-up screen that shows a full-screen welcome view and then brings the UseInfo table in line
 * with the installed-app list, which arrives asynchronously. The table is compared with that list
 * only by row count. An empty table is filled. A table with fewer rows than installed apps is
 * wiped and rebuilt. A table with more rows is rebuilt and then used to delete AddedApp rows whose
 * package name no longer appears. Equal counts leave both tables untouched, even if the set of
 * apps differs.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.entity.AppInfo;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.entity.AppInfoGenerator;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.utils.SystemUtils;
import com.callavan.appmutiple.view.ui.WelcomeView;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * The two lists below are filled when the activity object is constructed, before onCreate
     * runs; updateUseInfo() queries UseInfo again instead of reading this snapshot.
     */
    @BindView(R.id.welcome_view)
    WelcomeView welcomeView;
    List<AddedApp> addedAppList = DataSupport.findAll(AddedApp.class);
    List<UseInfo> useInfoList =DataSupport.findAll(UseInfo.class);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or the welcomeView binding finds
        // no view to attach to.
        setContentView(R.layout.activity_welcome);
        //去除状态栏，全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        unbinder = ButterKnife.bind(this);

        AppInfoGenerator appInfoGenerator = new AppInfoGenerator();
        // updateUseInfo() runs only once the installed-app list has been delivered to done().
        appInfoGenerator
                .getInstalledApps(this)
                .done(installedApps -> updateUseInfo(installedApps));
        Log.e("model", SystemUtils.getSystemModel());
    }

    /**
     * Reads UseInfo again so the decision uses the table as it is when the list is delivered. Each
     * branch that writes stores the path, the name text, the package name and the icon converted
     * to bytes for every delivered app.
     */
    final void updateUseInfo(List<AppInfo> installedApps) {
        List<UseInfo> useInfoList = DataSupport.findAll(UseInfo.class);
        Log.e("a", "" + useInfoList.size());
        Log.e("APPList", "" + installedApps.size());
        if (useInfoList.size() == 0) {
            Log.e("zou", "zou");
            for (AppInfo info : installedApps) {
                UseInfo useInfo = new UseInfo();
                useInfo.setPath(info.path);
                useInfo.setName(info.name.toString());
                Log.e("infonamea", info.name.toString());
                useInfo.setPackageName(info.packageName);
                useInfo.setIcon(AppTool.drawable2Byte(info.icon));
                useInfo.save();
            }
            Log.e("asize", "" + useInfoList.size());


        } else if (useInfoList.size() < installedApps.size()) {
            // Example: 30 stored rows and 32 installed apps means all rows are deleted and 32 new
            // ones are saved. AddedApp is not pruned in this branch.
            DataSupport.deleteAll(UseInfo.class);
            for (AppInfo info : installedApps) {
                UseInfo useInfo = new UseInfo();
                useInfo.setPath(info.path);
                useInfo.setName(info.name.toString());
                Log.e("infonameb", info.name.toString());
                useInfo.setPackageName(info.packageName);
                useInfo.setIcon(AppTool.drawable2Byte(info.icon));
                useInfo.save();
            }
        } else if (useInfoList.size() > installedApps.size()) {
            // Example: 32 stored rows and 30 installed apps means the table is rebuilt with 30
            // rows. Then every AddedApp row whose package name is missing from the rebuilt list is
            // deleted.
            DataSupport.deleteAll(UseInfo.class);
            for (AppInfo info : installedApps) {
                UseInfo useInfo = new UseInfo();
                useInfo.setPath(info.path);
                useInfo.setName(info.name.toString());
                Log.e("infonamec", info.name.toString());
                useInfo.setPackageName(info.packageName);
                useInfo.setIcon(AppTool.drawable2Byte(info.icon));
                useInfo.save();
            }
            // The freshly saved rows are read back so the membership check runs against the
            // current install list rather than the earlier query.
            List<UseInfo> useInfoList1 = DataSupport.findAll(UseInfo.class);
            List<AddedApp> addedAppList1 = DataSupport.findAll(AddedApp.class);
            for (int i = 0; i < addedAppList1.size(); i++) {
                if (isInstalled(i, useInfoList1, addedAppList1))  //如果true不删除，false删除
                {
                    Log.e("mAdd", addedAppList1.get(i).getPackageName());
                } else {
                    Log.e("zou", "zoulema");
                    DataSupport.deleteAll(AddedApp.class, "packageName = ?", addedAppList1.get(i).getPackageName());

                }
            }

        }
    }

    /**
     * Scans useInfoList in order for the package name of the AddedApp at index i and returns on
     * the first match; an empty list always yields false.
     */
    private boolean isInstalled(int i, List<UseInfo> useInfoList, List<AddedApp> addedAppList1) {
        for (int j = 0; j < useInfoList.size(); j++) {

            if (addedAppList1.get(i).getPackageName().equals(useInfoList.get(j).getPackageName())) {
                return true;  //不删除

            }
        }
        return false;    //删除
    }


}
