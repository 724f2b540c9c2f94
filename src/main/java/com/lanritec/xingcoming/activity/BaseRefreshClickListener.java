/*
 * Click handler that sets the activity's multiStateView to state 3 and then calls
 * retryCallback.onRetry. The retry is skipped when no callback is set.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

class BaseRefreshClickListener implements View.OnClickListener{

    final BaseActivity owner;

    BaseRefreshClickListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.multiStateView.setViewState(3);
        if (owner.retryCallback != null) {
            owner.retryCallback.onRetry();
        }
    }
}
