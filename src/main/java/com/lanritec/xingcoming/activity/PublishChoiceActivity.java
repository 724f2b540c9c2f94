/*
 * Lets the user choose what to publish, then hands off to PublishActivity and closes itself. Text
 * opens PublishActivity directly. Images go through AlbumChoiceActivity and come back as the
 * "choiceImagesFinish" event. A video is either recorded in VideoCaptureActivity, arriving as the
 * "videoRecorded" event, or picked from the gallery with request code 10 and checked in
 * onActivityResult. Event delivery depends on the EventBus registration made in onCreate and
 * removed in onDestroy.
 */
package com.lanritec.xingcoming.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanritec.xingcoming.R;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.event.RecordedVideo;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.FileSizeUtil;
import app.util.ImageUtils;

public class PublishChoiceActivity extends BaseActivity implements View.OnClickListener {

	private Dialog videoDialog;
	private String videoPath;
	private boolean isVideoPortrait;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_choice);
		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		findViewById(R.id.flClose).setOnClickListener(this);
		findViewById(R.id.ivPublishText).setOnClickListener(this);
		findViewById(R.id.ivPublishImage).setOnClickListener(this);
		findViewById(R.id.ivPublishVideo).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// Matches the request code passed to pickVideo in the tvGallery case.
		case 10:
			// A cancelled pick gives null data, and nothing happens.
			if (data != null) {
				// 得到视频的路径
				// 限制视频的大小和时长
				videoPath = ImageUtils.getPathFromUri(this, data.getData());
				System.out.println("videoPath= " + videoPath);

				// The duration text is divided by 1000 and compared with 61: "62000" gives 62.0
				// and is rejected, "60500" gives 60.5 and passes. Empty text leaves 0, which
				// passes.
				double duration = 0;
				String timeText = CommonUtils.getVideoDuration(videoPath);
				if (!CommonUtils.isEmptyString(timeText)) {
					duration = Double.parseDouble(timeText) / 1000;
				}
				if (duration > 61) {
					DialogUtil.showMessage(context, "您上传的视频时长超过60秒，请更换视频");
					return;
				}

				// -1 marks a size that could not be read, in which case the size limit is skipped;
				// the limit is 15 * 1024 * 1024 = 15728640 bytes.
				long videoLength = -1;
				try {
					videoLength = FileSizeUtil.getFileSize(new File(videoPath));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (videoLength != -1 && videoLength > 15 * 1024 * 1024) {
					DialogUtil.showMessage(context, "视频大小应小于15M，请更换视频");
					return;
				}

				// The path must contain "mp4" somewhere, ignoring case; an empty path skips this
				// test. It runs after the duration and size checks.
				if (!CommonUtils.isEmptyString(videoPath) && !videoPath.toLowerCase().contains("mp4")) {
					DialogUtil.showMessage(context, "视频选择错误!");
					return;
				}

				Intent intent = new Intent(context, PublishActivity.class);
				intent.putExtra("videoPath", videoPath);
				startActivity(intent);
				// Finishing here means Back from PublishActivity does not return to this chooser.
				this.finish();
			}
			break;
		}
	}

	/**
	 * Picked images are forwarded as the "photos" extra and this screen closes.
	 */
	@Subscriber(tag = "choiceImagesFinish")
	private void onEventChoiceImagesFinish(ArrayList paths) {
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra("photos", paths);
		startActivity(intent);
		this.finish();
	}

	/**
	 * A recorded video carries its orientation, which is passed on as the "isVideoPortrait" extra;
	 * gallery picks do not send it.
	 */
	@Subscriber(tag = "videoRecorded")
	private void onEventVideoRecorded(RecordedVideo status) {
		videoPath = status.videoPath;
		isVideoPortrait = status.isPortrait;
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("isVideoPortrait", isVideoPortrait);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ivPublishText:
				startActivity(new Intent(context, PublishActivity.class));
				this.finish();
				break;

			case R.id.ivPublishImage:
				startActivity(new Intent(context, AlbumChoiceActivity.class));
				// Not finished here; this screen closes when the "choiceImagesFinish" event
				// arrives.
				break;

			case R.id.ivPublishVideo: {
				View videoContent = View.inflate(this, R.layout.dialog_video_choice, null);
				// The dialog is kept so that both of its options can dismiss it before leaving.
				videoDialog = DialogUtil.showCustomDialog(this, videoContent);
				videoContent.findViewById(R.id.tvVideoRecord).setOnClickListener(this);
				videoContent.findViewById(R.id.tvGallery).setOnClickListener(this);
			}
			break;

			case R.id.flClose: {
				finish();
			}
			break;

			case R.id.tvGallery: {
				if (videoDialog != null) {
					videoDialog.dismiss();
				}
				ImageUtils.pickVideo(this, 10);
			}
			break;

			case R.id.tvVideoRecord: {
				if (videoDialog != null) {
					videoDialog.dismiss();
				}
				startActivity(new Intent(context, VideoCaptureActivity.class));
			}
			break;

			default:
				break;
		}
	}

}
