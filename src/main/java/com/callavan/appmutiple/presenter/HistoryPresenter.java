/*
 * Loads the current user's purchase history and hands it to the history view. The constructor
 * registers with the view and starts the first load, and onRefresh repeats it. Each load shows a
 * progress dialog, reads userid and openid from the private "user" preferences, signs the userid
 * with openid as key and subscribes to HttpConnect.queryHistory. onError and onNext both close the
 * dialog.
 */
package com.callavan.appmutiple.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.model.HistoryType;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.presenter.contract.HistoryContract;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.Precondition;

import java.util.HashMap;

public class HistoryPresenter extends RxPresenter
        implements HistoryContract.Presenter {
    private HistoryContract.View mView;
    /**
     * Created on the first show with that call's context, then reused for every later load.
     */
    private ProgressDialog progressDialog;

    public HistoryPresenter(@NonNull HistoryContract.View mHistoryView
            , Context mContext){
        mView = Precondition.checkNotNull(mHistoryView);
        mView.setPresenter(this);

        onRefresh(mContext);

    }
    @Override
    public void onRefresh(Context context) {
        getHistory(context);
    }
    private void getHistory(final Context mContext) {
        showProgressDialog(mContext);
        SharedPreferences pref = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // With nothing stored, userid defaults to 0 and openid to an empty string, and the request
        // is still sent with these values.
        int userid = pref.getInt("userid", 0);
        Log.e("userid", String.valueOf(userid));
        String key = pref.getString("openid", "");

        HashMap<String, String> maps = new HashMap<>();
        // Only userid is signed, and that same userid is passed alongside the signature.
        maps.put("userid", String.valueOf(userid));
        String signature = ParamSignUtils.sign(maps, key);
        Log.e("key", signature);
        HttpConnect.getInstance().queryHistory(userid, signature)
                .subscribe(new MyObserver<HistoryType>(){

                    @Override
                    protected void onError(ApiException ex) {
                        closeProgressDialog(mContext);
                        // This is an exact match on the message of an HTTP 504 only-if-cached
                        // reply, the case treated as no network. Every other error, including
                        // other 504 texts, gets the second toast, and a null message would throw.
                        if (ex.getMessage().equals("retrofit2.adapter.rxjava.HttpException: HTTP 504 Unsatisfiable Request (only-if-cached)")) {
                            Toast.makeText(mContext, "当前无网络", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "链接超时", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(HistoryType mHisSuccessBean) {
                        closeProgressDialog(mContext);
                        // A null body leaves the view untouched, and the dialog has already been
                        // closed above.
                        if (mHisSuccessBean != null) {
                            mView.showMsg(mHisSuccessBean);
                        }
                    }
                });
    }

    private void showProgressDialog(Context context){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    private void closeProgressDialog(Context context){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
