/*
 * Runnable that adds the store owner.storeNbr to the signed-in user's collection through
 * CollectApi.addCollect. StoreFollowCallback then updates the button and the count.
 */
package com.lanritec.xingcoming.activity;

import app.api.CollectApi;
import app.config.UserSession;

class StoreFollowTask implements Runnable{

    final StoreDetailActivity owner;

    StoreFollowTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String userNbr = UserSession.getInstance().getUserData().nbr;
        CollectApi.getInstance().addCollect(
                userNbr,
                owner.storeNbr,
                new StoreFollowCallback(this),
                this);
    }
}
