/*
 * Runnable that removes the store owner.storeNbr from the signed-in user's collection through
 * CollectApi.cancelCollected. StoreUnfollowCallback then updates the button and the count.
 */
package com.lanritec.xingcoming.activity;

import app.api.CollectApi;
import app.config.UserSession;

class StoreUnfollowTask implements Runnable{
    final StoreDetailActivity owner;

    StoreUnfollowTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String userNbr = UserSession.getInstance().getUserData().nbr;
        CollectApi.getInstance().cancelCollected(
                userNbr,
                owner.storeNbr,
                new StoreUnfollowCallback(this),
                this);
    }
}
