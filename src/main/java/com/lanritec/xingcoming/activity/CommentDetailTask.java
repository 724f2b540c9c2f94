package com.lanritec.xingcoming.activity;

/**
 * Loads the comments made on the object nbr (CommentApi has no single-comment query) into
 * CommentActivity's list, as its first page, the way CommentListTask loads a page.
 */
class CommentDetailTask implements Runnable {

	final CommentActivity activity;

	private final String nbr;

	CommentDetailTask(CommentActivity activity, String nbr) {
		this.activity = activity;
		this.nbr = nbr;
	}

	@Override
	public void run() {
		new CommentListTask(activity, 1, nbr).run();
	}
}
