package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 获取支付单号任务
 */
class ManyOrdersPayNoTask implements Runnable{

    final OrderConfirmActivity activity;
    private final String orderNo;
    private final String amount;

    ManyOrdersPayNoTask(OrderConfirmActivity activity, String orderNo, String amount) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.amount = amount;
    }

    @Override
    public void run() {
        // Requests a pay number for orderNo as the current user. amount is handed to the callback,
        // where it becomes payType.
        OrderApi.getInstance().readyToPayOfManyOrders(orderNo, UserSession.getInstance().getUserData().nbr, new ManyOrdersPayNoCallback(this, amount), this);
    }
}
