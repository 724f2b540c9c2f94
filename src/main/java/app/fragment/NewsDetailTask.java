package app.fragment;

import app.api.NewsApi;

class NewsDetailTask implements Runnable {
    final HomeFragment fragment;
    private final String newsNbr;

    NewsDetailTask(HomeFragment fragment, String newsNbr) {
        this.fragment = fragment;
        this.newsNbr = newsNbr;
    }

    @Override
    public void run() {
        // The callback reaches the fragment through this task's fragment field.
        NewsApi.getInstance().queryNewsDetail(newsNbr, new NewsDetailCallback(this), this);
    }
}
