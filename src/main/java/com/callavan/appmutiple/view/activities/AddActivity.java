/*
 * Shows the activity_multiple layout, binds its AddView through ButterKnife and gives that view to
 * a new AddPresenter; the back key just closes this screen.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.presenter.AddPresenter;
import com.callavan.appmutiple.view.ui.AddView;

public class AddActivity extends BaseActivity {

    @BindView(R.id.addview)
    AddView addView;




    @Override
    protected void onCreate(Bundle save) {

        super.onCreate(save);
        setContentView(R.layout.activity_multiple);
        unbinder= ButterKnife.bind(this);

        // The presenter needs the bound view, so it can only be built after ButterKnife.bind has
        // filled addView.
        mPresenter = new AddPresenter(addView);



    }

    @Override
    public void onBackPressedSupport() {
        // Overrides the base back handling, so back finishes only this activity.
        finish();
    }
}
