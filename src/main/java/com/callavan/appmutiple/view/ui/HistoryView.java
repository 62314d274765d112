/*
 * Shows a list of purchase records, with the presenter supplying the data and this view rendering
 * it. initView builds the adapter and the list's spacing, error and empty views. initEvent makes
 * the error view reload the list. A tap on that error view and onRefresh both ask the presenter to
 * reload, passing this view's context. The presenter answers through showMsg, which replaces the
 * adapter's contents with copies of the received records. initView must run before any data
 * arrives, because it creates the adapter that showMsg fills.
 */
package com.callavan.appmutiple.view.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.model.HistoryInfo;
import com.callavan.appmutiple.model.HistoryType;
import com.callavan.appmutiple.presenter.contract.HistoryContract;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.utils.ScreenUtil;
import com.callavan.appmutiple.view.activities.HistoryActivity;
import com.callavan.appmutiple.view.adapter.HistoryAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoryView extends LineView<HistoryContract.Presenter> implements
        HistoryContract.View
        ,SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.button_back)
    Button back;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title_name)
    TextView title;
    @BindView(R.id.history_buy)
    EasyRecyclerView recyclerView;
    /**
     * Created in initView and null until then.
     */
    HistoryAdapter adapter;
    public HistoryView(Context context) {
        super(context);

    }

    public HistoryView(Context context, AttributeSet attr) {
        super(context,attr);

    }

    @Override
    protected void getLayout() {
      inflate(mContext, R.layout.activity_history_view,this);
    }



    @Override
    protected void initView() {
        title.setText("购买记录");
        // The adapter created here is also stored in the adapter field, which showMsg later clears
        // and fills.
        recyclerView.setAdapterWithProgress(adapter = new HistoryAdapter(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setErrorView(R.layout.view_error);
        // Adds 3 dip of spacing, converted to pixels for this screen, between items, at the edges,
        // around the header and footer, and at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 3));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        itemDecoration.setPaddingStart(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setEmptyView(R.layout.empty_recycler);
    }

    @Override
    protected void initEvent() {
        // Tapping the error view reloads the list
        recyclerView.getErrorView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showProgress();
                onRefresh();
            }
        });
    }

    @Override
    public void setPresenter(HistoryContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);
    }

    @OnClick(R.id.back)
    public void onClick() {
        ((HistoryActivity) mContext).finish();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showMsg(HistoryType msgInfo) {
                // The list is cleared first, so a null result leaves it empty instead of showing
                // old records.
                adapter.clear();
                if (msgInfo != null) {
                    List<HistoryInfo> buff = new ArrayList<HistoryInfo>();
                    for (int i = 0; i < msgInfo.list.size(); i++) {
                        // Only cost, count and time are copied into each new record.
                        HistoryInfo info = new HistoryInfo();
                        info.cost = msgInfo.list.get(i).cost;
                        Log.e("cost", info.cost);
                        info.count = msgInfo.list.get(i).count;
                        info.time = msgInfo.list.get(i).time;
                        buff.add(info);
                    }
                   adapter.addAll(buff);
                }

    }
    @Override
    public void onRefresh() {
       // mPresenter must already be set through setPresenter, because the error view's listener
       // also calls this method.
       mPresenter.onRefresh(mContext);
    }
}
