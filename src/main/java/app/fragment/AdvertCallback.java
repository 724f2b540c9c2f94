/*
 * Handles the advert-list reply for the home screen. A successful reply fills the fragment's
 * banner gallery and indicator dots, then starts loading the first news page. The news list is
 * therefore requested only after the adverts arrive, and a failed reply switches the state view to
 * the retry screen instead.
 */
package app.fragment;

import app.adapter.BannerAdapter;
import app.net.callback.ResponseHandler;

class AdvertCallback extends ResponseHandler {
    final AdvertTask task;

    AdvertCallback(AdvertTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        task.fragment.adData.parse(data);
        // A new adapter is built over the freshly parsed albums, so the gallery shows the latest
        // reply rather than an older list.
        task.fragment.galleryAdapter = new BannerAdapter(task.fragment.activity, task.fragment.adData.albums);
        task.fragment.gallery.setAdapter(task.fragment.galleryAdapter);
        // Indicators must be built before any gallery selection callback reads indicatorViews.
        task.fragment.buildIndicators();
        task.fragment.loadPage(1);
    }

    @Override
    public void onFailureData(String errorCode, String message) {
        // State 1 is the view whose retry button HomeFragment wires to HomeRetryClick, so the user
        // can run the advert load again.
        task.fragment.stateView.setViewState(1);
    }
}
