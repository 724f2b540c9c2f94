/*
 * Finishes a news deletion: both outcomes close the loading dialog, success removes the row at the
 * stored index from the adapter's list and refreshes it, and failure shows the server message.
 */
package app.adapter;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class DeleteItemCallback extends ResponseHandler {
	final DeleteItemTask owner;
	private final int position;

	DeleteItemCallback(DeleteItemTask owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccessData(String message) {
		DialogUtil.dismissLoading();
		// Removes by the index captured when the request was made.
		owner.owner.items.remove(position);
		owner.owner.notifyDataSetChanged();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.owner.activity, message);
	}
}
