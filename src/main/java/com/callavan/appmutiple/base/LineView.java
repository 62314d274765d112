package com.callavan.appmutiple.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 所有自定义页面View的基类
 */
public abstract class LineView<T> extends FrameLayout {
    protected Context mContext;
    protected T mPresenter;
    // 是否挂在窗口上
    protected boolean mActive;

    public LineView(Context context) {
        super(context);
        mContext = context;
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    // The pages are inflated from layouts. Building them here rather than in the constructor lets
    // the subclass's field initialisers (such as CropView's load listener) run first.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getLayout();
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActive = false;
    }

    protected abstract void getLayout();

    protected abstract void initView();

    protected abstract void initEvent();
}
