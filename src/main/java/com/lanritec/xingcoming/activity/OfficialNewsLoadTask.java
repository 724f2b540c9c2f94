package com.lanritec.xingcoming.activity;

import app.api.NewsApi;
import app.config.UserSession;

/**
 * Loads one page of the store owner's OFFICIAL_NEWS items into the store detail list.
 */
class OfficialNewsLoadTask implements Runnable{
    /**
     * Holds the nbr of the store owner whose official news is requested.
     */
    private final String storeOwnerNbr;
    final StoreDetailActivity owner;
    private final int page;

    OfficialNewsLoadTask(StoreDetailActivity owner, int page, String storeOwnerNbr) {
        this.owner = owner;
        this.page = page;
        this.storeOwnerNbr = storeOwnerNbr;
    }

    @Override
    public void run() {
        // Any running refresh is stopped, and pageIndex is set to the requested page before the
        // request goes out.
        owner.stopRefresh();
        owner.pageIndex = page;
        String userNbr = UserSession.getInstance().getUserData().nbr;
        // The signed-in user's nbr is sent along with the store owner's nbr. The callback is told
        // which page it answers.
        NewsApi.getInstance().queryPersonalNewsList(
                "OFFICIAL_NEWS",
                storeOwnerNbr,
                userNbr,
                page,
                owner.pageSize,
                new OfficialNewsCallback(this, page),
                this
        );
    }
}
