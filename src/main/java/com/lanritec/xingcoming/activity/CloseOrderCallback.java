/*
 * Handles the close-order response by updating the order shown on the detail screen; on failure it
 * shows the server message.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 退款/关闭/取消订单回调
 */
class CloseOrderCallback extends ResponseHandler{

    final CloseOrderTask task;

    CloseOrderCallback(CloseOrderTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        // The close is applied to the local copy instead of reloading, so the next redraw shows
        // the closed state at once.
        task.activity.orderDetail.orderDetail.orderInfo.finalState = "90_HAS_CLOSED";
        task.activity.showOrderDetail();
        // Posts the order number under the closeOrder tag so subscribers can update their copy of
        // the order.
        EventBus.getDefault().post(task.activity.orderDetail.orderDetail.orderInfo.nbr, "closeOrder");
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
