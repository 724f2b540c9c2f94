/*
 * Runnable that asks CommodityApi for the detail of the activity's typeId, passing itself as the
 * last argument. The reply goes to ApplyOrderAttributeCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommodityApi;

class ApplyOrderAttributeTask implements Runnable {
    final ApplyOrderActivity owner;

    ApplyOrderAttributeTask(ApplyOrderActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommodityApi.getInstance().queryCommodityDetail(
                owner.typeId,
                new ApplyOrderAttributeCallback(this),
                this
        );
    }
}
