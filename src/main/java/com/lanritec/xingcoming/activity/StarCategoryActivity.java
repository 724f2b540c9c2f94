/*
 * Shows the star category list under a header view and closes itself once a "choiceStar" event
 * arrives on the EventBus. The activity is registered with the bus in onCreate and unregistered in
 * onDestroy, so the subscriber only fires while the screen exists. Loading is handed to
 * LoadStarCategoryTask, which is given this activity.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanritec.xingcoming.R;

import app.adapter.StarCategoryAdapter;
import app.event.CommodityParams;
import app.request.RoleList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 艺人分类界面
 */
public class StarCategoryActivity extends BaseActivity {
    StarCategoryAdapter adapter;
    ListView listView;
    RoleList dataList = new RoleList();
    boolean choiceStarFromApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_category);

        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Defaults to false when the caller leaves out the "isChoiceStarFromApply" extra.
        choiceStarFromApply = getIntent().getBooleanExtra("isChoiceStarFromApply", false);
        setTitleRes(R.string.star_category);
        listView = (ListView)findViewById(R.id.lv);
        View headerView = View.inflate(context, R.layout.headview_star_category, null);
        // The header is inflated without a parent and added before loadData starts, so it sits
        // above the rows whatever the load returns.
        listView.addHeaderView(headerView);
        setRetryCallback(new StarCategoryRetryAction(this));
        loadData();
    }

    final void loadData() {
        new LoadStarCategoryTask(this).run();
    }

    /**
     * Any "choiceStar" event closes this screen; the CommodityParams payload is not read.
     */
    @Subscriber(tag = "choiceStar")
    private void onEventChoiceStar(CommodityParams event) {
        finish();
    }

}
