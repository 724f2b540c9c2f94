/*
 * Updates the gallery's counter each time a page is selected; the two scroll callbacks are left
 * empty.
 */
package com.lanritec.xingcoming.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the gallery's counter at "page/size", pages counted from 1.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagesGalleyActivity activity;

    PageChangeListener(ImagesGalleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based. For example, with 5 photos, position 0 shows 1/5 and position 4
        // shows 5/5.
        activity.albumNumView.setText((position + 1) + "/" + activity.photoUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
