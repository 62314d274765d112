/*
 * Shows the settings screen: initView fills the title bar text and reads the "user" preferences to
 * show the avatar, nickname and numeric user id, and initEvent routes six rows through a single
 * onClick that switches on the clicked view's id. The rows open an app-details settings dialog, a
 * per-model system dialog, the usage screen, a QQ chat, an update check and the purchase history.
 * The activity field is cast from mContext in initView and later used by the update listener and
 * both back paths, so the view must be hosted by a SettingActivity and initView must run before
 * any of them.
 */
package com.callavan.appmutiple.view.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.update.UpdateHelper;
import com.dou361.update.listener.UpdateListener;
import com.dou361.update.type.UpdateType;
import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.SystemUtils;
import com.callavan.appmutiple.view.activities.SettingActivity;
import com.callavan.appmutiple.widget.mutipleDialog;

public  class SettingView extends LineView implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.wx_icon)
    ImageView wx_icon;
    @BindView(R.id.wx_name)
    TextView wx_name;
    @BindView(R.id.shortcut)
    RelativeLayout shortcut;
    @BindView(R.id.daemon)
    RelativeLayout daemon;
    @BindView(R.id.feedback_1)
    RelativeLayout feedback;
    @BindView(R.id.contract)
    RelativeLayout contract;
    @BindView(R.id.update)
    RelativeLayout update;
    @BindView(R.id.history_list)
    TextView purchase;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.userid)
    TextView userIdText;

    String msg;
    String content;
    ProgressDialog progressDialog;
    /**
     * Also serves as the Context for the update helper and its toasts.
     */
    SettingActivity activity;

    public SettingView(Context context) {
        super(context);

    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_setting_view, this);
    }

    @Override
    protected void initView() {
        title_name.setText("设置");
        purchase.setText("购买记录");
        msg="由于系统限制，可能添加失败，若不能创建桌面快捷诶方式，请按照以下方式操作：";
        content="点击【开启】，选择【权限管理】允许【桌面快捷方式】";
        // The cast throws ClassCastException when the view is placed in any other activity.
        activity=((SettingActivity)mContext);
        // When the keys are missing, the nickname shows empty and the user id shows as "0".
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        String nickName = sharedPreferences.getString("wxnickname", "");
        sharedPreferences.getString("headpic", "");
        String url = sharedPreferences.getString("wxheadurl", "");
        int userId = sharedPreferences.getInt("userid", 0);
        // Glide loads the avatar asynchronously and sets it on wx_icon once it is ready.
        Glide.with(mContext).load(url).into(wx_icon);
        Log.e("nick", nickName);
        wx_name.setText(nickName);
        // Converting to String matters because TextView.setText(int) would treat the number as a
        // string resource id rather than print it.
        userIdText.setText(String.valueOf(userId));

    }

    @Override
    protected void initEvent() {
        // The back row is not registered here; its click comes through the binding class to the
        // no-argument onClick.
        shortcut.setOnClickListener(this);
        daemon.setOnClickListener(this);
        feedback.setOnClickListener(this);
        contract.setOnClickListener(this);
        update.setOnClickListener(this);
        purchase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here fall through, and nothing happens.
        switch (v.getId()) {
            case R.id.shortcut:
                new mutipleDialog(mContext, R.style.dialog, "开启快捷方式", "跳转到设置界面开启快捷方式", "去开启", "以后开启", false, new mutipleDialog.OnCloseListener() {
                    @Override
                    public void click(Dialog dialog, boolean confirm) {


                        // A "package:" URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                        // app's own details page, where the shortcut permission can be turned on.
                        Uri packageURI = Uri.parse("package:" + "com.callavan.appmutiple");
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        mContext.startActivity(intent);
                    }
                }).setTitle("开启快捷方式").show();
                break;
            case R.id.daemon:

                JumpUtils.sysDialog(SystemUtils.getSystemModel(),mContext);
                break;
            case R.id.feedback_1:
                JumpUtils.jumpToUsageAct(mContext);
                break;
            case R.id.contract:
                //QQ号
                String qq="123456789";
                if (SystemUtils.checkApkExist(mContext,"com.tencent.mobileqq")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1")));
                }
                else
                    Toast.makeText(mContext,"本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                break;

            case R.id.update:
                // Runs a check-only update; the listener turns the no-update and error outcomes
                // into short toasts shown through the hosting activity.
                UpdateHelper.getInstance()
                        .setUpdateType(UpdateType.checkupdate)
                        .setUpdateListener(new UpdateListener() {


                            @Override
                            public void noUpdate() {
                                Toast.makeText(activity, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCheckError(int code, String error) {
                                Toast.makeText(activity, "检测更新失败", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .check(activity);
                break;
            case R.id.history_list:
                JumpUtils.jumpToHisAct(mContext);
                break;
        }
    }

    /**
     * Reached through the debouncing listener that the binding puts on the back row.
     */
    @OnClick(R.id.back)
    public void onClick() {
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is still passed to super after finish, so the returned value is whatever the
        // base view decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void showProgressDialog(Context mContext) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

    }

    private void closeProgressDialog(Context mContext) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
