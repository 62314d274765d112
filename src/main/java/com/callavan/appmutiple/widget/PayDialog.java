/*
 * Sells a quantity of one item and starts payment on one of two channels. The plus and minus
 * buttons keep counts and the count text in step and recompute the shown total from unitPrice. A
 * pay button builds a request from the stored userid, the payway code, the count and a fixed item
 * id of 1, and signs it with the stored openid. It shows a progress dialog and subscribes to the
 * matching HttpConnect query. A successful response either runs the Alipay flow or hands signed
 * order fields to JumpUtils.doWXPay, and reports the purchase to UMGameAgent.
 */
package com.callavan.appmutiple.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.model.AliInfo;
import com.callavan.appmutiple.model.InfoType;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.utils.Alipay;
import com.callavan.appmutiple.utils.ArithUtil;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase dialog. counts is the quantity, kept at 1 or more, and unitPrice is the unit price
 * used for totals.
 */
public class PayDialog extends Dialog implements View.OnClickListener{
    private Button wxPay,aliPay,minus,plus;
    /**
     * Starts at 1 to match the count text set in initView.
     */
    private int counts=1;
    private TextView tVmainPrice,tVdisPrice,allPrice,count;
    private ImageView closeImage;
    private String mainPrice,disPrice,unitPrice;
    private ProgressDialog progressDialog;
    private Context mContext;

