/*
 * Cancels the order open in OrderDetailActivity when run. The task carries no order number, so
 * closeOrder works from the activity's own state.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 取消订单任务
 */
class OrderDetailCancelTask implements Runnable{

    final OrderDetailActivity activity;

    OrderDetailCancelTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading, then closes this order.
        DialogUtil.showLoading(activity.context);
        activity.closeOrder();
    }
}
