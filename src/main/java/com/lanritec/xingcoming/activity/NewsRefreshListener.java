/*
 * Retry hook for the news detail screen: reloads page 1 of the current news item by its number.
 */
package com.lanritec.xingcoming.activity;

/**
 * 重新加载动态详情
 */
class NewsRefreshListener implements BaseActivity.RetryCallback{

    final PersonalNewsDetailActivity activity;

    NewsRefreshListener(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadPage(activity.personalNews.nbr, 1);
    }
}
