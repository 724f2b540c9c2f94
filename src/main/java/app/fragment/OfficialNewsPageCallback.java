package app.fragment;

import app.adapter.HomeNewsAdapter;
import app.net.callback.ResponseHandler;
import app.request.NewsList;

class OfficialNewsPageCallback extends ResponseHandler {
    private final int page;
    final OfficialNewsPageTask context;

    OfficialNewsPageCallback(OfficialNewsPageTask context, int page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public void onSuccessData(String data) {
        context.context.stateView.setViewState(0);
        context.context.stopRefresh();
        NewsList subList = new NewsList();
        subList.parse(data);
        // A short page, e.g. 7 items with pageSize 10, ends load-more; a full last page leaves it
        // enabled.
        if (subList.news.size() < context.context.pageSize) {
            context.context.listView.setPullLoadEnable(false);
        } else {
            context.context.listView.setPullLoadEnable(true);
        }
        // E.g. a full page 2 moves currentPage to 3; an empty page leaves it at 2.
        if (subList.news.size() > 0) {
            context.context.currentPage = page + 1;
        }

        // Page 1, or no adapter yet, replaces list and adapter; later pages append.
        if (context.context.newsAdapter != null && page != 1) {
            if (context.context.newsList != null) {
                context.context.newsList.news.addAll(subList.news);
                context.context.newsAdapter.notifyDataSetChanged();
            }
        } else {
            context.context.newsList = subList;
            context.context.newsAdapter = new HomeNewsAdapter(context.context.activity, context.context.newsList.news);
            context.context.listView.setAdapter(context.context.newsAdapter);
        }
    }

    @Override
    public void onFailureData(String errorCode, String message) {
        context.context.stateView.setViewState(1);
    }
}
