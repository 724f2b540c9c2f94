package app.fragment;

import app.api.AlbumApi;

class AdvertTask implements Runnable {
    final HomeFragment context;

    AdvertTask(HomeFragment context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Success goes on to load news page one via AdvertCallback.
        AlbumApi.getInstance().queryAlbumImages("", "ADVERTISEMENT", new AdvertCallback(this), this);
    }
}
