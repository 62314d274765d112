/*
 * Shows the activity_history layout, binds its HistoryView and builds a HistoryPresenter on it, in
 * that order.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.presenter.HistoryPresenter;
import com.callavan.appmutiple.view.ui.HistoryView;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.history_view)
    HistoryView historyView;

    @Override
    protected void onCreate(Bundle sav){
        super.onCreate(sav);
        setContentView(R.layout.activity_history);
        unbinder= ButterKnife.bind(this);
        // Unlike AddPresenter, this presenter also receives the activity itself, next to the bound
        // view.
        mPresenter=new HistoryPresenter(historyView, this);

    }
}
