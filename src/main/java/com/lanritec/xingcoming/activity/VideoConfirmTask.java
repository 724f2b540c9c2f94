package com.lanritec.xingcoming.activity;

import app.api.OrderApi;

/**
 * 确认发货视频任务
 */
class VideoConfirmTask implements Runnable{

    final OrderDetailActivity activity;
    private final String videoUrl;

    VideoConfirmTask(OrderDetailActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public void run() {
        // Sends the joined video address with this order's number and its seller's number.
        OrderApi.getInstance().storerPreSendGoods(activity.orderNbr, activity.orderDetail.orderDetail.storeInfo.nbr, videoUrl, new VideoConfirmCallback(this), this);
    }
}
