package com.lanritec.xingcoming.activity;

import app.config.UserSession;

/**
 * 根据用户角色重新加载
 */
class OrderDetailLoginCallback implements BaseActivity.RetryCallback{

    final OrderDetailActivity activity;

    OrderDetailLoginCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // General-role users reload the video status; all other roles reload the order status.
        if (UserSession.getInstance().isGeneralRole()) {
            activity.loadVideoStatus();
        } else {
            activity.loadOrderStatus();
        }
    }
}
