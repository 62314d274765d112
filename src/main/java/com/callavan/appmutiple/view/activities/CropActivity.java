/*
 * Hosts the crop screen: it sets the activity_crop layout and binds its CropView through
 * ButterKnife, keeping the returned unbinder in the inherited field.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.view.ui.CropView;

public class CropActivity extends BaseActivity {

    @BindView(R.id.imageViewCrop)
    CropView cropView;

    @Override
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);
        setContentView(R.layout.activity_crop);
        // Binding must follow setContentView, because the CropView is looked up in the layout set
        // just before.
        unbinder=ButterKnife.bind(this);

    }
}
