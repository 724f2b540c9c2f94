/*
 * Handles a tap on the remove label of a row's third store by asking for confirmation; once the
 * user confirms, RemoveThirdTask receives the store and row index and performs the removal.
 */
package app.adapter;

import android.view.View;

import com.lanritec.xingcoming.R;

import app.util.DialogUtil;
import app.entity.StoreInfo;

class RemoveThirdListener implements View.OnClickListener {
    final CollectAdapter adapter;
    private final StoreInfo item;
    private final int position;

    RemoveThirdListener(CollectAdapter adapter, StoreInfo info, int position) {
        this.adapter = adapter;
        item = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showConfirm(adapter.context, R.string.is_confirm_remove_attention, new RemoveThirdTask(this, item, position));
    }
}
