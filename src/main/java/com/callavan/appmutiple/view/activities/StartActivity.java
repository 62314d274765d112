/*
 * Splash that launches another package. It reads icon bytes, a count and a package name from the
 * intent and shows the icon. After 500 ms it asks LibCore for that package's launch intent for the
 * given count, starts it through LibActivityManager with the same count, then finishes itself.
 */
package com.callavan.appmutiple.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.widget.WaveView;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.client.ipc.LibActivityManager;

public class StartActivity extends BaseActivity {
    @BindView(R.id.start_icon)
    ImageView imageView;

    @BindView(R.id.waveView)
            WaveView waveView;

    int count;
    String pkg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        byte[] bytes = intent.getByteArrayExtra("icon");
        // count is 0 when the extra is absent.
        count = intent.getIntExtra("count", 0);
         pkg = intent.getStringExtra("pkg");
        // The pkg extra is expected here, because Log.e rejects a null message with an exception.
        Log.e("aa",pkg);
        Log.e("bb",count+"");
        imageView.setImageBitmap(AppTool.byteToBitmap(bytes));
        startApk();
    }

    private void startApk(){


        // A Handler created in onCreate is bound to the main thread's looper, so the runnable runs
        // on the UI thread once the 500 ms delay ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent launchIntent = LibCore.get().getLaunchIntent(pkg,count);
                LibActivityManager.get().startActivity(launchIntent,count);
                // Finishing after the launch removes the splash from the back stack.
                finish();

            }
        },500);
    }





}
