/*
 * Feeds the main view with the apps the user has added. The constructor stores the checked view,
 * registers itself and calls getMsg, which reads all AddedApp rows through LitePal and passes them
 * to the view. UseInfo records are also read once, when the presenter is created, and getPayCount
 * does nothing.
 */
package com.callavan.appmutiple.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.presenter.contract.MainContract;
import com.callavan.appmutiple.utils.Precondition;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainPresenter extends RxPresenter implements MainContract.Presenter {
    private MainContract.View mView;

    private List<AddedApp> addedAppList = new ArrayList<>();
    private List<AddedApp> mAddedAppList;
    List<String> namelist = new ArrayList<>();
    List<UseInfo> list = DataSupport.findAll(UseInfo.class);
    private ProgressDialog progressDialog;

    public MainPresenter(@NonNull MainContract.View mMainView,
                         Context mContext){
        mView = Precondition.checkNotNull(mMainView);
        mView.setPresenter(this);
        getMsg(mContext);
    }

    @Override
    public void getMsg(Context mContext) {
        // Reloads every AddedApp row on each call and replaces mAddedAppList, so the view always
        // gets a fresh list. The constructor's call ensures the field is set before the presenter
        // is used.
        mAddedAppList = DataSupport.findAll(AddedApp.class);
        mView.getItems(mAddedAppList);
    }

    @Override
    public void getPayCount(final Context mContext) {
    }


    private boolean isInstalled(int position) {
        for (int i=0;i<list.size();i++){
            String packageName = mAddedAppList.get(position).getPackageName();
            String installedPackageName = list.get(i).getPackageName();
            if (packageName.equals(installedPackageName)){
                return true;
            }
        }
        return false;
    }
}
