/*
 * Splits the locally stored UseInfo records into recommended and other apps and passes both lists
 * to the add view. The records are read through LitePal as a field initializer, before the
 * constructor body runs, and the constructor then calls appList once. appList moves matching
 * entries out of list into recommendList in place, so afterwards list holds only the
 * non-recommended apps.
 */
package com.callavan.appmutiple.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.presenter.contract.AddContract;
import com.callavan.appmutiple.utils.Precondition;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddPresenter extends RxPresenter
        implements AddContract.Presenter{
    private AddContract.View mView;

    List<UseInfo> list = DataSupport.findAll(UseInfo.class);

    private List<UseInfo> recommendList = new ArrayList<>();

    public AddPresenter(@NonNull AddContract.View mAddView){
        mView = Precondition.checkNotNull(mAddView);
        mView.setPresenter(this);

        appList();
    }

    @Override
    public void appList() {
        Log.e("list1",""+list.size());
        // Move recommended apps from the full list into recommendList
        for (int i=0;i<list.size();i++){
            String packageName = list.get(i).getPackageName();
            if (isRecommended(packageName)){
                recommendList.add(list.get(i));
                Log.e("recommendList",""+recommendList.size());
                // Removing at i shifts the next entry into slot i, and the decrement makes the
                // loop test it: for [com.tencent.mobileqq, com.tencent.mm, other], index 0 is
                // moved, mm slides to 0, i goes to -1 and then back to 0, so mm is moved as well.
                list.remove(i);
                i--;
            }
        }
        Log.e("list2",""+list.size());

        mView.showList(recommendList,list);
    }

    private boolean hasApp(String recommendInfo) {
        for (int j = 0;j<list.size();j++){
            String noRecommendInfo = list.get(j).getPackageName();
            if (recommendInfo.equals(noRecommendInfo)){
                return true;
            }
        }
        return false;
    }

    private boolean isRecommended(String packageName) {
        String recommendedPackages[] = new String[]{"com.tencent.mobileqq","com.UCMobile",
                "com.tencent.mm", "com.tencent.tmgp.sgame", "com.taobao.taobao"};
        for (String recommendedPackage : recommendedPackages) {
            // This is a substring match, so any package name containing one of the five entries
            // counts, and a null package name would throw here.
            if (packageName.contains(recommendedPackage)) {
                return true;
            }
        }
        return false;
    }

}
