/*
 * Builds a two-button confirmation dialog from strings given at construction. onCreate copies the
 * texts into the layout, leaving the layout's own text wherever a label is empty. It shows the
 * checkbox only for the open flag, and writes the preference flag when that box is checked. A tap
 * on either button closes the dialog, but only submit reaches the listener first.
 */
package com.callavan.appmutiple.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callavan.appmutiple.R;

/**
 * Message dialog of CommenDialog's layout whose submit button reports confirm=true to the
 * listener; cancel only closes. The checkbox is shown only when the open flag is set.
 */
public class mutipleDialog extends Dialog implements View.OnClickListener {
    /**
     * title is not a constructor argument; it is set only through setTitle.
     */
    private String title, content, mainContent, positiveName, negativeName;
    /**
     * Used only by the checkbox handler to reach the shared preferences.
     */
    private Context mContext;
    private OnCloseListener listener;
    boolean open;

    public mutipleDialog(Context context, int themeResId, String content, String mainContent, String positiveName, String negativeName, boolean isOpen, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.mainContent = mainContent;
        this.positiveName = positiveName;
        this.negativeName = negativeName;
        this.listener = listener;
        open = isOpen;
    }

    /**
     * A String overload beside Dialog's CharSequence one, returning this for chaining. It must be
     * called before the first show(), since onCreate runs once and reads title only then.
     */
    public mutipleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_layout);
        // Taps outside the dialog do not close it, so it closes only through submit or cancel.
        setCanceledOnTouchOutside(false);
        TextView submit = (TextView) findViewById(R.id.submit);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        CheckBox prompt = (CheckBox) findViewById(R.id.prompt);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ((TextView) findViewById(R.id.content1)).setText(content);
        ((TextView) findViewById(R.id.content2)).setText(mainContent);
        // INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
        prompt.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        // A null or empty label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) submit.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) cancel.setText(negativeName);
        if (!TextUtils.isEmpty(title)) ((TextView) findViewById(R.id.title)).setText(title);
        prompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same flag as CommenDialog: 1 under "boolean" in the "user" preferences.
                if (isChecked) {
                    // Only checking the box writes the flag, and unchecking writes nothing back.
                    // apply() saves asynchronously, so a read right afterwards still sees the
                    // value in memory.
                    mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("boolean", 1).apply();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A null listener is allowed: submit then just closes the dialog.
        if (view.getId() == R.id.submit && listener != null) {
            listener.click(this, true);
        }
        // Runs for both buttons, after the listener, so the listener sees the dialog still open.
        dismiss();
    }

    public interface OnCloseListener {
        /**
         * This class calls it only from submit, so confirm is only ever true here.
         */
        void click(Dialog dialog, boolean confirm);
    }
}
