/*
 * Tells the server that payment payNo succeeded, sending the fixed flag TRUE, the payMsg text and
 * the time from DateUtils.now(); ConfirmPayCallback handles the answer.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.util.DateUtils;

/**
 * 通知支付结果任务
 */
class ConfirmPayTask implements Runnable{

    final OrderConfirmActivity activity;
    private final String payNo;
    private final String payMsg;

    ConfirmPayTask(OrderConfirmActivity activity, String payNo, String payMsg) {
        this.activity = activity;
        this.payNo = payNo;
        this.payMsg = payMsg;
    }

    @Override
    public void run() {
        OrderApi.getInstance().payResultNote(payNo, "TRUE", payMsg, DateUtils.now(), new ConfirmPayCallback(this), this);
    }
}
