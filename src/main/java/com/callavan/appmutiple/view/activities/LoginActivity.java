/*
 * Logs a user in from a stored code. On each onResume it reads the private user preferences, and
 * if a wxcode is stored it signs appid, code and channel and sends the request through HttpConnect
 * while a progress dialog shows. A non-null WxInfo reply closes the dialog, records the sign-in
 * with the analytics agent, saves the head url, nickname, user id and openid to the same
 * preferences, then jumps to the main info screen. On failure the dialog is closed and a toast is
 * chosen by the exception message.
 */
package com.callavan.appmutiple.view.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.model.WxInfo;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.presenter.LoginPresenter;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.SystemUtils;
import com.callavan.appmutiple.view.ui.LoginView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_view)
    LoginView loginView;
    /**
     * Built lazily by showProgressDialog and reused for every request.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        unbinder = ButterKnife.bind(this);
        // The presenter is built on the bound LoginView, so it must come after ButterKnife.bind.
        mPresenter = new LoginPresenter(loginView, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "LoginActivity");
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // "a" is the default for a missing key, so no stored code means no request; a stored value
        // of exactly "a" is skipped too. Because onResume runs on each return to the screen, a
        // stored code is sent again every time.
        if (!preferences.getString("wxcode", "a").equals("a")) {
            String code = preferences.getString("wxcode", "");
            sendCode(code);
        }
    }

    private void sendCode(String code) {
        showProgressDialog();
        String appid = "YOUR_APP_ID";
        String channel = SystemUtils.getChannelName(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("wxcode", code);
        params.put("channel", channel);
        // The signature is computed over all three params, with null passed as the second argument
        // of ParamSignUtils.sign.
        String sign = ParamSignUtils.sign(params, null);
        Log.e("channel", channel);
        Log.e("sign", sign);
        HttpConnect.getInstance().queryLogin(code, channel, sign)
                .subscribe(new MyObserver<WxInfo>() {
                    @Override
                    protected void onError(ApiException ex) {
                        LoginActivity.this.closeProgressDialog();
                        // Messages are compared as whole strings: an offline cached-only 504 and a
                        // JSON parse error on the msg field each get their own toast, and any
                        // other message gets the generic one.
                        if (ex.getMessage()
                                .equals("retrofit2.adapter.rxjava.HttpException: HTTP 504 Unsatisfiable Request (only-if-cached)")) {
                            Toast.makeText(LoginActivity.this, "当前无网络", Toast.LENGTH_SHORT).show();
                        } else if (ex.getMessage()
                                .equals("com.google.gson.JsonSyntaxException: java.lang.IllegalStateException: Expected a string but was BEGIN_OBJECT at line 1 column 29 path $.msg")) {
                            Toast.makeText(LoginActivity.this, "登陆错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "登陆错误", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("ex", ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(WxInfo wxInfo) {

                        // The dialog is closed only inside this branch, so a null WxInfo leaves it
                        // showing and nothing is saved.
                        if (wxInfo != null) {
                            LoginActivity.this.closeProgressDialog();
                            MobclickAgent.onProfileSignIn("WX",wxInfo.wxnickname);
                            // userid is stored as an int and the other fields as strings; apply
                            // updates the preferences in memory at once and writes them to disk in
                            // the background.
                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                            editor.putString("wxheadurl", wxInfo.wxheadurl);
                            editor.putString("wxnickname", wxInfo.wxnickname);
                            editor.putInt("userid", wxInfo.userid);
                            editor.putString("openid", wxInfo.openid);
                            editor.apply();
                            Log.e("ss","ss");
                            JumpUtils.jumpToMainInfoAct(LoginActivity.this);
                        }
                    }
                });
    }


    /**
     * Creates the dialog once and shows it on every call.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("登陆中...");
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
