package com.lanritec.xingcoming.activity;

import app.api.CommodityApi;

/**
 * Looks up the price for a commodity and spec. commodityNbr is passed on so the callback can
 * submit the order.
 */
class ApplyOrderPriceTask implements Runnable {

    final ApplyOrderActivity owner;
    private final String commodityNbr;
    private final String specNbr;

    ApplyOrderPriceTask(ApplyOrderActivity owner, String commodityNbr, String specNbr) {
        this.owner = owner;
        this.commodityNbr = commodityNbr;
        this.specNbr = specNbr;
    }

    @Override
    public void run() {
        CommodityApi.getInstance().queryCommodityParamName(
                commodityNbr,
                specNbr,
                new ApplyOrderPriceCallback(this, commodityNbr),
                this
        );
    }
}
