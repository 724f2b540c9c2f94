/*
 * Edits the signed-in user's nickname, gender and avatar, starting from the profile held in
 * UserSession. A non-empty "phoneNo" extra switches to a complete-profile mode with a different
 * title, where submit requires a nickname and goes through submitProfile instead of
 * updateNickname. Changing the avatar is a chain of activity results: pick or capture an image,
 * crop it into a new file, then upload that file. Gender taps only change the local field and the
 * button styles.
 */
package com.lanritec.xingcoming.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import java.io.File;

import app.config.StoragePaths;
import app.config.UserSession;
import app.request.UserInfo;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.FileUtils;
import app.util.ImageUtils;

/**
 * 编辑用户资料
 *
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput;
	private Dialog photoDialog;
	private TextView maleText, femaleText;
	SimpleDraweeView avatarView;
	String gender, phoneNo, avatarUrl;

	// 相机拍摄的照片路径
	private Uri cameraFileUri = Uri.fromFile(new File(StoragePaths.tempImagePath));
	// 裁剪后图像的保存路径
	private String photoPath;
	// 图像裁剪路径
	private Uri cropUri;
	// Request code
	private final int requestGallery = 98;
	private final int requestCamera = 99;
	private final int requestCrop = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		initViews();
	}

	private void initViews() {
		phoneNo = getIntent().getStringExtra("phoneNo");
		if (!CommonUtils.isEmptyString(phoneNo)) {
			setTitleRes(R.string.perfect_personal_info);
		} else {
			setTitleRes(R.string.edit_personal_info);
		}
		nameInput = (EditText) findViewById(R.id.etName);
		maleText = (TextView) findViewById(R.id.tvMale);
		femaleText = (TextView) findViewById(R.id.tvFemale);
		avatarView = (SimpleDraweeView) findViewById(R.id.ivLogo);
		maleText.setOnClickListener(this);
		femaleText.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		findViewById(R.id.tvSubmit).setOnClickListener(this);
		UserSession session = UserSession.getInstance();
		UserInfo profile = session.getUserData();
		// nickName must be non-null for setSelection, and gender must be non-null for
		// updateGenderView.
		nameInput.setText(profile.nickName);
		nameInput.setSelection(profile.nickName.length());
		ImageUtils.displayDraweeImage(context, profile.headPic, avatarView);
		gender = profile.gender;
		avatarUrl = profile.headPic;
		updateGenderView(gender);
	}

	private void updateNickname(String nickname) {
		new NicknameUpdateTask(this, nickname).run();
	}

	final void uploadAvatarUrl(String avatarUrl) {
		new AvatarUrlUploadTask(this, avatarUrl).run();
	}

	final void uploadAvatar(String filePath) {
		new AvatarUploadTask(this, filePath).run();
	}

	private void uploadFile(File file) {
		new FileUploadTask(this, file).run();
	}

	private void submitProfile(String nickname) {
		new ProfileSubmitTask(this, nickname).run();
	}

	final void updateGender(String gender, String noticeText) {
		new GenderUpdateTask(this, gender, noticeText).run();
	}

	/**
	 * Values other than "MALE" and "FEMALE" leave both buttons as they were.
	 */
	private void updateGenderView(String sex) {
		if (sex.equals("MALE")) {
			maleText.setBackgroundResource(R.drawable.shape_yellow_btn);
			maleText.setTextColor(getResources().getColor(R.color.color_text_violet));
			femaleText.setBackgroundResource(R.drawable.shape_44w_rounded);
			femaleText.setTextColor(getResources().getColor(R.color.white));
		} else if (sex.equals("FEMALE")) {
			femaleText.setBackgroundResource(R.drawable.shape_yellow_btn);
			femaleText.setTextColor(getResources().getColor(R.color.color_text_violet));
			maleText.setBackgroundResource(R.drawable.shape_44w_rounded);
			maleText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; a return without an image is skipped by the null-data and
		// file-existence checks.
		switch (requestCode) {
			case requestGallery:
				if (data != null) {
					ImageUtils.startCrop(this, requestCrop, data.getData(), cropUri);
				}
				break;
			case requestCamera:
				// Because the temp file is deleted before capture, its existence here means the
				// camera wrote a new image.
				if (new File(cameraFileUri.getPath()).exists()) {
					ImageUtils.startCrop(this, requestCrop, cameraFileUri, cropUri);
				}
				break;
			case requestCrop:
				// The crop output must exist and the crop must have returned data before anything
				// is uploaded.
				if (!CommonUtils.isEmptyString(photoPath)) {
					File file = new File(photoPath);
					if (data != null && file.exists()) {
						DialogUtil.showLoadingDialog(context, getString(R.string.uploading));
						uploadFile(new File(photoPath));
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvMale:
				gender = "MALE";
				updateGenderView(gender);
				break;
			case R.id.tvFemale:
				gender = "FEMALE";
				updateGenderView(gender);
				break;
			case R.id.ivLogo:
				View dialogView = View.inflate(this, R.layout.dialog_image_choice, null);
				photoDialog = DialogUtil.showDialog(this, dialogView);
				dialogView.findViewById(R.id.tvTakePhoto).setOnClickListener(this);
				dialogView.findViewById(R.id.tvGallery).setOnClickListener(this);

				// Fixed before the source is chosen, so gallery and camera crops both write to
				// this path.
				photoPath = StoragePaths.imageDir + System.currentTimeMillis() + ".jpg";
				cropUri = Uri.fromFile(new File(photoPath));
				break;
			case R.id.tvTakePhoto:
				photoDialog.dismiss();
				// Removes any earlier capture so the existence check in onActivityResult can't
				// pass on an old file.
				FileUtils.deleteFile(StoragePaths.tempImagePath);
				ImageUtils.captureImage(this, requestCamera, cameraFileUri);
				break;
			case R.id.tvGallery:
				photoDialog.dismiss();
				ImageUtils.pickImage(this, requestGallery);
				break;
			case R.id.tvSubmit:
				String newName = nameInput.getText().toString();
				// Complete-profile mode shows a toast for an empty name; edit mode silently does
				// nothing.
				if (!CommonUtils.isEmptyString(phoneNo)) {
					if (!CommonUtils.isEmptyString(newName)) {
						DialogUtil.showLoadingDialog(context);
						submitProfile(newName);
					} else {
						DialogUtil.showToast(context, R.string.nick_can_not_empty);
					}
				} else {
					if (!CommonUtils.isEmptyString(newName)) {
						DialogUtil.showLoadingDialog(context);
						updateNickname(newName);
					}
				}
				break;
		}
	}
}
