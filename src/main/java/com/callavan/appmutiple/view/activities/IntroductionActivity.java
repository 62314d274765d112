/*
 * Static screen: it only shows the activity_introduction layout, binds no views and leaves the
 * unbinder unset.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;

public class IntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);
        setContentView(R.layout.activity_introduction);

    }
}
