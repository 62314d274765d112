/*
 * Shows the activity_tips layout and runs ButterKnife.bind on it, keeping the unbinder in the
 * inherited field.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;

public class TipsActivity extends BaseActivity {

    private int[] location;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        unbinder= ButterKnife.bind(this);

    }
}
