/*
 * Asks the server to close the order in activity.orderNbr on behalf of the signed-in user;
 * CloseOrderCallback applies the result to the screen.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 退款/关闭/取消订单任务
 */
class CloseOrderTask implements Runnable{

    final OrderDetailActivity activity;

    CloseOrderTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderApi.getInstance().closeOrders(activity.orderNbr, UserSession.getInstance().getUserData().nbr, new CloseOrderCallback(this), this);
    }
}
