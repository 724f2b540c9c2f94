package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

/**
 * Fetches store info for the chosen storeNbr. storeName is passed on to the callback, which
 * posts both.
 */
class SubStarChoiceTask implements Runnable{
    final SubStarCategoryActivity owner;
    private final String storeNbr;
    private final String storeName;

    SubStarChoiceTask(SubStarCategoryActivity owner, String storeNbr, String storeName) {
        this.owner = owner;
        this.storeNbr = storeNbr;
        this.storeName = storeName;
    }

    @Override
    public void run() {
        StoreApi.getInstance().storeIndexForStar(storeNbr,
                new SubStarChoiceCallback(this, storeName),
                this
        );
    }
}