    public PayDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * unitPrice must parse as a double, because plus, minus and payment tracking call
     * Double.valueOf on it. It is also shown as the starting total, since the count starts at 1.
     */
    public PayDialog(Context context, int themeResId,String mainPrice,String disPrice,String unitPrice) {
        super(context, themeResId);
        mContext = context;
        this.mainPrice=mainPrice;
        this.disPrice=disPrice;
        this.unitPrice=unitPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_buy);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tVmainPrice = (TextView) findViewById(R.id.text_price);
        tVdisPrice = (TextView) findViewById(R.id.text_discount);
        allPrice = (TextView) findViewById(R.id.all_price);
        wxPay = (Button) findViewById(R.id.wxPay);
        aliPay = (Button) findViewById(R.id.alipay);
        minus = (Button)findViewById(R.id.button_minus);
        plus=(Button)findViewById(R.id.button_plus);
        count=(TextView)findViewById(R.id.buy_count);
        closeImage=(ImageView)findViewById(R.id.closeImage);
        // Sets the strike-through flag on the text_discount view, which shows disPrice.
        tVdisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        wxPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        if (!TextUtils.isEmpty(mainPrice)){
            tVmainPrice.setText(mainPrice);
        }
        if (!TextUtils.isEmpty(disPrice)){
            tVdisPrice.setText(disPrice);
        }
        // Before any plus or minus tap, the shown total is the unitPrice string as passed in,
        // since the count starts at 1.
        if (!TextUtils.isEmpty(unitPrice)){
            allPrice.setText(unitPrice);
        }
        count.setText("1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeImage:
                dismiss();
                break;
            case R.id.button_plus:
                counts++;
                count.setText(String.valueOf(counts));
                // Total is quantity times unit price. For example, 3 and "9.90" give 29.7. A
                // missing or non-numeric unitPrice throws here.
                allPrice.setText(String.valueOf(ArithUtil.mul(counts, Double.valueOf(unitPrice))));
                break;
            case R.id.button_minus:
               // Reads the shown count rather than counts; both always change together, so they
               // agree. At 1 nothing happens, which keeps the quantity at 1 or more. From 3, one
               // tap gives 2 and the total is recomputed the same way as for plus.
               if (Integer.valueOf(count.getText().toString())>1){
                   counts--;
                   count.setText(String.valueOf(counts));
                   allPrice.setText(String.valueOf(ArithUtil.mul(counts, Double.valueOf(unitPrice))));
               }
                break;
            case R.id.wxPay:
                // The argument is the payway code sent to the server: 1 here, 2 for aliPay.
                wxPay(1);
                break;
            case R.id.alipay:
                aliPay(2);
                break;

        }
    }
    private void aliPay(int payway) {
        showProgressDialog();
        // A missing userid is sent as 0 and a missing openid as the empty string.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        int userid = sharedPreferences.getInt("userid", 0);
        String pw=String.valueOf(payway);
        int ct = Integer.valueOf(count.getText().toString());
        int id=1;
        String openid = sharedPreferences.getString("openid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userid));
        params.put("payway", pw);
        params.put("count", String.valueOf(ct));
        params.put("id", String.valueOf(id));
        // The signature covers exactly the four params; the same userid, payway, count and id go
        // to queryAlipay with it, so they must not change between signing and sending.
        String key = ParamSignUtils.sign(params, openid);
        Log.e("ky",key);
        Log.e("ct",""+ct);
        Log.e("id",""+id);
        Log.e("Paykey",key);
        HttpConnect.getInstance().queryAlipay(userid,pw,ct,id,key)
                .subscribe(new MyObserver<AliInfo>() {
                    @Override
                    protected void onError(ApiException ex) {

                        closeProgressDialog();
                        // Only this exact message text, from an offline cache-only response, gets
                        // the no-network toast; every other error gets the other toast.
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
                    public void onNext(AliInfo aliInfo) {
                        // The progress dialog is closed only for a non-null result.
                        if (aliInfo != null) {
                            closeProgressDialog();
                            new Alipay(mContext, aliInfo.orderdata, new Alipay.AlipayResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    Toast.makeText(mContext,"支付完成",Toast.LENGTH_SHORT).show();
                                    // Reported only after the payment succeeds, with counts, the
                                    // recomputed total and source code 2.
                                    UMGameAgent.pay(counts,ArithUtil.mul(counts,Double.valueOf(unitPrice)),2);
                                    dismiss();
                                }
                                @Override
                                public void onDealing() {

                                }
                                @Override
                                public void onError(int error_code) {
                                    Toast.makeText(mContext,String.valueOf(error_code),Toast.LENGTH_SHORT).show();
                                }
                                @Override
                                public void onCancel() {
                                    Toast.makeText(mContext,"支付取消",Toast.LENGTH_SHORT).show();
                                }
                            }).doPay();
                        }
                    }
                });

    }
    /**
     * Follows the same request-building and signing steps as aliPay, but calls querypay and
     * expects an InfoType reply.
     */
    private void wxPay(int payway){
        showProgressDialog();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        int userid = sharedPreferences.getInt("userid", 0);
        String pw= String.valueOf(payway);
        int ct = Integer.valueOf(count.getText().toString());
        int id=1;
        String openid = sharedPreferences.getString("openid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userid));
        params.put("payway", pw);
        params.put("count", String.valueOf(ct));
        params.put("id", String.valueOf(id));
        String key = ParamSignUtils.sign(params, openid);
        Log.e("ct",""+ct);
        Log.e("id",""+id);
        Log.e("Paykey",key);
        Log.e("userid", String.valueOf(userid));
        HttpConnect.getInstance().querypay(userid,pw,ct,id,key)
                .subscribe(new MyObserver<InfoType>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        closeProgressDialog();
                        // Same error handling as in aliPay.
                        if (ex.getMessage().equals("retrofit2.adapter.rxjava.HttpException: HTTP 504 Unsatisfiable Request (only-if-cached)")) {

                            Toast.makeText(mContext, "当前无网络", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "链接超时", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(InfoType infoType) {
                        if (infoType!=null){
                            closeProgressDialog();
                            // Here the purchase is reported as soon as the order data arrives,
                            // before the payment app runs, with source code 3.
                            UMGameAgent.pay(counts,ArithUtil.mul(counts,Double.valueOf(unitPrice)),3);
                            JSONObject jsStr = new JSONObject();
                            // jsStr is reused, so each pass overwrites the same keys with the
                            // current entry's fields. Each entry launches its own doWXPay call. An
                            // empty list launches nothing and leaves the dialog open, though the
                            // progress dialog is already closed.
                            for (int i = 0; i < infoType.list.size(); i++) {
                                try {
                                    jsStr.put("appid", infoType.list.get(i).appid);
                                    jsStr.put("noncestr", infoType.list.get(i).noncestr);
                                    jsStr.put("partnerid", infoType.list.get(i).partnerid);
                                    jsStr.put("prepayid", infoType.list.get(i).prepayid);
                                    jsStr.put("sign", infoType.list.get(i).sign);
                                    jsStr.put("timestamp", infoType.list.get(i).timestamp);
                                    // pkg is always the fixed value Sign=WXPay and does not come
                                    // from the server reply.
                                    jsStr.put("pkg", "Sign=WXPay");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String params = jsStr.toString();
                                JumpUtils.doWXPay(params,mContext,infoType.list.get(i).appid);
                                dismiss();
                            }

                        }
                    }
                });
    }

    /**
     * Creates and shows a progress dialog only when none has been created yet.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
