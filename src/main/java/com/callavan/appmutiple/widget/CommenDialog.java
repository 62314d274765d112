/*
 * Shows a prompt dialog whose texts, button labels and optional checkbox come from constructor
 * arguments or chained setters. initView reads them only once, when onCreate runs on the first
 * show, so the setters must be called before showing. Submit opens a background-settings screen,
 * and cancel reports false to the OnCloseListener. Ticking the checkbox stores 1 under the key
 * boolean in the user preferences.
 */
package com.callavan.appmutiple.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.SystemUtils;

public class CommenDialog extends Dialog implements View.OnClickListener {
    private TextView title_text,submit_text,content_text,mainContent_text,cancel_text;
    private String title;
    private String content;
    private String mainContent;
    private Context mContext;
    private String positiveName, negativeName;
    private OnCloseListener listener;
    private CheckBox prompt;
    private int promptValue;
    /**
     * When true, initView shows the prompt checkbox; otherwise the checkbox is made INVISIBLE,
     * which still keeps its space in the layout.
     */
    boolean open;

    public CommenDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommenDialog(Context context, int themeResId,String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    /**
     * positiveName labels the submit view and negativeName the cancel view.
     */
    public CommenDialog(Context context, int themeResId, String content,String mainContent,String positiveName,String negativeName,boolean isOpen,OnCloseListener listener ) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.mainContent= mainContent;
        this.positiveName=positiveName;
        this.negativeName=negativeName;
        this.listener = listener;
        open=isOpen;
    }
    public CommenDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so it only stores the text for title_text
     * and does not set the window title. It returns this so calls can be chained.
     */
    public CommenDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommenDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommenDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_layout);
        setCanceledOnTouchOutside(false);
            initView();
    }
    private void initView(){
        title_text=(TextView)findViewById(R.id.title);
        submit_text=(TextView)findViewById(R.id.submit);
        content_text=(TextView)findViewById(R.id.content1);
        mainContent_text=(TextView)findViewById(R.id.content2);
        cancel_text=(TextView)findViewById(R.id.cancel);
        prompt=(CheckBox)findViewById(R.id.prompt);
        submit_text.setOnClickListener(this);
        cancel_text.setOnClickListener(this);
        // content and mainContent are set even when null, while the title and the two labels below
        // replace the layout text only when non-empty.
        content_text.setText(content);
        mainContent_text.setText(mainContent);
        if (open){
            prompt.setVisibility(View.VISIBLE);
        }else {
            prompt.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submit_text.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancel_text.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            title_text.setText(title);
        }
        // Only checking writes the preference; unchecking leaves the stored 1 in place. apply
        // saves the value asynchronously.
        prompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    promptValue =1;
                    editor.putInt("boolean",promptValue);
                    editor.apply();
                }

            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit:
                // Submit never notifies the listener. It passes the device model to
                // JumpUtils.jumpToBackgroundSetting and then closes.
                JumpUtils.jumpToBackgroundSetting(SystemUtils.getSystemModel(),mContext);
                dismiss();
                break;
            case R.id.cancel:
                // A null listener is allowed; the dialog then just closes.
                if (listener != null) {
                  listener.click(CommenDialog.this, false);
                }
                dismiss();
                break;
        }
    }

    /**
     * confirm is false on the cancel path, which is the only place this callback is called here.
     */
    public interface OnCloseListener {
        void click(Dialog dialog, boolean confirm);
    }


}
