/*
 * Applies one page of official news to HomeFragment. It ends the refresh animations, turns
 * load-more on or off from the page size, and moves currentPage on. Page 1, or a missing adapter,
 * replaces the list and adapter. Later pages are appended to the existing list.
 */
package app.fragment;

import app.adapter.HomeNewsAdapter;
import app.net.callback.ResponseHandler;
import app.request.NewsList;

class OfficialNewsPageCallback extends ResponseHandler {
    private final int page;
    final OfficialNewsPageTask task;

    OfficialNewsPageCallback(OfficialNewsPageTask task, int page) {
        this.task = task;
        this.page = page;
    }

    @Override
    public void onSuccessData(String data) {
        task.fragment.stateView.setViewState(0);
        task.fragment.stopRefresh();
        NewsList subList = new NewsList();
        subList.parse(data);
        // A short page means no more data. For example, with pageSize 10, a reply of 4 items turns
        // load-more off.
        if (subList.news.size() < task.fragment.pageSize) {
            task.fragment.listView.setPullLoadEnable(false);
        } else {
            task.fragment.listView.setPullLoadEnable(true);
        }
        // An empty page leaves currentPage at this page, so the next load-more asks for the same
        // page again.
        if (subList.news.size() > 0) {
            task.fragment.currentPage = page + 1;
        }

        // Appending needs an adapter already bound to newsList. Otherwise the new page becomes the
        // whole list.
        if (task.fragment.newsAdapter != null && page != 1) {
            if (task.fragment.newsList != null) {
                task.fragment.newsList.news.addAll(subList.news);
                task.fragment.newsAdapter.notifyDataSetChanged();
            }
        } else {
            task.fragment.newsList = subList;
            task.fragment.newsAdapter = new HomeNewsAdapter(task.fragment.activity, task.fragment.newsList.news);
            task.fragment.listView.setAdapter(task.fragment.newsAdapter);
        }
    }

    @Override
    public void onFailureData(String errorCode, String message) {
        task.fragment.stateView.setViewState(1);
    }
}
