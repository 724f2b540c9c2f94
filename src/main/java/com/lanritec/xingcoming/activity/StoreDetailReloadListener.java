/*
 * Retry hook for the store detail screen that restarts the load chain from loadStoreInfo.
 */
package com.lanritec.xingcoming.activity;

class StoreDetailReloadListener implements BaseActivity.RetryCallback{
    final StoreDetailActivity owner;

    StoreDetailReloadListener(StoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadStoreInfo();
    }
}
