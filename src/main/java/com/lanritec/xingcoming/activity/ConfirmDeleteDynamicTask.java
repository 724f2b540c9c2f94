/*
 * Runnable that deletes the news item shown in PersonalNewsDetailActivity. It reads
 * activity.personalNews when run, so that field must already be set.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 删除动态任务
 */
class ConfirmDeleteDynamicTask implements Runnable{

    final PersonalNewsDetailActivity activity;

    ConfirmDeleteDynamicTask(PersonalNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(activity.context);
        // Shows loading, then deletes the current news item.
        activity.deleteDynamic(activity.personalNews.nbr);
    }
}
