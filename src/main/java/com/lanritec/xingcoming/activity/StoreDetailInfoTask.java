package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

/**
 * Fetches store info for owner.storeNbr; its callback continues with loadOwnerInfo.
 */
class StoreDetailInfoTask implements Runnable{
    final StoreDetailActivity owner;

    StoreDetailInfoTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StoreApi.getInstance().storeIndexForStar(
                owner.storeNbr,
                new StoreDetailInfoCallback(this),
                this);
    }
}
