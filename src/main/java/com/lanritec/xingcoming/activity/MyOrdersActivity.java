/*
 * Lists the buyer's orders or the star's tasks, chosen by the session role, in a pull-to-refresh
 * XListView inside a MultiStateView. The intent's "title" sets both the screen title and the
 * empty-state text, and "kind" is kept in a field. Every load goes through requestBuyerOrders or
 * requestStarTasks, which run a loader with a page index. Refresh and the EventBus order events
 * load page 1, while load-more requests the pageIndex field.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.MultiStateView;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import app.adapter.OrderDetailAdapter;
import app.config.UserSession;
import app.request.OrderDetailList;
import app.util.CommonUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单或者雇主任务列表
 */
public class MyOrdersActivity extends BaseActivity implements XListView.IXListViewListener {

    XListView listView;
    OrderDetailAdapter adapter;
    private MultiStateView stateView;
    String kind;
    int pageSize = 10;
    /**
     * The page that onLoadMore requests. It starts at 1, the same page refresh loads, and none of
     * the methods shown here change it.
     */
    int pageIndex = 1;
    OrderDetailList orders = new OrderDetailList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("deprecation")
	private void initViews() {
        kind = getIntent().getStringExtra("kind");
        String title = getIntent().getStringExtra("title");
        listView = (XListView) findViewById(R.id.lv);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tvMessage);
        // With no title, the default title and the layout's empty text stay. A title that matches
        // none of the six strings sets the title but leaves the empty text unchanged.
        if (!CommonUtils.isEmptyString(title)) {
            setTitleText(title);
            // Titles are compared with localized resource strings, so a caller must pass exactly
            // one of them, for example getString(R.string.all_orders), to get the no-orders
            // message.
            if (title.equals(getString(R.string.underway_order))) {
                emptyText.setText(R.string.empty_no_underway_orders);
            } else if (title.equals(getString(R.string.wait_receive_order))) {
                emptyText.setText(R.string.empty_no_wait_receive_orders);
            } else if (title.equals(getString(R.string.all_orders))) {
                emptyText.setText(R.string.empty_no_orders);
            } else if (title.equals(getString(R.string.all_task))) {
                emptyText.setText(R.string.empty_no_task);
            } else if (title.equals(getString(R.string.wait_apply_task))) {
                emptyText.setText(R.string.empty_no_apply_task);
            } else if (title.equals(getString(R.string.will_finish_task))) {
                emptyText.setText(R.string.empty_no_need_finish_task);
            }
        }
        stateView.setViewForState(emptyView, 2);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MyOrdersItemClickListener(this));
        // The retry callback is registered through the base class and receives this activity.
        setRetryCallback(new MyOrdersRetryCallback(this));
        // The user's role picks the loader: the general role uses requestBuyerOrders and every
        // other role uses requestStarTasks. initViews, reloadOrders, onRefresh and onLoadMore
        // apply the same rule, so keep them in step.
        if (UserSession.getInstance().isGeneralRole()) {
            requestBuyerOrders(1);
        } else {
            requestStarTasks(1);
        }
    }

    /**
     * Both loaders run directly with the given page index; 1 means the first page.
     */
    final void requestBuyerOrders(int pageIndex) {
        new BuyerOrdersLoadRunnable(this, pageIndex).run();
    }

    final void requestStarTasks(int pageIndex) {
        new StarTasksLoadRunnable(this, pageIndex).run();
    }

    // //////////////////////////////////////////////
    // 监听eventbus事件,刷新列表
    // //////////////////////////////////////////////

    @SuppressWarnings("unused")
    @Subscriber(tag = "confirmVideo")
    private void onEventConfirmVideo(String orderNbr) {
        // Each of the six order events below reloads the first page through reloadOrders; the
        // event's string payload is ignored.
        reloadOrders();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "payOnLineSuccess")
    private void onEventPaySuccess(String outTradeNo) {
        reloadOrders();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "confirmReceive")
    private void onEventConfirmReceive(String orderNbr) {
        reloadOrders();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "closeOrder")
    private void onEventCloseOrder(String orderNbr) {
        reloadOrders();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "buyerAppeal")
    private void onEventBuyerAppeal(String orderNbr) {
        reloadOrders();
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "receivePushMessage")
    private void onEventReceivePushMessage(String data) {
        reloadOrders();
    }

    /**
     * Uses the same role rule as initViews.
     */
    private void reloadOrders() {
        if (UserSession.getInstance().isGeneralRole()) {
            requestBuyerOrders(1);
        } else {
            requestStarTasks(1);
        }
    }

    // ////////////////////////////////////////////////////////
    // 下拉刷新上拉加载更多
    // ////////////////////////////////////////////////////////

    final void stopRefreshing() {
        // Stops both indicators, because either a refresh or a load-more may have started the
        // request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        if (UserSession.getInstance().isGeneralRole()) {
            requestBuyerOrders(1);
        } else {
            requestStarTasks(1);
        }
    }

    @Override
    public void onLoadMore() {
        if (UserSession.getInstance().isGeneralRole()) {
            // Uses the pageIndex field, while onRefresh always asks for page 1.
            requestBuyerOrders(pageIndex);
        } else {
            requestStarTasks(pageIndex);
        }
    }

}
