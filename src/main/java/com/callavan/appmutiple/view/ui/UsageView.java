/*
 * Shows the usage guide list as the view side of UsageContract. initView sets up the title bar and
 * a spaced linear EasyRecyclerView backed by UsageAdapter, and initEvent wires the feedback text
 * and item clicks. The presenter fills the list through showList, which also stores the parallel
 * title and subtitle lists that item clicks read, so a click opens the detail screen with the pair
 * at that position. The back row finishes the hosting UsageActivity.
 */
package com.callavan.appmutiple.view.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.presenter.contract.UsageContract;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.utils.ScreenUtil;
import com.callavan.appmutiple.view.activities.UsageActivity;
import com.callavan.appmutiple.view.adapter.UsageAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class UsageView extends LineView<UsageContract.Presenter> implements UsageContract.View {
    @BindView(R.id.rv_usage)
    EasyRecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView title;
    @BindView(R.id.history_list)
    TextView feedback;
    @BindView(R.id.back)
    RelativeLayout mBack;
    /**
     * Created in initView; initEvent sets its click listener, so initView has to run first.
     */
    UsageAdapter adapter;
    /**
     * titles and subtitles are parallel lists. Index i of each belongs to adapter item i.
     */
    List<String>titles=new ArrayList<>();
    List<String>subtitles=new ArrayList<>();

    public UsageView(Context context) {
        super(context);
    }
    public UsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_usage_view, this);
    }

    @Override
    protected void initView() {
        title.setText("使用攻略");
        feedback.setText("反馈");
        // The progress variant shows a loading view until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter=new UsageAdapter(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 3 dp is turned into pixels for the current density; the decoration pads the outer edges
        // and the start, but not the header or footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 3));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);
        itemDecoration.setPaddingStart(true);
        recyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    protected void initEvent() {
        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.jumpToFB(mContext);
            }
        });
        // position indexes both lists: clicking item 2 sends titles.get(2) and subtitles.get(2),
        // and a subtitles list shorter than titles makes get throw IndexOutOfBoundsException.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("s",titles.get(position));
                Log.e("ss",subtitles.get(position));
                JumpUtils.jumpToULAct(mContext,titles.get(position),subtitles.get(position));
            }
        });
    }


    /**
     * Registered by the binding, not in initEvent; the switch acts only on the back id.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ((UsageActivity) mContext).finish();
                break;
        }
    }

    @Override
    public void setPresenter(@NonNull UsageContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);

    }

    @Override
    public boolean isActive() {
        // mActive comes from the LineView base.
        return mActive;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showList(List<String> list,List<String> subtitles) {
        // Clearing first makes each call replace the items rather than append to them.
        adapter.clear();
        Log.e("listSIze",list.size()+"");
        // The lists are kept by reference, so the caller must pass subtitles in the same order and
        // length as list, and later changes to either list affect what clicks send.
        this.titles=list;
        this.subtitles=subtitles;
        adapter.addAll(list);
    }

}
