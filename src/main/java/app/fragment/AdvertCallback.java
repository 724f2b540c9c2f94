package app.fragment;

import app.adapter.BannerAdapter;
import app.net.callback.ResponseHandler;

class AdvertCallback extends ResponseHandler {
    final AdvertTask context;

    AdvertCallback(AdvertTask context) {
        this.context = context;
    }

    @Override
    public void onSuccessData(String data) {
        // Order matters: indicators need the parsed albums, and news loading starts only after
        // adverts arrive.
        context.context.adData.parse(data);
        context.context.galleryAdapter = new BannerAdapter(context.context.activity, context.context.adData.albums);
        context.context.gallery.setAdapter(context.context.galleryAdapter);
        context.context.buildIndicators();
        context.context.loadPage(1);
    }

    @Override
    public void onFailureData(String errorCode, String message) {
        // Shows the retry state; news is not requested.
        context.context.stateView.setViewState(1);
    }
}
