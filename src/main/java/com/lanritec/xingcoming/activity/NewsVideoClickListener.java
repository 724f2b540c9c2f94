/*
 * Plays the news item's video when its view is tapped, turning the stored videoPath into a Uri for
 * CommonUtils.playVideo.
 */
package com.lanritec.xingcoming.activity;

import android.net.Uri;
import android.view.View;

import app.util.CommonUtils;
import app.util.ImageUtils;

/**
 * 播放特选链接事件
 */
class NewsVideoClickListener implements View.OnClickListener{

    final PersonalNewsDetailActivity activity;

    NewsVideoClickListener(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // videoPath is passed through ImageUtils.resolveUrl before it is played.
        String url = ImageUtils.resolveUrl(activity.personalNews.videoPath);
        // Uri.parse accepts any string without checking it.
        CommonUtils.playVideo(activity.context, Uri.parse(url));
    }
}
