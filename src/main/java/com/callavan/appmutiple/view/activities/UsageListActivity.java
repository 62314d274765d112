/*
 * Detail screen for one usage entry: it shows the value extra as the title and the ds extra as the
 * description. The back area closes the activity.
 */
package com.callavan.appmutiple.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;

public class UsageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_list);

        TextView titleName=(TextView)findViewById(R.id.title_name);
        TextView description=(TextView)findViewById(R.id.description);
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.back);
        Intent intent=getIntent();
        String usage=intent.getStringExtra("value");
        String descriptions=intent.getStringExtra("ds");
        // Both extras are expected, because Log.e rejects a null message with an exception before
        // the text is set.
        Log.e("value",usage);
        Log.e("ds",descriptions);
        // Tapping the back area finishes only this activity.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The texts are set after the listener and show exactly the strings taken from the intent.
        titleName.setText(usage);
        description.setText(descriptions);







    }
}
