package com.lanritec.xingcoming.activity;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a full-screen image closes the gallery.
 */
class ImageClickListener implements View.OnClickListener {

    final ImagesGalleyActivity.ImagesPagerAdapter adapter;

    ImageClickListener(ImagesGalleyActivity.ImagesPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The page views are inflated with the gallery activity as their context.
        ((Activity) v.getContext()).finish();
    }
}
