/*
 * Composes a new post from photos, a video or plain text. initViews reads the "photos",
 * "videoPath" and "isVideoPortrait" extras, shows photos in a draggable grid and shows a preview
 * frame for a video. The EventBus registration made in onCreate and removed in onDestroy lets the
 * "choiceImagesFinish" event append more photos to the grid. Submitting picks one path in priority
 * order: photos, then video, then text. Each path starts a task that receives this activity.
 */
package com.lanritec.xingcoming.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.draggridview.DragGrid;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.adapter.PhotoGridAdapter;
import app.config.StoragePaths;
import app.media.PhotoItem;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

	EditText contentEdit;
	private ImageView videoView; // 视频预览页
	private DragGrid photoGrid;
	private View videoContainer;
	private PhotoGridAdapter photoAdapter;

	/**
	 * Raw list whose items are cast to PhotoItem when uploading; it is null when the screen was
	 * opened without photos.
	 */
	ArrayList photos;
	String videoPath;
	String coverUrl;
	boolean isVideoPortrait;
	String photoUrls = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		findViewById(R.id.llBack).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		photos = (ArrayList) getIntent().getSerializableExtra("photos");
		videoPath = getIntent().getStringExtra("videoPath");
		isVideoPortrait = getIntent().getBooleanExtra("isVideoPortrait", false);

		videoView = (ImageView) findViewById(R.id.ivVideo);
		contentEdit = (EditText) findViewById(R.id.etContent);
		photoGrid = (DragGrid) findViewById(R.id.dgPhotos);
		videoContainer = findViewById(R.id.rlVideo);
		findViewById(R.id.tvRight).setOnClickListener(this);

		CommonUtils.showKeyboard(context, contentEdit);

		if (!CommonUtils.isEmptyString(videoPath)) {
			videoContainer.setVisibility(View.VISIBLE);
			// The extracted frame is saved to StoragePaths.tempImagePath as well as displayed.
			Bitmap bitmap = ImageUtils.getVideoPreview(videoPath);
			ImageUtils.saveBitmap(bitmap, StoragePaths.tempImagePath);
			videoView.setImageBitmap(bitmap);
			videoContainer.setOnClickListener(new PublishImagePreviewListener(this));
		}

		if (photos != null) {
			photoAdapter = new PhotoGridAdapter(this, photos);
			photoGrid.setAdapter(photoAdapter);
			photoGrid.setVisibility(View.VISIBLE);
		}

		// Attached even if no photos were passed and the grid stays hidden.
		photoGrid.setOnItemClickListener(new PublishGridItemClickListener(this));
	}

	/**
	 * index tells the task which entry of photos the file belongs to; submission always starts at
	 * 0.
	 */
	final void uploadImage(File file, int index) {
		new UploadImageTask(this, file, index).run();
	}

	private void publishVideo() {
		new UploadVideoCoverTask(this).run();
	}

	final void uploadVideoFile() {
		new UploadVideoFileTask(this).run();
	}

	final void publishText(String content) {
		new PublishDynamicTask(this, content).run();
	}

	/**
	 * Adds the newly picked paths to the same list the adapter displays, then refreshes the grid.
	 */
	@Subscriber(tag = "choiceImagesFinish")
	private void onEventChoiceImagesFinish(ArrayList paths) {
		photos.addAll(paths);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBack: {
			CommonUtils.hideKeyboard(context, contentEdit);
			// Leaving asks for confirmation first; FinishActivityTask runs only if the user
			// agrees.
			DialogUtil.showConfirm(context, R.string.is_exit_edit, new FinishActivityTask(this));
		}
			break;

		case R.id.tvRight: {
			CommonUtils.hideKeyboard(context, contentEdit);

			// Photos win over video and text. For example, with 3 photos and some typed text, only
			// the upload of photo 0 starts here.
			if (photos != null && photos.size() > 0) {
				DialogUtil.showWaiting(context, getString(R.string.uploading));
				PhotoItem item = (PhotoItem) photos.get(0);
				String path = item.getImagePath();
				File file = new File(path);
				uploadImage(file, 0);
			} else if (!CommonUtils.isEmptyString(videoPath)) {
				DialogUtil.showWaiting(context, getString(R.string.uploading));
				publishVideo();
			} else {
				String content = contentEdit.getText().toString();
				if (!CommonUtils.isEmptyString(content)) {
					DialogUtil.showWaiting(context, getString(R.string.uploading));
					publishText(content);
				} else {
					// Text-only posts must be non-empty; no request is made otherwise.
					DialogUtil.showMessage(context, R.string.content_not_empty);
				}
			}
		}
			break;
		}
	}
}
