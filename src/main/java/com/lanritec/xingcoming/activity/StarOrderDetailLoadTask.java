/*
 * Loads the order detail for activity.orderNbr through the seller-for-star query;
 * StarOrderDetailLoadCallback fills the screen.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;

/**
 * 加载订单任务
 */
class StarOrderDetailLoadTask implements Runnable{

    final OrderDetailActivity activity;

    StarOrderDetailLoadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderApi.getInstance().queryOrderDetailsOfSalerForStar(activity.orderNbr, new StarOrderDetailLoadCallback(this), this);
    }
}
