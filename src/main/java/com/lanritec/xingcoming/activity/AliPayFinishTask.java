/*
 * Runs when an Alipay payment finishes: shows a loading dialog on the order screen, then reports
 * the result for its stored payNo with an empty message.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 支付宝支付结果任务
 */
class AliPayFinishTask implements Runnable{

    final PayNoCallback owner;

    AliPayFinishTask(PayNoCallback owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(owner.owner.activity.context);
        owner.owner.activity.reportPayResult(owner.owner.activity.payNo, "");
    }
}
