package app.fragment;

import app.api.NewsApi;

class OfficialNewsPageTask implements Runnable {
    private final int page;
    final HomeFragment context;

    OfficialNewsPageTask(HomeFragment context, int page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public void run() {
        // Set before the request; the callback advances it to page + 1 when items arrive.
        context.currentPage = page;
        NewsApi.getInstance().queryOfficialNewsList(page, context.pageSize, new OfficialNewsPageCallback(this, page), this);
    }
}
