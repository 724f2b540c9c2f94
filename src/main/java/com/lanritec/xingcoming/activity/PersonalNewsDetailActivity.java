/*
 * Shows one moment post, read from the "PersonalNewsVO" intent extra, in the header of an
 * XListView, with its comments paged below. initViews fills the header first and then requests
 * comment page 1. Clicks on praise, delete, comment, send and the mask view are routed through
 * onClick, which starts task objects that receive this activity. The package-private fields (list,
 * adapter, post, paging counters, request holder, edit box, bars) can be reached by those
 * same-package tasks, so they share this state with the activity.
 */
package com.lanritec.xingcoming.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import app.adapter.CommentAdapter;
import app.adapter.ImageGridAdapter;
import app.config.UserSession;
import app.entity.MomentPost;
import app.request.CommentList;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

public class PersonalNewsDetailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private TextView nameText;
	private TextView timeText;
	private TextView contentText;
	private TextView deleteText;
	private TextView praiseCountText;
	/**
	 * Package-private, unlike the private header views, so same-package task classes given this
	 * activity can reach it.
	 */
	TextView commentCountText;

	private GridView photoGrid;
	private ImageView singleImageView;
	private View videoContainer;
	private ImageView videoView;
	private View praiseContainer;
	private ImageView praiseIcon;
	View bottomBar;
	View markView;

	XListView listView;
	CommentAdapter commentAdapter;
	Dialog actionDialog;
	EditText commentEdit;

	CommentList requestData = new CommentList();
	MomentPost personalNews;
	private View headerView;
	private SimpleDraweeView logoView;

	boolean isComment;
	/**
	 * Paging starts at page 1; onLoadMore requests pageIndex, which this class itself never
	 * changes after its initial value.
	 */
	int pageSize = 10;
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_news_detail);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		findViewById(R.id.llBack).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		setTitleRes(R.string.dynamic_detail);
		// The post extra is required: if it is absent, personalNews is null and the first field
		// access in this method throws.
		personalNews = (MomentPost) getIntent().getSerializableExtra("PersonalNewsVO");
		isComment = getIntent().getBooleanExtra("isComment", false);
		// The header is inflated without a parent and later attached through addHeaderView, so its
		// child views are looked up on headerView rather than on the activity.
		headerView = View.inflate(context, R.layout.listview_item_square_image, null);

		listView = (XListView) findViewById(R.id.lv);
		commentEdit = (EditText) findViewById(R.id.etContent);
		bottomBar = findViewById(R.id.llBottom);
		markView = findViewById(R.id.mark);
		markView.setOnClickListener(this);
		findViewById(R.id.llSend).setOnClickListener(this);

		listView.addHeaderView(headerView);
		listView.setXListViewListener(this);
		// Pull-to-refresh is turned off, so comments arrive only through the initial load, the
		// retry callback and onLoadMore.
		listView.setPullRefreshEnable(false);
		listView.setOnItemLongClickListener(new CommentLongClickListener(this));

		nameText = (TextView) headerView.findViewById(R.id.tvName);
		timeText = (TextView) headerView.findViewById(R.id.tvTime);
		contentText = (TextView) headerView.findViewById(R.id.tvContent);
		commentCountText = (TextView) headerView.findViewById(R.id.tvCommentNum);
		praiseCountText = (TextView) headerView.findViewById(R.id.tvPraiseNum);
		deleteText = (TextView) headerView.findViewById(R.id.tvDelete);
		videoView = (ImageView) headerView.findViewById(R.id.ivVideo);
		praiseIcon = (ImageView) headerView.findViewById(R.id.ivPraise);
		singleImageView = (ImageView) headerView.findViewById(R.id.ivOneImage);
		logoView = (SimpleDraweeView) headerView.findViewById(R.id.sdvLogo);
		photoGrid = (GridView) headerView.findViewById(R.id.gv);
		videoContainer = headerView.findViewById(R.id.rlVideo);
		praiseContainer = headerView.findViewById(R.id.llPraise);
		headerView.findViewById(R.id.llComment).setOnClickListener(this);

		// createTime must match "yyyy-MM-dd HH:mm:ss" for parseDate before it is turned into a
		// display string.
		String time = DateUtils.formatDisplayTime(DateUtils.parseDate(personalNews.createTime, "yyyy-MM-dd HH:mm:ss"));
		timeText.setText(time);
		nameText.setText(personalNews.nickName);
		contentText.setText(personalNews.content);
		// Concatenating with "" makes a String, so the CharSequence overload of setText is used
		// rather than the overload that treats an int as a resource id.
		commentCountText.setText(personalNews.commentNum + "");
		praiseCountText.setText(personalNews.praistNum + "");

		ImageUtils.displayDraweeImage(context, personalNews.userHeadPic, logoView);

		if (personalNews.isPraised) {
			praiseIcon.setBackgroundResource(R.drawable.icon_praised);
		} else {
			praiseIcon.setBackgroundResource(R.drawable.icon_praise);
		}

		// The delete label appears only when the post's promulgator equals the logged-in user's
		// nbr; a null promulgator would throw here.
		if (personalNews.promulgator.equals(UserSession.getInstance().getUserData().nbr)) {
			deleteText.setVisibility(View.VISIBLE);
		} else {
			deleteText.setVisibility(View.GONE);
		}

		deleteText.setOnClickListener(this);
		praiseContainer.setOnClickListener(this);

		// Image layout depends on the count: 0 hides both views, 1 shows the single ImageView at
		// full size, and 2 or more show the grid fed by ImageGridAdapter.
		if (personalNews.albumImages.size() != 0) {

			if (personalNews.albumImages.size() == 1) {
				singleImageView.setVisibility(View.VISIBLE);
				photoGrid.setVisibility(View.GONE);
				ImageUtils.displayImage2(context, personalNews.albumImages.get(0).originalAddress, singleImageView);
				singleImageView.setOnClickListener(new NewsImageClickListener(this));
			} else {
				singleImageView.setVisibility(View.GONE);
				photoGrid.setVisibility(View.VISIBLE);
				ImageGridAdapter gridAdapter = new ImageGridAdapter(this, personalNews.albumImages);
				photoGrid.setAdapter(gridAdapter);
			}

		} else {
			singleImageView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.GONE);
		}
		// Set unconditionally; a hidden grid simply receives no taps.
		photoGrid.setOnItemClickListener(new NewsImageItemClickListener(this));

		// A non-empty videoPath shows the video block, using the post's logo as the thumbnail, and
		// tapping it goes through NewsVideoClickListener.
		if (!CommonUtils.isEmptyString(personalNews.videoPath)) {
			videoContainer.setVisibility(View.VISIBLE);
			ImageUtils.displayImage2(context, personalNews.logo, videoView);
			videoContainer.setOnClickListener(new NewsVideoClickListener(this));
		} else {
			videoContainer.setVisibility(View.GONE);
		}

		// The retry callback and the initial load both start from page 1.
		setRetryCallback(new NewsRefreshListener(this));
		loadPage(personalNews.nbr, 1);
	}

	/**
	 * onClick picks praise or cancelPraise from isPraised; the task gets the icon and the count
	 * view so it can update them.
	 */
	private void praise(MomentPost dynamic, ImageView ivPraise, TextView countView) {
		new PersonalNewsPraiseTask(this, dynamic, countView, ivPraise).run();
	}

	private void cancelPraise(MomentPost dynamic, ImageView ivPraise, TextView countView) {
		new PersonalNewsUnpraiseTask(this, dynamic, countView, ivPraise).run();
	}

	final void deleteDynamic(String newsNbr) {
		new DeleteDynamicTask(this, newsNbr).run();
	}

	final void loadPage(String newsNbr, int p) {
		new LoadCommentsTask(this, p, newsNbr).run();
	}

	/**
	 * 发送评论
	 * 
	 * @param comment
	 */
	private void sendComment(String comment) {
		new PostCommentTask(this, comment).run();
	}

	final void deleteComment(String commentNbr) {
		new DeleteCommentTask(this, commentNbr).run();
	}

	/**
	 * Both indicators are stopped, so a caller does not need to know whether a refresh or a
	 * load-more was running.
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		loadPage(personalNews.nbr, 1);
	}

	@Override
	public void onLoadMore() {
		loadPage(personalNews.nbr, pageIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBack: {
			CommonUtils.hideKeyboard(context, commentEdit);
			finish();
		}
			break;

		case R.id.llSend: {
			String comment = commentEdit.getText().toString();
			// Blank input is ignored without feedback; otherwise the keyboard is hidden and the
			// waiting dialog is shown before the request starts.
			if (!CommonUtils.isEmptyString(comment)) {
				CommonUtils.hideKeyboard(context, commentEdit);
				DialogUtil.showWaiting(context);
				sendComment(comment);
			}
		}
			break;

		case R.id.mark: {
			CommonUtils.hideKeyboard(context, commentEdit);
			// Tapping the mask discards the draft as well as closing the input bar.
			commentEdit.setText("");
			bottomBar.setVisibility(View.GONE);
			markView.setVisibility(View.GONE);
		}
			break;

		case R.id.tvDelete: {
			// The post is removed only after confirmation. ConfirmDeleteDynamicTask runs when the user
			// confirms.
			DialogUtil.showConfirm(context, R.string.is_delete_this_personal_news, new ConfirmDeleteDynamicTask(this));
		}
			break;

		case R.id.llComment: {
			// The mask is shown together with the bar so that a tap outside the input reaches the
			// mark case and closes it.
			bottomBar.setVisibility(View.VISIBLE);
			markView.setVisibility(View.VISIBLE);
			commentEdit.requestFocus();
			CommonUtils.showKeyboard(context, commentEdit);
		}
			break;

		case R.id.llPraise: {
			// Toggles the praise based on the flag currently stored on the post object.
			if (personalNews.isPraised) {
				cancelPraise(personalNews, praiseIcon, praiseCountText);
			} else {
				praise(personalNews, praiseIcon, praiseCountText);
			}
			break;
		}
		default:
			break;
		}
	}

}
