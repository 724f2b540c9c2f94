package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.util.DateUtils;

/**
 * 通知支付结果任务
 */
class ConfirmPayTask implements Runnable{

    final OrderConfirmActivity activity;
    private final String orderNo;
    private final String payType;

    ConfirmPayTask(OrderConfirmActivity activity, String orderNo, String payType) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.payType = payType;
    }

    @Override
    public void run() {
        // Always reports the payment as "TRUE", stamped with the current time.
        OrderApi.getInstance().payResultNote(orderNo, "TRUE", payType, DateUtils.now(), new ConfirmPayCallback(this), this);
    }
}
