/*
 * Runnable that adds the given commodity and inventory item to an order and settles it in one
 * OrderApi call. It places the order for the signed-in user.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

class ApplyOrderSubmitTask implements Runnable {

    final ApplyOrderActivity owner;
    private final String commodityNbr;
    private final String inventoryNbr;

    ApplyOrderSubmitTask(ApplyOrderActivity owner, String commodityNbr, String inventoryNbr) {
        this.owner = owner;
        this.commodityNbr = commodityNbr;
        this.inventoryNbr = inventoryNbr;
    }

    @Override
    public void run() {
        // The quantity is fixed at 1. The user nbr is read from UserSession when the task runs, so
        // a session must exist by then.
        OrderApi.getInstance().addToOrderAndSettle(
                commodityNbr,
                inventoryNbr,
                1,
                UserSession.getInstance().getUserData().nbr,
                new ApplyOrderSubmitCallback(this),
                this
        );
    }
}
