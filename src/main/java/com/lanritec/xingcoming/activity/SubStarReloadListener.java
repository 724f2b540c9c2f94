/*
 * Retry hook for the sub-star category screen that runs loadData again.
 */
package com.lanritec.xingcoming.activity;

class SubStarReloadListener implements BaseActivity.RetryCallback{
    final SubStarCategoryActivity owner;

    SubStarReloadListener(SubStarCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadData();
    }
}
