package app.adapter;

import app.api.CollectApi;
import app.config.UserSession;

/**
 * keyword carries the store number to un-collect. position is the flat item index to drop once the
 * server confirms.
 */
class CancelAttentionTask implements Runnable {
    final CollectAdapter adapter;
    private final String keyword;
    private final int position;

    CancelAttentionTask(CollectAdapter collectAdapter, String keyword, int position) {
        adapter = collectAdapter;
        this.keyword = keyword;
        this.position = position;
    }

    @Override
    public void run() {
        // Expects a logged-in session, since the user data is read directly for userNbr.
        CollectApi.getInstance().cancelCollected(UserSession.getInstance().getUserData().nbr, keyword,
                new CancelAttentionCallback(this, position), this);
    }
}
