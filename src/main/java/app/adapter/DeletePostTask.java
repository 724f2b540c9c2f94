/*
 * Runnable that shows the loading dialog over the adapter's activity, then asks the adapter to
 * remove the post by its nbr and row index.
 */
package app.adapter;

import app.entity.MomentPost;
import app.util.DialogUtil;

class DeletePostTask implements Runnable {
	final DeletePostClickListener owner;
	private final MomentPost post;
	private final int position;

	DeletePostTask(DeletePostClickListener owner, MomentPost post, int position) {
		this.owner = owner;
		this.post = post;
		this.position = position;
	}

	@Override
	public void run() {
		DialogUtil.showLoading(this.owner.adapter.activity);
		this.owner.adapter.removeNews(post.nbr, position);
	}
}
