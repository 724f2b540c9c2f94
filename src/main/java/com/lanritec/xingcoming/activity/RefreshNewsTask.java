package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 刷新任务
 */
class RefreshNewsTask implements Runnable{

    final PersonalNewsDetailActivity activity;

    RefreshNewsTask(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(activity.context);
        // Shows loading, then reloads the comments for the current news item.
        activity.loadComments(activity.personalNews.nbr);
    }
}
