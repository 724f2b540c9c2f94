/*
 * Shows the user's collected stores in a ListView inside a MultiStateView, whose state 2 shows a
 * "no collections" empty view. A header view is added before loading, and
 * CollectedStoresLoadRunnable then runs with this activity. The stores and adapter fields are
 * package-visible.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.MultiStateView;

import app.adapter.CollectAdapter;
import app.request.StoreList;

/**
 * 我的收藏列表
 */
public class MyCollectedStoresActivity extends BaseActivity {

    ListView listView;
    private MultiStateView stateView;
    CollectAdapter adapter;
    StoreList stores = new StoreList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collected_stores);
        initViews();
    }

    private void initViews() {
        setTitleRes(R.string.my_attention_star);
        listView = (ListView) findViewById(R.id.lv);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tvMessage)).setText(R.string.empty_no_collect);
        stateView.setViewForState(emptyView, 2);
        View headView = View.inflate(context, R.layout.headview_collect, null);
        // The header is added before loadStores runs. Older Android versions require addHeaderView
        // to be called before setAdapter on a ListView, so keep this order.
        listView.addHeaderView(headView);
        loadStores();
    }

    private void loadStores() {
        new CollectedStoresLoadRunnable(this).run();
    }
}
