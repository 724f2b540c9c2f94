/*
 * Handles the mark-as-read response: on success it posts the message number under messageReaded.
 */
package com.lanritec.xingcoming.activity;

import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;

/**
 * 读取消息回调
 */
class ReadMessageCallback extends ResponseHandler{
    final ReadMessageTask task;

    ReadMessageCallback(ReadMessageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        EventBus.getDefault().post(task.activity.messageNbr, "messageReaded");
    }

    /**
     * Failures are ignored and no message is shown.
     */
    @Override
    public void onFailureData(String code, String message) {

    }
}
