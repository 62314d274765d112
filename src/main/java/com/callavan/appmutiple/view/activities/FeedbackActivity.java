/*
 * Shows the activity_feedback layout and binds its FeedbackView with ButterKnife, keeping the
 * unbinder in the inherited field; no presenter is created here.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.view.ui.FeedbackView;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_view)
    FeedbackView feedbackView;

    @Override
    protected void onCreate(Bundle save) {

        super.onCreate(save);

        setContentView(R.layout.activity_feedback);
        // Binding runs after setContentView, so the feedback_view id can be found in the layout.
        unbinder=ButterKnife.bind(this);



    }
}
