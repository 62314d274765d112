/*
 * Runs WeChat login from the login screen. A tap on the login button first fetches the WeChat app
 * id and key from the server, then hands control to the WeChat SDK. getMessage shows a progress
 * dialog and sends a signed request. On success it stores both values in the "user" shared
 * preferences and calls wxLogin, which reads the id back to create the API client and send an auth
 * request. The progress dialog and the API client are each created once and reused on later taps.
 * initView styles part of the agreement text, and tapping that text opens another screen.
 */
package com.callavan.appmutiple.view.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.model.UsageInfo;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.presenter.contract.LoginContract;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.Precondition;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginView extends LineView<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.wxLogin)
    Button wxLogin_btn;
    @BindView(R.id.xieyi)
    TextView xieYi;
    /**
     * Created on the first wxLogin call with the app id stored at that moment, then reused.
     */
    IWXAPI api;
    ProgressDialog progressDialog;
    public LoginView(Context context) {
        super(context);
    }

    public LoginView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    @Override
    protected void getLayout() {
       inflate(mContext, R.layout.activity_login_view,this);
    }

    @Override
    protected void initView() {
        // Underline and color the agreement part of the text
        SpannableStringBuilder style = new SpannableStringBuilder(xieYi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);


        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Both spans cover characters 9 to 16, because the end index 17 is exclusive. The text
        // from the layout must be at least 17 characters long, or setSpan throws.
        style.setSpan(underlineSpan, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       xieYi.setText(style);
    }




    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);
    }

    @Override
    protected void initEvent() {
        xieYi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpToPro(mContext);
            }
        });
    }

    @OnClick(R.id.wxLogin)
    public void onClick() {
        getMessage();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void getMsg(String wxid, String wxappkey) {
    }

    private void wxLogin() {
        SharedPreferences sharePrefs = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Falls back to an empty string if no id has been stored yet; getMessage stores one before
        // it calls this method.
        final String wxAppId = sharePrefs.getString("wxid", "");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, wxAppId, false);
        }
        // If WeChat is not installed, the user only sees a toast saying so and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您没有安装微信", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(wxAppId);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "WEIXIN_STATE";
            // The auth request goes out only after registerApp has registered the same app id that
            // created the client.
            api.sendReq(req);
        }
    }

    // Fetches the WeChat app id and key from the server, stores them, then starts WeChat login
    private void getMessage() {
        showProgressDialog(mContext);
        Map<String, String> params = new HashMap<>();
        // The same fixed value is sent inside the signed map and again as the plain query
        // argument.
        params.put("appid", "321");
        String computedSign = ParamSignUtils.sign(params, null);
        Log.e("appid", computedSign);
        HttpConnect.getInstance().queryWxmsg("321", computedSign)
                .subscribe(new MyObserver<UsageInfo>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The dialog is closed before the message check, so it does not stay on
                        // screen after a failure.
                        closeProgressDialog(mContext);
                        // Only this exact HTTP 504 only-if-cached message is reported as no
                        // network; every other error is reported as a connection timeout.
                        if (ex.getMessage().equals("retrofit2.adapter.rxjava.HttpException: HTTP 504 Unsatisfiable Request (only-if-cached)")) {
                            Toast.makeText(mContext, "当前无网络", Toast.LENGTH_SHORT).show();
                        }else
                            Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onNext(UsageInfo msg) {
                        if (msg != null) {
                            closeProgressDialog(mContext);
                            Log.e("wxid", msg.wxid);
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                            editor.putString("wxid", msg.wxid);
                            editor.putString("wxappkey", msg.wxappkey);
                            // apply updates the in-memory preferences at once, so wxLogin, which
                            // reads wxid right after, sees the new value even before the write to
                            // disk finishes.
                            editor.apply();
                            wxLogin();

                        }

                    }
                });
    }
    private void showProgressDialog(Context context){
        // Built once with the first context passed in and reused on later calls; touches outside
        // the dialog do not cancel it.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();

    }

    private void closeProgressDialog(Context context){
        // Does nothing if the dialog was never created.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
