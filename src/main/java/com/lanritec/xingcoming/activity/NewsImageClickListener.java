/*
 * Opens the gallery on the news item's first photo alone. It passes a one-element list holding
 * that photo's original address, with no position extra, unlike the grid listener.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 查看大图点击事件
 */
class NewsImageClickListener implements View.OnClickListener{

    final PersonalNewsDetailActivity activity;

    NewsImageClickListener(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<>();
        // Shows only the first photo, so photos must hold at least one entry.
        urls.add(activity.personalNews.albumImages.get(0).originalAddress);
        // The gallery gets only photoUrls here, so it shows just this one image.
        Intent intent = new Intent(activity.context, ImagesGalleyActivity.class);
        intent.putExtra("photoUrls", urls);
        activity.startActivity(intent);
    }
}
