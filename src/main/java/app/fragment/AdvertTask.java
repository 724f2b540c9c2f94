/*
 * Runs the advert album query for HomeFragment and gives its reply to an AdvertCallback that
 * points back to this task.
 */
package app.fragment;

import app.api.AlbumApi;

class AdvertTask implements Runnable {
    final HomeFragment fragment;

    AdvertTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlbumApi.getInstance().queryAlbumImages("", "ADVERTISEMENT", new AdvertCallback(this), this);
    }
}
