/*
 * When run, shows loading and then either pays directly when an order already exists (hasOrder) or
 * submits the order first.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 显示加载框后按是否已有订单继续支付流程
 */
class OrderConfirmPayTask implements Runnable{

    final OrderConfirmActivity activity;

    OrderConfirmPayTask(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasOrder) {
            DialogUtil.showLoading(activity.context);
            activity.runPaymentTask();
        } else {
            DialogUtil.showLoading(activity.context);
            activity.submitOrder();
        }
    }
}
