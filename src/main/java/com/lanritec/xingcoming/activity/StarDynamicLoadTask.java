/*
 * Runnable that stores the requested page in pageIndex and asks NewsApi for that page of
 * PERSONAL_NEWS posted by activity.userNbr. The request is made as the signed-in user and uses the
 * activity's pageSize. The page number is also passed to StarDynamicLoadCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.NewsApi;
import app.config.UserSession;

class StarDynamicLoadTask implements Runnable{
    final StarDynamicActivity activity;
    private final int page;

    StarDynamicLoadTask(StarDynamicActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.pageIndex = page;
        String userNbr = UserSession.getInstance().getUserData().nbr;
        NewsApi.getInstance().queryPersonalNewsList(
                "PERSONAL_NEWS",
                activity.userNbr,
                userNbr,
                page,
                activity.pageSize,
                new StarDynamicLoadCallback(this, page),
                this);
    }
}
