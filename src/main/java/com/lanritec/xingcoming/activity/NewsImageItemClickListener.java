/*
 * Opens the gallery over all of the news item's photos, starting at the one tapped in the photo
 * grid.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 查看大图点击事件
 */
class NewsImageItemClickListener implements AdapterView.OnItemClickListener{
    final PersonalNewsDetailActivity activity;

    NewsImageItemClickListener(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> urls = new ArrayList<>();
        // All photos are added in list order, so the clicked position serves as the gallery start
        // index.
        for (int i = 0; i < activity.personalNews.albumImages.size(); i++) {
            urls.add(activity.personalNews.albumImages.get(i).originalAddress);
        }
        Intent intent = new Intent(activity.context, ImagesGalleyActivity.class);
        intent.putExtra("photoUrls", urls);
        // position is passed unchanged, with no offset for an extra cell as the album grid has.
        // For example, tapping position 2 opens albumImages.get(2), the third photo.
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
