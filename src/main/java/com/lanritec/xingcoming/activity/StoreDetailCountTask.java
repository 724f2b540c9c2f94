package com.lanritec.xingcoming.activity;

import app.api.CollectApi;

/**
 * Fetches the follower count for storeInfo.store.nbr, so storeInfo must be parsed first.
 */
class StoreDetailCountTask implements Runnable{
    final StoreDetailActivity owner;

    StoreDetailCountTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CollectApi.getInstance().countCollected(
                owner.storeInfo.store.nbr,
                new StoreDetailCountCallback(this),
                this);
    }
}
