package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 获取支付单号任务
 */
class ManyOrdersPayNoTask implements Runnable{

    final OrderConfirmActivity activity;
    private final String payUuid;
    private final String orderNbr;

    ManyOrdersPayNoTask(OrderConfirmActivity activity, String payUuid, String orderNbr) {
        this.activity = activity;
        this.payUuid = payUuid;
        this.orderNbr = orderNbr;
    }

    @Override
    public void run() {
        // Requests a pay number for payUuid as the current user. orderNbr is handed to the callback,
        // which passes it on to the WeChat payment.
        OrderApi.getInstance().readyToPayOfManyOrders(payUuid, UserSession.getInstance().getUserData().nbr, new ManyOrdersPayNoCallback(this, orderNbr), this);
    }
}
