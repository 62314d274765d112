/*
 * Shows the list of apps the user can add, with a sticky section header over a linear list.
 * showList takes two lists from the presenter and copies each entry into a fresh UseInfo carrying
 * a section tag, recommended entries first and then the others. It hands them to the adapter in
 * one batch. The header decoration reads each row's tag to draw its group title. The back button
 * closes the hosting AddActivity, and the presenter arrives through setPresenter with a null
 * check.
 */
package com.callavan.appmutiple.view.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.presenter.contract.AddContract;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.view.activities.AddActivity;
import com.callavan.appmutiple.view.adapter.AppListAdapter;
import com.zly.www.easyrecyclerview.EasyRecyclerView;
import com.zly.www.easyrecyclerview.decoration.StickItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddView extends LineView<AddContract.Presenter> implements AddContract.View {
    @BindView(R.id.title_name)
    TextView title;
    @BindView(R.id.ss)
    EasyRecyclerView easyRecyclerView;
    private AppListAdapter appListAdapter;
    StickItemDecoration stickItemDecoration;
    @BindView(R.id.back)
    RelativeLayout mBack;

    public AddView(Context context) {
        super(context);
    }

    public AddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        // Inflates the screen layout with this view as its root.
        inflate(mContext, R.layout.activity_multiple_view,this);
    }

    @Override
    protected void initView() {
        title.setText("添加多开应用");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        appListAdapter = new AppListAdapter();
        easyRecyclerView.setAdapter(appListAdapter);

        // The decoration is built over the adapter's data list and asks getTag for each position;
        // rows with equal tags share one sticky header, so the tags set in showList decide the
        // grouping.
        stickItemDecoration = new StickItemDecoration(mContext, appListAdapter.getData()) {
            @Override
            public String getTag(int position) {
                return appListAdapter.getItem(position).tag;
            }

            @Override
            public void setStickBackgroundColor(int stickBackgroundColor) {
                super.setStickBackgroundColor(stickBackgroundColor);
            }

            @Override
            public void setStickTextoffset(int stickTextoffset) {
                super.setStickTextoffset(stickTextoffset);
            }

            @Override
            public void setStickTextColor(int stickTextColor) {
                super.setStickTextColor(stickTextColor);
            }
        };
        // The text color is given as a color resource id and the offset as the plain number 74.
        stickItemDecoration.setStickTextColor(R.color.light_grey);
        stickItemDecoration.setStickTextoffset(74);
        easyRecyclerView.addItemDecoration(stickItemDecoration);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void setPresenter(@NonNull AddContract.Presenter presenter) {
        // A null presenter is rejected by Precondition before it is stored.
        mPresenter = Precondition.checkNotNull(presenter);
    }

    @Override
    public void showList(List<UseInfo> useInfos, List<UseInfo> list) {
        // Old rows are cleared first, so a second call to showList replaces the list instead of
        // appending to it.
        appListAdapter.clear();
        Log.e("useInfos",""+useInfos.size());
        Log.e("list",""+list.size());
        List<UseInfo> infos = new ArrayList<>();
        for (int i= 0; i< useInfos.size(); i++){
            // Each entry is copied into a new UseInfo instead of tagging the given object, so the
            // caller's lists keep their own tags. Only the icon, name, package, path and clone
            // count are carried over.
            UseInfo useInfo = new UseInfo();
            useInfo.tag = "推荐应用";
            useInfo.setIcon(useInfos.get(i).getIcon());
            useInfo.setName(useInfos.get(i).getName());
            useInfo.setPackageName(useInfos.get(i).getPackageName());
            useInfo.setPath(useInfos.get(i).getPath());
            useInfo.setCloneCount(useInfos.get(i).getCloneCount());
            infos.add(useInfo);
        }
        // The "other" entries follow the recommended ones, also when there are none. Example: 3
        // recommended and 5 others give 8 rows, recommended first.
        for (int b =0;b<list.size();b++){
            UseInfo useInfo1 = new UseInfo();
            useInfo1.tag = "其它应用";
            useInfo1.setIcon(list.get(b).getIcon());
            useInfo1.setName(list.get(b).getName());
            useInfo1.setPackageName(list.get(b).getPackageName());
            useInfo1.setPath(list.get(b).getPath());
            useInfo1.setCloneCount( list.get(b).getCloneCount());
            infos.add(useInfo1);
        }
        // All rows reach the adapter in one call, after both loops have finished.
        appListAdapter.addAll(infos);
    }

    @Override
    public void showNextList(List<UseInfo> useInfos) {

    }

    @OnClick(R.id.back)
    public void onClick() {
        ((AddActivity)mContext).finish();
    }
}
