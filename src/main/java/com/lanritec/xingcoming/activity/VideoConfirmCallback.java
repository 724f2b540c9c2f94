/*
 * Handles the confirm response, the last step of the shipping-video flow. On success it ends
 * loading, shows a toast and posts confirmVideo with the order number. It then resets videoPath
 * and marks the local order 07_READY_SENDED before redrawing. On failure it shows the server
 * message.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 确认发货视频回调
 */
class VideoConfirmCallback extends ResponseHandler{
    final VideoConfirmTask task;

    VideoConfirmCallback(VideoConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        DialogUtil.showToast(task.activity.context, R.string.upload_success);
        // The event is posted before the local state changes.
        EventBus.getDefault().post(task.activity.orderNbr, "confirmVideo");
        task.activity.videoPath = "";
        task.activity.orderDetail.orderDetail.orderInfo.finalState = "07_READY_SENDED";
        task.activity.showOrderDetail();
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
