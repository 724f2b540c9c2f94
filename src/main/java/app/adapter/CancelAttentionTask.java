package app.adapter;

import app.api.CollectApi;
import app.config.UserSession;

/**
 * storeNbr carries the store number to un-collect. position is the flat item index to drop once the
 * server confirms.
 */
class CancelAttentionTask implements Runnable {
    final CollectAdapter adapter;
    private final String storeNbr;
    private final int position;

    CancelAttentionTask(CollectAdapter collectAdapter, String storeNbr, int position) {
        adapter = collectAdapter;
        this.storeNbr = storeNbr;
        this.position = position;
    }

    @Override
    public void run() {
        // Expects a logged-in session, since the user data is read directly for userNbr.
        CollectApi.getInstance().cancelCollected(UserSession.getInstance().getUserData().nbr, storeNbr,
                new CancelAttentionCallback(this, position), this);
    }
}
