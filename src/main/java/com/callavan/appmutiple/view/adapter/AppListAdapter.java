/*
 * Lists UseInfo entries with an add button and runs the flow that adds another copy of an app when
 * the button is tapped. A tap shows a blocking progress dialog and posts the signed user id to the
 * server, then stores the returned count as payCount. It then fetches and stores price, discount
 * and description, and compares the number of local AddedApp rows with payCount. If more rows
 * exist than payCount, a PayDialog with per-item prices appears; otherwise the app is installed
 * through LibCore on a worker thread and an AddedApp row is saved.
 */
package com.callavan.appmutiple.view.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.AppInfo;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.model.AddCount;
import com.callavan.appmutiple.model.PayCountInfo;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.utils.ArithUtil;
import com.callavan.appmutiple.utils.ChangeAppInfo;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.SyncTool;
import com.callavan.appmutiple.widget.PayDialog;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.os.VUserInfo;
import com.lh.magic.os.VUserManager;
import com.lh.magic.remote.InstallResult;
import com.lh.magic.remote.InstalledAppInfo;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppListAdapter extends CommonAdapter<UseInfo, AppListAdapter.ViewHolder> {
    /**
     * Created lazily by showProgressDialog and reused for every later step, so one dialog instance
     * spans both network calls and the install.
     */
    private ProgressDialog progressDialog;

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // viewHolder
        return new ViewHolder(inflateView(R.layout.multiple_app_item, parent));
    }

    @Override
    public void bindCustomViewHolder(ViewHolder holder, UseInfo info, int position) {
        // data to viewHolder

        holder.app_icon.setImageBitmap(AppTool.byteToBitmap(info.getIcon()));
        // Each bind replaces the click listener, so a recycled holder always adds the item it
        // currently shows.
        holder.app_name.setText(info.getName());

        //点击添加照单
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddapp(getContext(), info);

                Log.e("name", info.getName());
            }
        });


    }

    //add app
    private void getAddapp(Context context, UseInfo info) {
        // The dialog stays up until an error handler, the price reply or the install chain
        // dismisses it.
        showProgressDialog();

        //获取已经添加过的照单
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
        // Missing preferences fall back to user id 0 and an empty openid, and the request is still
        // sent with them.
        int userid = sharedPreferences.getInt("userid", 0);
        String openid = sharedPreferences.getString("openid", "");


        HashMap<String, String> add = new HashMap<>();
        add.put("userid", String.valueOf(userid));
        // The signature is computed over a map that holds only userid, with openid as the second
        // argument to ParamSignUtils.sign.
        final String sign = ParamSignUtils.sign(add, openid);

         HttpConnect.getInstance().postAddapp(userid, sign)
                .subscribe(new MyObserver<AddCount>() {
                    @Override
                    protected void onError(ApiException ex) {

                        closeProgressDialog();
                        Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AddCount addCount) {
                        //add到sp的已添加照单数
                        SharedPreferences preferences = context.getSharedPreferences("user", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        // payCount is written before query runs, because query reads it back from
                        // the same preferences file to choose between paying and adding.
                        editor.putInt("payCount", addCount.count);
                        editor.apply();
                        Log.e("MainCount", "" + addCount.count);
                        query(context, userid, openid, info);
                    }

                });
    }

    private void query(Context context, int userid, String openid, UseInfo info) {

        // The signed map holds id "1", matching the literal 1 passed to getPayCount along with the
        // user id.
        final String id = "" + 1;
        HashMap<String, String> splice = new HashMap<>();
        splice.put("id", String.valueOf(id));
        final String sign = ParamSignUtils.sign(splice, openid);
         HttpConnect.getInstance().getPayCount(userid, 1, sign)
                .subscribe(new MyObserver<PayCountInfo>() {
                    @Override
                    protected void onError(ApiException ex) {
                        closeProgressDialog();
                        Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PayCountInfo payCountInfo) {
                        // The local AddedApp rows are the copies already made, and their count is
                        // compared below with payCount.
                        final List<AddedApp> mAddedAppList = DataSupport.findAll(AddedApp.class);
                        // A null reply leaves the progress dialog showing and does nothing else.
                        if (payCountInfo != null) {
                            closeProgressDialog();
                            // 保存基本到sp
                            SharedPreferences preferences = context.getSharedPreferences("user", 0);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("discount", payCountInfo.discount);
                            editor.putString("price", payCountInfo.price);
                            editor.putString("description", payCountInfo.description);
                            Log.e("price",payCountInfo.price);
                            editor.apply();

                            SharedPreferences preferences2 = context.getSharedPreferences("user", 0);
                            int count = preferences2.getInt("payCount", 0);
                            Log.e("mAddedAppList", "" + mAddedAppList.size());

                            // Together the two tests mean the local count is greater than
                            // payCount. Example: with payCount 3, four saved copies show the pay
                            // dialog, while three or two copies go on to add the app.
                            if(mAddedAppList.size() != count && mAddedAppList.size() >= count){
                                    String price = preferences2.getString("price", "");
                                    String discount = preferences2.getString("discount", "");
                                    // The stored price and discount are divided by 100 before
                                    // rounding; for example, a stored price of "600" becomes 6.0
                                    // before getRoundHalfUpDoubleStr formats it.
                                    double dPrice = ArithUtil.div(Double.valueOf(price), 100);
                                    double dDis = ArithUtil.div(Double.valueOf(discount), 100);

                                    String dPr = ArithUtil.getRoundHalfUpDoubleStr(String.valueOf(dPrice));
                                    String dDit = ArithUtil.getRoundHalfUpDoubleStr(String.valueOf(dDis));

                                    String prc = dPr + "元/个";
                                    String dis = dDit + "元/个";
                                    // The discount appears twice, once with the per-item suffix
                                    // and once as the bare rounded value.
                                    new PayDialog(context,R.style.dialog,dis,prc,dDit).show();

                            }else {
                                // addApp runs asynchronously, so the AddedApp row below is saved
                                // at once, without waiting for the install to finish or succeed.
                                addApp(ChangeAppInfo.useInfoToAppInfo(info), getContext());   //添加应用
                                // cloneCount and cloneName read the rows that share this nameItem
                                // before the new row is saved. The first copy therefore gets count
                                // 0 and name suffix 0, the next gets 1, and so on.
                                AddedApp addedApp =new AddedApp();
                                //添加应用到照单列表
                                addedApp.setCloneCount(cloneCount( info.getName()));
                                addedApp.setPackageName(info.getPackageName());
                                addedApp.setPath(info.getPath());
                                addedApp.setName(cloneName(info.getName()));
                                addedApp.setIcon(info.getIcon());
                                addedApp.setOriginal(info.getIcon());
                                addedApp.setNamed(cloneName(info.getName()));
                                addedApp.setNameItem(info.getName());
                                addedApp.save();
                            }

                        }
                    }
                });
    }

    /**
     * Installs on a worker thread and reports back on the main thread. Any IllegalStateException
     * thrown in the worker goes to fail, which only closes the dialog. AddResult is a mutable
     * holder because the lambda cannot assign a local variable.
     */
    private void addApp(AppInfo info,Context context) {
        showProgressDialog();
        final class AddResult {
            private AppInfo appInfo;
            private int userId;
        }
        final AddResult addResult = new AddResult();
        SyncTool
                .get()
                .when(() -> {
                            // called on worker thread
                            InstalledAppInfo installedAppInfo = LibCore.get().getInstalledAppInfo(info.packageName, 0);
                            // An app that is already installed gets another copy under a new
                            // virtual user, whose id is the number of users the app is installed
                            // for. Example: installed only for user 0 gives userIds of length 1,
                            // so user 1, named "2", is created if it does not exist.
                            if (installedAppInfo != null) {
                                int[] userIds = installedAppInfo.getInstalledUsers();
                                int nextUserId = userIds.length;
                                addResult.userId = nextUserId;
                                if (VUserManager.get().getUserInfo(nextUserId) == null) {
                                    String nextUserName = Integer.toString(nextUserId + 1);
                                    VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, 2);
                                    if (newUserInfo == null) {
                                        throw new IllegalStateException();
                                    }
                                }
                                boolean success = LibCore.get().installPackageAsUser(nextUserId, info.packageName);
                                if (!success) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                // For an app not yet installed, the install uses the app's path
                                // and leaves addResult.userId at 0; fastOpen adds 0x20 to the base
                                // flags.
                                int flags = 8;
                                if (info.fastOpen) {
                                    flags |= 0x20;
                                }
                                InstallResult res = LibCore.get().installPackage(info.path, flags);
                                if (!res.isSuccess) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                )
                .then(res -> {
                    // called on main thread
                })
                .fail(res -> closeProgressDialog())
                .done(res -> {
                    // userId 0 marks a first install, which goes through handleOptApp before the
                    // jump; any other id is a clone user and jumps at once.
                    if (addResult.userId == 0) {
                        // user 0
                        handleOptApp(info);
                    } else {
                        // clone user
                        closeProgressDialog();
                        JumpUtils.jumpToMainInfoAct(getContext());
                        Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * On a worker thread, preOpt is requested for apps without fastOpen. An IOException is only
     * printed, so the flow still reaches done, which closes the dialog and opens the main screen.
     */
    private void handleOptApp(AppInfo data) {
        SyncTool
                .get()
                .when(() -> {
                            // called on worker thread
                            if (!data.fastOpen) {
                                // call pre opt, make the app opt in background, and will can fast open later, but would comsumpt more time
                                try {
                                    LibCore.get().preOpt(data.packageName);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                )
                .done(res -> {
                    // called on main thread
                    closeProgressDialog();
                    JumpUtils.jumpToMainInfoAct(getContext());
                    Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                });
    }

    private void showProgressDialog() {
        // The dialog is built once and cannot be dismissed by touch or back, so only
        // closeProgressDialog hides it. Showing it again reuses the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("添加中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }
        progressDialog.show();

    }

    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counts AddedApp rows with this nameItem; the query is limited to 10 rows, so the result
     * ranges from 0 to 10.
     */
    private int cloneCount(String name) {
        List<AddedApp> addedAppList = DataSupport.select("nameItem").where("nameItem = ?", name).limit(10).find(AddedApp.class);
        Log.e("clone", "" + addedAppList.size());
        return addedAppList.size();
    }

    /**
     * Appends the same capped count to the name. For example, "Notes" with two saved copies gives
     * "Notes2", and from ten copies on the suffix stays 10.
     */
    private String cloneName(String name) {
        List<AddedApp> addedAppList = DataSupport.select("nameItem").where("nameItem = ?", name).limit(10).find(AddedApp.class);


        return name + addedAppList.size();
    }

    class ViewHolder extends BaseViewHolder {
        Button add;
        TextView app_name;
        ImageView app_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            app_name = (TextView) itemView.findViewById(R.id.app_name);
            app_icon = (ImageView) itemView.findViewById(R.id.app_icon);
            add = (Button) itemView.findViewById(R.id.add_app);
        }
    }
}
