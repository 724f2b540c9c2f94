/*
 * Touch handler that passes every event to the activity's timeWheel. On ACTION_DOWN it stops
 * scrollView from intercepting, so the wheel receives the whole gesture. On ACTION_UP it turns
 * interception back on.
 */
package com.lanritec.xingcoming.activity;

import android.view.MotionEvent;
import android.view.View;

class ApplyOrderTouchListener implements View.OnTouchListener{
    final ApplyOrderConfigCallback owner;

    ApplyOrderTouchListener(ApplyOrderConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.task.activity.timeWheel.setEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.task.activity.scrollView.setInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                owner.task.activity.scrollView.setInterceptTouchEvent(true);
                break;
        }
        // Returning true consumes each event, so the touched view's own touch handling does not
        // run.
        return true;
    }
}
