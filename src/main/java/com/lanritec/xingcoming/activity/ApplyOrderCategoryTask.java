package com.lanritec.xingcoming.activity;

import app.api.CategoryApi;

/**
 * Queries a category by the given categoryName; the callback sets the note field's hint from it.
 */
class ApplyOrderCategoryTask implements Runnable{

    final ApplyOrderActivity owner;
    private final String categoryName;

    ApplyOrderCategoryTask(ApplyOrderActivity owner, String categoryName) {
        this.owner = owner;
        this.categoryName = categoryName;
    }

    @Override
    public void run() {
        CategoryApi.getInstance().queryCategoryByName(
                categoryName,
                new ApplyOrderCategoryCallback(this),
                this
        );
    }
}
