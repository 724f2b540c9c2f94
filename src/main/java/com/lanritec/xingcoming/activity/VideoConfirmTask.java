/*
 * Sends the pre-ship request for the order with the store number from the loaded detail and an
 * attachment string, such as the comma-joined pair that ImageUploadCallback passes to
 * confirmVideo.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;

/**
 * 确认发货视频任务
 */
class VideoConfirmTask implements Runnable{

    final OrderDetailActivity activity;
    private final String attachment;

    VideoConfirmTask(OrderDetailActivity activity, String attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        // orderDetail.storeInfo must already be loaded, since its nbr is read here.
        OrderApi.getInstance().storerPreSendGoods(activity.orderNbr, activity.orderDetail.orderDetail.storeInfo.nbr, attachment, new VideoConfirmCallback(this), this);
    }
}
