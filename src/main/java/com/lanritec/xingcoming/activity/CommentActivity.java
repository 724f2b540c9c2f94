/*
 * Shows the comments of the item named by the "newsNbr" extra in a pull-to-refresh list loaded
 * through CommentListTask. Refresh requests page 1, load-more requests the page held in pageNo,
 * and finishLoading stops both list indicators.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import app.adapter.CommentAdapter;
import app.request.CommentList;

/**
 * 评论列表
 *
 */
public class CommentActivity extends BaseActivity implements XListView.IXListViewListener {
	int pageSize = 10;
	int pageNo = 1;
	String newsNbr;
	CommentList loadedComments = new CommentList();
	CommentAdapter commentAdapter;
	XListView commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.comment_list);
		newsNbr = getIntent().getStringExtra("newsNbr");
		commentList = (XListView) findViewById(R.id.lv);
		commentList.setXListViewListener(this);
		commentList.setOnItemLongClickListener(new CommentItemLongClickListener(this));

		setRetryCallback(new CommentRetryCallback(this));
		loadComments(newsNbr, 1);
	}

	final void loadCommentDetail(String nbr) {
		new CommentDetailTask(this, nbr).run();
	}

	final void loadComments(String newsNbr, int nextPageNo) {
		// The task receives the page first and the news number second, the reverse of this
		// method's order.
		new CommentListTask(this, nextPageNo, newsNbr).run();
	}

	/**
	 * Stops both indicators whichever one was running, so it can be called after any load.
	 */
	final void finishLoading() {
		commentList.stopRefresh();
		commentList.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		loadComments(newsNbr, 1);
	}

	@Override
	public void onLoadMore() {
		// Uses pageNo as it stands rather than computing a next page, so it depends on whatever
		// updates that field.
		loadComments(newsNbr, pageNo);
	}
}
