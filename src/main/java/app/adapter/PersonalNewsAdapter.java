/*
 * Binds each post in a personal feed list to a recycled row view, filling in the name, time, text,
 * counts, avatar, images and video. It also attaches click listeners that hold the post and its
 * row position. Delete, praise and comment actions reach the adapter through those listeners. The
 * three package-private helpers at the end each run a delete, praise or cancel-praise task on the
 * calling thread.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.NoShadowGridView;

import app.config.UserSession;
import app.entity.MomentPost;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ImageUtils;

import java.util.List;

public class PersonalNewsAdapter extends ArrayAdapter {
	/**
	 * Host activity; it is used for inflating rows, dp conversion and image loading, and the
	 * delete listener uses it as the dialog owner.
	 */
	Activity activity;
	List items;
	
	public PersonalNewsAdapter(Activity activity, List items) {
		super(activity, 1, items);
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every branch below sets visibility, images and listeners both
		// ways; dropping the else of any branch would leave a stale value from an earlier post.
		if(convertView == null) {
			convertView = View.inflate(activity, R.layout.listview_item_square_image, null);
		}
		
		final MomentPost item = (MomentPost)getItem(position);
		
		final TextView tvName = (TextView)ViewHolder.findChildView(convertView, R.id.tvName);
		final TextView tvTime = (TextView)ViewHolder.findChildView(convertView, R.id.tvTime);
		final TextView tvContent = (TextView)ViewHolder.findChildView(convertView, R.id.tvContent);
		final TextView tvCommentNum = (TextView)ViewHolder.findChildView(convertView, R.id.tvCommentNum);
		final TextView tvDelete = (TextView)ViewHolder.findChildView(convertView, R.id.tvDelete);
		final TextView tvPraiseNum = (TextView)ViewHolder.findChildView(convertView, R.id.tvPraiseNum);
		
		final ImageView ivVideo = (ImageView)ViewHolder.findChildView(convertView, R.id.ivVideo);
		final ImageView ivOneImage = (ImageView)ViewHolder.findChildView(convertView, R.id.ivOneImage);
		final ImageView ivPraise = (ImageView)ViewHolder.findChildView(convertView, R.id.ivPraise);
		
		final SimpleDraweeView sdvLogo = (SimpleDraweeView)ViewHolder.findChildView(convertView, R.id.sdvLogo);
		final NoShadowGridView gv = (NoShadowGridView)ViewHolder.findChildView(convertView, R.id.gv);
		
		final View rlVideo = ViewHolder.findChildView(convertView, R.id.rlVideo);
		
		final View llPraise = ViewHolder.findChildView(convertView, R.id.llPraise);
		final View llComment = ViewHolder.findChildView(convertView, R.id.llComment);
		final View llBottom = ViewHolder.findChildView(convertView, R.id.llBottom);
		
		// only the last row gets extra space below it
		if(position == getCount() - 1) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)llBottom.getLayoutParams();
			layoutParams.bottomMargin = CommonUtils.dpToPx(activity, 30.0F);
			llBottom.setLayoutParams(layoutParams);
		} else {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)llBottom.getLayoutParams();
			layoutParams.bottomMargin = CommonUtils.dpToPx(activity, 0.0F);
			llBottom.setLayoutParams(layoutParams);
		}
		
		// createTime must match yyyy-MM-dd HH:mm:ss to be parsed; the parsed date is then
		// reformatted for display.
		tvTime.setText(DateUtils.formatDate(DateUtils.parseDate(item.createTime, "yyyy-MM-dd HH:mm:ss")));
		tvName.setText(item.nickName);
		if(!CommonUtils.isEmptyString(item.content)) {
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(item.content);
		} else {
			tvContent.setVisibility(View.GONE);
		}
		
		tvCommentNum.setText(item.commentNum + "");
		tvPraiseNum.setText(item.praistNum + "");
		ImageUtils.displayDraweeImage(activity, item.userHeadPic, sdvLogo);
		// Both pictures are reset to the placeholder so a recycled row keeps no image from its
		// previous post.
		ivOneImage.setImageResource(R.drawable.default_img);
		ivVideo.setImageResource(R.drawable.default_img);
		
		// The delete button shows only on the current user's own posts, found by comparing
		// promulgator with the session user's nbr; a null promulgator throws here.
		if(item.promulgator.equals(UserSession.getInstance().getUserData().nbr)) {
			tvDelete.setVisibility(View.VISIBLE);
		} else {
			tvDelete.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind, even while the button is hidden, so it holds
		// this row's post and position rather than those of an earlier post.
		tvDelete.setOnClickListener(new DeletePostClickListener(this, item, position));
		
		if(item.isPraised) {
			ivPraise.setBackgroundResource(R.drawable.icon_praised);
		} else {
			ivPraise.setBackgroundResource(R.drawable.icon_praise);
		}
		
		llPraise.setOnClickListener(new PraiseToggleListener(this, item, ivPraise, tvPraiseNum));
		llComment.setOnClickListener(new CommentClickListener(this, item));
		
		
		// Layout depends on the image count: zero hides both image views, exactly one uses the
		// single large view, and two or more fill the grid, e.g. three images give a new
		// ImageGridAdapter with three entries.
		if(item.albumImages.size() > 0) {
			if(item.albumImages.size() == 1) {
				ivOneImage.setVisibility(View.VISIBLE);
				gv.setVisibility(View.GONE);
				ImageUtils.displayImage2(activity, item.albumImages.get(0).originalAddress, ivOneImage);
				ivOneImage.setOnClickListener(new ImageClickListener(this, item));
			} else {
				ivOneImage.setVisibility(View.GONE);
				gv.setVisibility(View.VISIBLE);
				gv.setAdapter(new ImageGridAdapter(activity, item.albumImages));
			}
		} else {
			ivOneImage.setVisibility(View.GONE);
			gv.setVisibility(View.GONE);
		}
		
		// The grid listeners are set whatever the image count, including when the grid is hidden.
		gv.setOnItemClickListener(new GalleryItemClickListener(this, item));
		
		gv.setOnTouchInvalidPositionListener(new GridEmptyTouchListener(this, item));
		
		// The video block appears only when videoPath is non-empty; its preview comes from
		// item.logo, not from the video file.
		if(!CommonUtils.isEmptyString(item.videoPath)) {
			rlVideo.setVisibility(View.VISIBLE);
			ImageUtils.displayImage2(activity, item.logo, ivVideo);
			rlVideo.setOnClickListener(new VideoClickListener(this, item));
		} else {
			rlVideo.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Calls run() directly, so the DeleteItemTask executes on the caller's thread rather than a
	 * new one.
	 */
	final void removeNews(String nbr, int position){
		new DeleteItemTask(this, nbr, position).run();
	}

	/**
	 * praise and cancelPraise mirror each other, passing the icon and count views along with the
	 * post.
	 */
	final void praise(MomentPost item, ImageView ivPraised, TextView tvPraiseNum){
		new PraiseTask(this, item, tvPraiseNum, ivPraised).run();
	}
	
	final void cancelPraise(MomentPost item, ImageView ivPraised, TextView tvPraiseNum){
		new CancelPraiseTask(this, item, tvPraiseNum, ivPraised).run();
	}
}
