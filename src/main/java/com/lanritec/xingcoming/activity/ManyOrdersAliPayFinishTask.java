/*
 * Runs when an Alipay multi-order payment finishes: shows loading on the confirm screen and
 * reports the stored payNo with an empty message.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 支付宝支付结果任务
 */
class ManyOrdersAliPayFinishTask implements Runnable{
    final ManyOrdersPayNoCallback owner;

    ManyOrdersAliPayFinishTask(ManyOrdersPayNoCallback owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        DialogUtil.showLoading(owner.task.activity.context);
        owner.task.activity.reportPayResult(owner.task.activity.payNo, "");
    }
}
