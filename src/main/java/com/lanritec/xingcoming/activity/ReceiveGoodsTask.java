/*
 * Asks the server to confirm receipt for activity.orderNbr as the signed-in user;
 * ReceiveGoodsCallback applies the result.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 确认收货任务
 */
class ReceiveGoodsTask implements Runnable{

    final OrderDetailActivity activity;

    ReceiveGoodsTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderApi.getInstance().confirmReceiveOfStar(activity.orderNbr, UserSession.getInstance().getUserData().nbr, new ReceiveGoodsCallback(this), this);
    }
}
