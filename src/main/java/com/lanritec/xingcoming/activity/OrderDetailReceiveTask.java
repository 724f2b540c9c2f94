/*
 * Shows a loading dialog on the order detail screen, then asks it to confirm receipt of the goods.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 确认收货任务
 */
class OrderDetailReceiveTask implements Runnable{
    final OrderDetailActivity activity;

    OrderDetailReceiveTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(activity.context);
        activity.confirmReceipt();
    }
}
