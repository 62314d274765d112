/*
 * Handles the feedback form. It counts down the characters left as the content is typed and checks
 * that both the content and contact fields are filled before sending. On submit it reads the
 * stored user id and open id and gathers the device model, channel and system version. These
 * parameters are signed with the open id as key and sent through HttpConnect. A progress dialog
 * stays up until the response or error arrives, each of which shows a toast; success also empties
 * both fields.
 */
package com.callavan.appmutiple.view.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.model.FeedbackInfo;
import com.callavan.appmutiple.model.exception.ApiException;
import com.callavan.appmutiple.model.net.HttpConnect;
import com.callavan.appmutiple.model.net.MyObserver;
import com.callavan.appmutiple.presenter.contract.FeedbackContract;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.utils.SystemUtils;
import com.callavan.appmutiple.view.activities.FeedbackActivity;

import java.util.HashMap;

public class FeedbackView extends LineView<FeedbackContract.Presenter> implements FeedbackContract.View {
    @BindView(R.id.title_name)
    TextView title;
    ProgressDialog progressDialog;
    @BindView(R.id.ET_200)
    EditText contentEdit;
    @BindView(R.id.ET_QQ)
    EditText qqEdit;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.inputNu)
    TextView inputCount;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.button_back)
    Button back;
    private static final int UPDATE_TEXT = 1;

    public FeedbackView(Context context) {
        super(context);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_feedback_view,this);
    }

    @Override
    protected void initView() {
        title.setText("反馈");
//反馈中的字数限制
        this.contentEdit.addTextChangedListener(new EditTextListener());
    }

    @Override
    protected void initEvent() {
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Editable text = FeedbackView.this.contentEdit.getText();
                Editable qq = FeedbackView.this.qqEdit.getText();
                // Submission needs both fields. Otherwise one hint toast appears, checking content
                // first, so with both fields empty only the content hint shows.
                if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(qq)) {
                    showProgressDialog();
                    // A missing openid or userid falls back to an empty string or 0.
                    SharedPreferences sp = FeedbackView.this.mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                    String openId = sp.getString("openid", "");
                    int userId = sp.getInt("userid",0);
                    String model = SystemUtils.getSystemModel();
                    String channel = SystemUtils.getChannelName(FeedbackView.this.mContext);
                    String version = SystemUtils.getSystemVersion();
                    String type = "QQ";
                    String number = FeedbackView.this.qqEdit.getText().toString();
                    String description = FeedbackView.this.contentEdit.getText().toString();
                    Log.e("userid",""+userId);
                    Log.e("model",model);
                    Log.e("channel",channel);
                    Log.e("version",version);
                    Log.e("type",type);
                    Log.e("number",number);
                    Log.e("description",description);
                    //参数签名
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // The map holds appid plus the seven values later passed to queryFb; openid
                    // stays out of the map and is given to sign as its second argument.
                    paramsMap.put("appid","YOUR_APP_ID");
                    // The user id is signed as text, so a missing id signs as the string 0.
                    paramsMap.put("userid",String.valueOf(userId));
                    paramsMap.put("model",model);
                    paramsMap.put("channel",channel);
                    paramsMap.put("version",version);
                    paramsMap.put("type",type);
                    paramsMap.put("number",number);
                    paramsMap.put("description",description);
                    String sign = ParamSignUtils.sign(paramsMap,openId);
                    Log.e("key",sign);
                    //请求反馈接口
                    HttpConnect.getInstance().queryFb(userId,model,channel,version,type,number,description,sign)
                            .subscribe(new MyObserver<FeedbackInfo>() {
                                @Override
                                protected void onError(ApiException ex) {
                                    Log.e("ex",ex.getMessage());
                                    closeProgressDialog();
                                    Toast.makeText(mContext, "连接超时",
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCompleted() {
                                    closeProgressDialog();
                                }

                                @Override
                                public void onNext(FeedbackInfo feedbackInfo) {
                                    closeProgressDialog();
                                    Toast.makeText(mContext, "提交成功",
                                            Toast.LENGTH_SHORT).show();
                                    // Both fields are cleared only after a successful response, so
                                    // a failed submit keeps the user's text.
                                    FeedbackView.this.contentEdit.setText("");
                                    FeedbackView.this.qqEdit.setText("");
                                }
                            });
                } else if(TextUtils.isEmpty(FeedbackView.this.contentEdit.getText())) {
                    Toast.makeText(FeedbackView.this.mContext, "请填写内容", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(FeedbackView.this.qqEdit.getText())) {
                    Toast.makeText(FeedbackView.this.mContext, "请填写联系方式", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);
    }
    /**
     * 编辑框监听类
     */
    private class EditTextListener implements TextWatcher {
        /**
         * Limit for the counter: with 20 characters typed, the label shows 170 minus 20, that is
         * 150.
         */
        private final int MAX_NUMBER = 170;
        private EditTextListener() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change and uses the new total length rather than the changed range.
            FeedbackView.this.inputCount.setText("还可输入" + (MAX_NUMBER - s.length()) + "字");
        }

        public void afterTextChanged(Editable s) {
            // The toast shows only when the length is exactly 170, not for longer text.
            if(s.length() == MAX_NUMBER) {
                Toast.makeText(FeedbackView.this.mContext, "您输入的字数已经超出限制", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        ((FeedbackActivity)mContext).finish();
    }
    private void showProgressDialog() {
        // The dialog is built once with its message and reused on later submits.
        if(progressDialog == null) {
            this.progressDialog = new ProgressDialog(mContext);
            this.progressDialog.setMessage("提交中...");
        }
        progressDialog.show();
    }
    private void closeProgressDialog() {
        // Does nothing when no dialog has been created yet.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
