/*
 * Handles the star's order-detail query. On success it shows the content, parses the body into
 * orderDetail and redraws; on failure it shows the error view with the message.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;

/**
 * 加载订单回调
 */
class StarOrderDetailLoadCallback extends ResponseHandler{

    final StarOrderDetailLoadTask task;

    StarOrderDetailLoadCallback(StarOrderDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        task.activity.showContent();
        // parse must fill orderDetail before showOrderDetail reads it.
        task.activity.orderDetail.parse(data);
        task.activity.showOrderDetail();
    }

    @Override
    public void onFailureData(String code, String message) {
        task.activity.showError(message);
    }
}
