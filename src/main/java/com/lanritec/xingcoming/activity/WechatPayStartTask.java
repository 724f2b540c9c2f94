package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.model.PublishInfo;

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

        PublishInfo payRequest = new PublishInfo();
        // Fields are reused: userNbr holds the item name, targetObjNbr the amount and commentType
        // the order number.
        payRequest.userNbr = activity.recordVO.nbr + "-" + activity.recordVO.serial;
        // Price times 100, rounded to whole cents. For example, 12.5 gives "1250".
        payRequest.targetObjNbr = Math.round(activity.price * 100) + "";
        payRequest.commentType = orderNo;
        OrderApi.getInstance().prepayIdRequest(payRequest, new WechatPayOrderCallback(this, payRequest), this);
    }
}
