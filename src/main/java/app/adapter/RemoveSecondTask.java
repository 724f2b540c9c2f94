/*
 * Runs after the user confirms removing a row's second store. It shows the loading dialog, which
 * CancelAttentionCallback closes, then cancels with flat index position * 3 + 1, so row 2 gives 7.
 */
package app.adapter;

import app.util.DialogUtil;
import app.entity.StoreInfo;

class RemoveSecondTask implements Runnable {
    final RemoveSecondListener listener;
    private final StoreInfo item;
    private final int position;

    RemoveSecondTask(RemoveSecondListener removeSecondListener, StoreInfo item, int position) {
        listener = removeSecondListener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(listener.adapter.context);
        listener.adapter.cancelAttention(item.nbr, position * 3 + 1);
    }
}
