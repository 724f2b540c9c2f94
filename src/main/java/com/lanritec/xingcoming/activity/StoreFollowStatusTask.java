/*
 * Runnable that asks CollectApi whether the signed-in user, identified by the nbr from
 * UserSession, has collected the store owner.storeNbr. The reply goes to
 * StoreFollowStatusCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.CollectApi;
import app.config.UserSession;

class StoreFollowStatusTask implements Runnable{
    final StoreDetailActivity owner;

    StoreFollowStatusTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String userNbr = UserSession.getInstance().getUserData().nbr;
        CollectApi.getInstance().checkCollected(
                userNbr,
                owner.storeNbr,
                new StoreFollowStatusCallback(this),
                this
        );
    }
}
