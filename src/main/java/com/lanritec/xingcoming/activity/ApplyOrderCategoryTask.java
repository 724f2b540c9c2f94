package com.lanritec.xingcoming.activity;

import app.api.CategoryApi;

/**
 * Queries a category by the given categoryNbr; the callback sets the note field's hint from it.
 */
class ApplyOrderCategoryTask implements Runnable{

    final ApplyOrderActivity owner;
    private final String categoryNbr;

    ApplyOrderCategoryTask(ApplyOrderActivity owner, String categoryNbr) {
        this.owner = owner;
        this.categoryNbr = categoryNbr;
    }

    @Override
    public void run() {
        CategoryApi.getInstance().queryCategoryByName(
                categoryNbr,
                new ApplyOrderCategoryCallback(this),
                this
        );
    }
}
