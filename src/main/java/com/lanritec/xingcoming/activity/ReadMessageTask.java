/*
 * Marks activity.messageNbr as read on the server; ReadMessageCallback then posts that number
 * under messageReaded.
 */
package com.lanritec.xingcoming.activity;

import app.api.MessageApi;

/**
 * 读取消息任务
 */
class ReadMessageTask implements Runnable{
    final OrderDetailActivity activity;

    ReadMessageTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageApi.getInstance().modifyMessageIsRead(activity.messageNbr, new ReadMessageCallback(this), this);
    }
}
