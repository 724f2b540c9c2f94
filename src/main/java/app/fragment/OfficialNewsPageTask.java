/*
 * Requests one page of official news for HomeFragment. It first records that page in the shared
 * currentPage, then lets OfficialNewsPageCallback apply the reply.
 */
package app.fragment;

import app.api.NewsApi;

class OfficialNewsPageTask implements Runnable {
    private final int page;
    final HomeFragment fragment;

    OfficialNewsPageTask(HomeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        // Set before the request, so currentPage names the page in flight until the callback moves
        // it on.
        fragment.currentPage = page;
        NewsApi.getInstance().queryOfficialNewsList(page, fragment.pageSize, new OfficialNewsPageCallback(this, page), this);
    }
}
