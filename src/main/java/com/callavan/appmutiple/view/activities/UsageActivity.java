/*
 * Shows the activity_usage layout, binds its UsageView and builds a UsagePresenter on it.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.presenter.UsagePresenter;
import com.callavan.appmutiple.view.ui.UsageView;

public class UsageActivity extends BaseActivity {

    @BindView(R.id.usageview)
    UsageView usageView;

    @Override
     protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_usage);
        unbinder=ButterKnife.bind(this);
        // The presenter gets only the bound view, so it must be created after ButterKnife.bind.
        mPresenter=new UsagePresenter(usageView);
    }
}
