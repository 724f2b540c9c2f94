package app.fragment;

import app.api.NewsApi;

class NewsDetailTask implements Runnable {
    final HomeFragment context;
    private final String newsNbr;

    NewsDetailTask(HomeFragment context, String newsNbr) {
        this.context = context;
        this.newsNbr = newsNbr;
    }

    @Override
    public void run() {
        // The callback reaches the fragment through this task's context field.
        NewsApi.getInstance().queryNewsDetail(newsNbr, new NewsDetailCallback(this), this);
    }
}
