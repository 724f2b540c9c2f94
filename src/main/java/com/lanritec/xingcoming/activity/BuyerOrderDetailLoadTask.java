package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 查询买家订单详情任务
 */
class BuyerOrderDetailLoadTask implements Runnable{

    final OrderDetailActivity activity;

    BuyerOrderDetailLoadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loads the order detail as the current buyer; the result goes to BuyerOrderDetailLoadCallback.
        OrderApi.getInstance().queryOrderDetailOfBuyer(activity.orderNbr, UserSession.getInstance().getUserData().nbr, new BuyerOrderDetailLoadCallback(this), this);
    }
}
