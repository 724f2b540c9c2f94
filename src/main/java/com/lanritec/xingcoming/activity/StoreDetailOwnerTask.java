/*
 * Runnable that requests the base profile of the store's owner using storeInfo.store.ownerNbr, so
 * storeInfo must already be parsed. The reply goes to StoreDetailOwnerCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;

class StoreDetailOwnerTask implements Runnable{
    final StoreDetailActivity owner;

    StoreDetailOwnerTask(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserApi.getInstance().getUserBaseMessage(
                owner.storeInfo.store.ownerNbr,
                new StoreDetailOwnerCallback(this),
                this);
    }
}
