/*
 * Handles the receipt-confirm response. On success it updates the order shown on the detail screen
 * and tells subscribers; on failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 确认收货回调
 */
class ReceiveGoodsCallback extends ResponseHandler{

    final ReceiveGoodsTask task;

    ReceiveGoodsCallback(ReceiveGoodsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        // The state is set on the local copy instead of reloading, so the redraw shows it at once.
        task.activity.orderDetail.orderDetail.orderInfo.finalState = "13_SRUE_RECEIVED_PAID";
        task.activity.showOrderDetail();
        // Posted under confirmReceive with the order number.
        EventBus.getDefault().post(task.activity.orderDetail.orderDetail.orderInfo.nbr, "confirmReceive");
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
