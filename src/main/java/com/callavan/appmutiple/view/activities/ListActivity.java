/*
 * Lists installed apps. A custom ArrayAdapter fills each row from multiple_app_item with an
 * AppInfo's icon and name. An AppInfoGenerator loads the apps asynchronously through a jdeferred
 * promise, and when it resolves, loadFinish appends them to the adapter and refreshes the
 * ListView.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.entity.AppInfo;
import com.callavan.appmutiple.entity.AppInfoGenerator;

import org.jdeferred.DoneCallback;

import java.util.List;

public class ListActivity extends BaseActivity {
    ListView listView;
    private ArrayAdapter<AppInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here is app_list_item, and it must hold the listview id looked up next.
        setContentView(R.layout.app_list_item);

        listView = (ListView) findViewById(R.id.listview);

        init();

    }

    private void init() {
        // Resource id 0 is passed because getView inflates its own rows rather than using
        // ArrayAdapter's default text view.
        adapter = new ArrayAdapter<AppInfo>(this, 0) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                // Recycled row views are reused; only a null view causes a new inflation.
                if (view == null) {
                    view = LayoutInflater.from(this.getContext()).inflate(R.layout.multiple_app_item, null);
                }
                AppInfo info = getItem(i);
                ImageView imageView = view.findViewById(R.id.app_icon);
                imageView.setImageDrawable(info.icon);

                TextView textView = view.findViewById(R.id.app_name);
                textView.setText(info.name);

                Button button = view.findViewById(R.id.add_app);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                });
                return view;

            }
        };
        listView.setAdapter(adapter);

        AppInfoGenerator generator = new AppInfoGenerator();
        // The done callback gets an untyped Object, so it is cast to a list of AppInfo; a result
        // that is not a List fails with ClassCastException.
        generator.getInstalledApps(this).done(new DoneCallback() {
            @Override
            public void onDone(Object o) {
                loadFinish((List<AppInfo>) o);
            }
        });
    }

    /**
     * addAll appends, so a second call adds its entries after those already shown; an empty list
     * leaves the rows unchanged.
     */
    public void loadFinish(List<AppInfo> infoList) {
        adapter.addAll(infoList);
        Log.e("infolist", infoList.size() + "");
        adapter.notifyDataSetChanged();
    }


}
