package com.lanritec.xingcoming.activity;

import app.config.UserSession;

/**
 * 根据用户角色重新加载
 */
class OrderDetailRetryCallback implements BaseActivity.RetryCallback{

    final OrderDetailActivity activity;

    OrderDetailRetryCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // General-role users reload the order as its buyer; all other roles reload it as its star.
        if (UserSession.getInstance().isGeneralRole()) {
            activity.loadBuyerOrderDetail();
        } else {
            activity.loadStarOrderDetail();
        }
    }
}
