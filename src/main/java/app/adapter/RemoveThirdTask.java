/*
 * Runs after the user confirms removing a row's third store. It shows the loading dialog, which
 * CancelAttentionCallback closes, then cancels with flat index position * 3 + 2, so row 2 gives 8.
 */
package app.adapter;

import app.util.DialogUtil;
import app.entity.StoreInfo;

class RemoveThirdTask implements Runnable {
    final RemoveThirdListener listener;
    private final StoreInfo item;
    private final int position;

    RemoveThirdTask(RemoveThirdListener removeThirdListener, StoreInfo item, int position) {
        listener = removeThirdListener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(listener.adapter.context);
        listener.adapter.cancelAttention(item.nbr, position * 3 + 2);
    }
}
