package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 确认订单收货任务
 */
class OrderDetailRefreshTask implements Runnable{

    final OrderDetailActivity activity;

    OrderDetailRefreshTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading, then confirms receipt of this order.
        DialogUtil.showLoading(activity.context);
        activity.confirmOrderReceipt();
    }
}
