/*
 * Click handler that closes the owning BaseActivity by calling finish.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener{
    final BaseActivity owner;

    BaseBackClickListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
