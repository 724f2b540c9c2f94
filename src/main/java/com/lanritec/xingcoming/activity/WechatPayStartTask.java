package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.model.PrepayRequest;

/**
 * 获取微信预支付单任务
 */
class WechatPayStartTask implements Runnable{

    final OrderConfirmActivity activity;
    private final String orderNo;

    WechatPayStartTask(OrderConfirmActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {

        PrepayRequest payRequest = new PrepayRequest();
        // body holds the item name, totalFee the amount and outTradeNo the order number.
        payRequest.body = activity.recordVO.nbr + "-" + activity.recordVO.serial;
        // Price times 100, rounded to whole cents. For example, 12.5 gives "1250".
        payRequest.totalFee = Math.round(activity.price * 100) + "";
        payRequest.outTradeNo = orderNo;
        OrderApi.getInstance().prepayIdRequest(payRequest, new WechatPayOrderCallback(this, payRequest), this);
    }
}
