/*
 * Handles the server reply to a collect cancellation. Both outcomes close the loading dialog that
 * a Remove*Task opened, success also drops the store from CollectAdapter's flat list, and failure
 * shows the server's message.
 */
package app.adapter;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class CancelAttentionCallback extends ResponseHandler {
    final CancelAttentionTask parent;
    private final int position;

    CancelAttentionCallback(CancelAttentionTask cancelAttentionTask, int position) {
        parent = cancelAttentionTask;
        this.position = position;
    }

    @Override
    public void onSuccessData(String o) {
        DialogUtil.dismissLoading();
        DialogUtil.showToast(parent.adapter.context, R.string.cacel_attention_success);
        // position is a flat store index, not a row; after removal getCount recomputes the rows
        // and later stores move up one slot.
        parent.adapter.items.remove(position);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailureData(String code, String errorMsg) {
        DialogUtil.dismissLoading();
        DialogUtil.showError(parent.adapter.context, errorMsg);
    }
}
