package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

/**
 * 发送视频到应用服务器任务
 */
class VideoUploadToServerTask implements Runnable{
    final OrderDetailActivity activity;
    private final File file;

    VideoUploadToServerTask(OrderDetailActivity activity, File f) {
        this.activity = activity;
        this.file = f;
    }

    @Override
    public void run() {
        // Uploads the file with the user number and the isVideoPortrait flag; the callback then
        // starts the thumbnail upload.
        FileUploadApi.getInstance().uploadVideo(file, UserSession.getInstance().getUserData().nbr, activity.isVideoPortrait, new VideoUploadToServerCallback(this), this);
    }
}
