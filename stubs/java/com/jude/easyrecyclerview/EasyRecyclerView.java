// Small replacement written for this project for EasyRecyclerView (com.jude.easyrecyclerview); not the library's code.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView with progress, empty and error views; one of the four shows at a time.
 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final FrameLayout progress;
    private final FrameLayout empty;
    private final FrameLayout error;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        progress = new FrameLayout(context);
        progress.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = new FrameLayout(context);
        error = new FrameLayout(context);
        for (View v : new View[]{recyclerView, progress, empty, error}) addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        show(recyclerView);
    }

    /**
     * Shows the progress until the adapter reports a change, then the list, or the empty view when
     * the adapter has no items.
     */
    public void setAdapterWithProgress(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(adapter.getItemCount() == 0 ? empty : recyclerView);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        showProgress();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setEmptyView(int layoutRes) {
        inflateInto(empty, layoutRes);
    }

    public void setErrorView(int layoutRes) {
        inflateInto(error, layoutRes);
    }

    /** The view inflated by setErrorView, or its empty frame when none was set. */
    public View getErrorView() {
        return error.getChildCount() > 0 ? error.getChildAt(0) : error;
    }

    public void showProgress() {
        show(progress);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void inflateInto(FrameLayout frame, int layoutRes) {
        frame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, frame);
    }

    private void show(View shown) {
        for (View v : new View[]{recyclerView, progress, empty, error}) v.setVisibility(v == shown ? VISIBLE : GONE);
    }
}
