/*
 * Uploads the video thumbnail file as the signed-in user; ImageUploadCallback then joins its
 * address with the video's and starts the confirm step.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

/**
 * 上传视频截屏任务
 */
class ImageUploadTask implements Runnable{
    final OrderDetailActivity activity;
    private final File file;

    ImageUploadTask(OrderDetailActivity activity, File f) {
        this.activity = activity;
        this.file = f;
    }

    @Override
    public void run() {
        FileUploadApi.getInstance().uploadImage(file, UserSession.getInstance().getUserData().nbr, new ImageUploadCallback(this), this);
    }
}
