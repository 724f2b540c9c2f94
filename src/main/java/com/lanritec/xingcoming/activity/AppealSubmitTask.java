/*
 * Holds the name, phone and content of an appeal. When run, it shows a loading dialog on the
 * appeal screen and passes the three values to submitAppeal.
 */
package com.lanritec.xingcoming.activity;

import app.util.DialogUtil;

/**
 * 提交申述任务
 */
class AppealSubmitTask implements Runnable{
    final AppealActivity activity;
    private final String name;
    private final String phone;
    private final String content;

    AppealSubmitTask(AppealActivity activity, String name, String phone, String content) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.content = content;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(activity.context);
        activity.submitAppeal(name, phone, content);
    }
}
