package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

/**
 * Fetches store info for the chosen categoryNbr. categoryName is passed on to the callback, which
 * posts both.
 */
class SubStarChoiceTask implements Runnable{
    final SubStarCategoryActivity owner;
    private final String categoryNbr;
    private final String categoryName;

    SubStarChoiceTask(SubStarCategoryActivity owner, String categoryNbr, String categoryName) {
        this.owner = owner;
        this.categoryNbr = categoryNbr;
        this.categoryName = categoryName;
    }

    @Override
    public void run() {
        StoreApi.getInstance().storeIndexForStar(categoryNbr,
                new SubStarChoiceCallback(this, categoryName),
                this
        );
    }
}
