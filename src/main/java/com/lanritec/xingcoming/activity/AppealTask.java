/*
 * Files an order appeal with the name, phone and content captured at construction; AppealCallback
 * gets the reply, and running the task again sends the same request once more.
 */
package com.lanritec.xingcoming.activity;

import app.api.OrderApi;
import app.config.UserSession;

/**
 * 提交申诉任务
 */
class AppealTask implements Runnable{

    /**
     * Package-visible, unlike the other fields; orderNumber is read from it when the task runs,
     * not when it is built.
     */
    final AppealActivity activity;
    private final String name;
    private final String phone;
    private final String content;

    AppealTask(AppealActivity activity, String name, String phone, String content) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.content = content;
    }

    @Override
    public void run() {
        // Files the appeal on orderNumber for the current user.
        OrderApi.getInstance().appealOrder(activity.orderNumber, UserSession.getInstance().getUserData().nbr, name, phone, content, new AppealCallback(this), this);
    }
}
