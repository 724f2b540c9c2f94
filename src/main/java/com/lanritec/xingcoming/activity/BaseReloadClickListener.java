/*
 * Click handler with the same steps as the refresh listener: it sets multiStateView to state 3,
 * then calls retryCallback.onRetry if one is set.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

class BaseReloadClickListener implements View.OnClickListener{
    final BaseActivity owner;

    BaseReloadClickListener(BaseActivity owner) {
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
