package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 重新发送录制的视频任务
 */
class OrderDetailReloadTask implements Runnable{
    final OrderDetailActivity activity;

    OrderDetailReloadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading, then sends the recorded video again.
        DialogUtil.showLoading(activity.context);
        activity.submitVideo();
    }
}
