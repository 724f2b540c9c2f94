/*
 * Runnable that asks CommodityApi for the inventory matching one commodity number and one
 * parameter string. It also passes the commodity number to ApplyOrderPriceCallback, which needs it
 * if it goes on to submit the order.
 */
package com.lanritec.xingcoming.activity;

import app.api.CommodityApi;

class ApplyOrderPriceTask implements Runnable {

    final ApplyOrderActivity owner;
    private final String commodityNbr;
    private final String paramName;

    ApplyOrderPriceTask(ApplyOrderActivity owner, String commodityNbr, String paramName) {
        this.owner = owner;
        this.commodityNbr = commodityNbr;
        this.paramName = paramName;
    }

    @Override
    public void run() {
        CommodityApi.getInstance().queryCommodityParamName(
                commodityNbr,
                paramName,
                new ApplyOrderPriceCallback(this, commodityNbr),
                this
        );
    }
}
