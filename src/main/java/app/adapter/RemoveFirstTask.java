/*
 * Runs after the user confirms removing a row's first store. It shows the loading dialog, which
 * CancelAttentionCallback closes, then cancels with flat index position * 3, so row 2 gives 6.
 */
package app.adapter;

import app.util.DialogUtil;
import app.entity.StoreInfo;

class RemoveFirstTask implements Runnable {
    final RemoveFirstListener listener;
    private final StoreInfo item;
    private final int position;

    RemoveFirstTask(RemoveFirstListener removeFirstListener, StoreInfo item, int position) {
        listener = removeFirstListener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(listener.adapter.context);
        listener.adapter.cancelAttention(item.nbr, position * 3);
    }
}
