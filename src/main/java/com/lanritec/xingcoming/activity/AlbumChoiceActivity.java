/*
 * Lets the user pick photos from the device's MediaStore images, up to limitNum of them. Each
 * image becomes a PhotoItem shown through PhotoPickerAdapter. The choice goes back by posting a
 * list on EventBus under the tag "choiceImagesFinish", after which the activity finishes. A camera
 * result for request code 10 is scaled and posted the same way as a one-item list. The activity is
 * registered on EventBus in onCreate and unregistered in onDestroy, so its "checkAlbum" subscriber
 * only runs while it exists.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.adapter.PhotoPickerAdapter;
import app.config.StoragePaths;
import app.media.PhotoItem;
import app.util.ImageUtils;

import com.lanritec.xingcoming.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AlbumChoiceActivity extends BaseActivity implements View.OnClickListener {
	private TextView finishButton;
	private TextView previewButton;
	private GridView gridView;
	/**
	 * Column order matters: loadAlbumImages reads index 1 as the file path (DATA) and index 2 as
	 * _ID.
	 */
	private static final String[] projection = new String[] { ImageColumns.DISPLAY_NAME, ImageColumns.DATA, ImageColumns._ID, ImageColumns.BUCKET_ID,
			Media.BUCKET_DISPLAY_NAME };
	private PhotoPickerAdapter adapter;
	ArrayList albumPaths = new ArrayList();

	private int limitNum = 9;
	/**
	 * The file name comes from the time at construction, so each activity instance has one fixed
	 * capture path.
	 */
	Uri cameraImageUri = Uri.fromFile(new File(StoragePaths.imageDir + System.currentTimeMillis() + ".jpg"));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_choice);
		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		// Falls back to 9 when the caller passes no "limitNum" extra.
		limitNum = getIntent().getIntExtra("limitNum", 9);
		finishButton = (TextView) findViewById(R.id.tvFinish);
		previewButton = (TextView) findViewById(R.id.tvPreview);
		gridView = (GridView) findViewById(R.id.gv);

		finishButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);

		adapter = new PhotoPickerAdapter(this, loadAlbumImages(), limitNum);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	private List loadAlbumImages() {
		List images = new ArrayList();
		albumPaths.clear();
		Cursor cursor = Media.query(getContentResolver(), Media.EXTERNAL_CONTENT_URI, AlbumChoiceActivity.projection);
		while (cursor.moveToNext()) {
			String path = cursor.getString(1);
			String id = cursor.getString(2);
			// The MediaStore id is parsed to an int. The camera photo uses -1 instead, since it
			// has no row.
			PhotoItem item = new PhotoItem(Integer.valueOf(id), path);
			images.add(item);
			albumPaths.add("file:///" + path);
		}
		cursor.close();
		return images;
	}

	@Subscriber(tag = "checkAlbum")
	public void onEventCheckAlbum(String size) {
		previewButton.setText(size);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// photo taken with the camera
		case 10:
			if (new File(cameraImageUri.getPath()).exists()) {
				try {
					// Source and destination are the same path, so the photo is overwritten in
					// place, with 400 passed as the size argument. If scaling fails, the error is
					// only printed and the original file is still posted.
					ImageUtils.loadScaledBitmap(cameraImageUri.getPath(), cameraImageUri.getPath(), 400);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ArrayList photoItemList = new ArrayList();
				photoItemList.add(new PhotoItem(-1, cameraImageUri.getPath()));
				EventBus.getDefault().post(photoItemList, "choiceImagesFinish");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvFinish:
			// Posts the current selection even when it is empty.
			EventBus.getDefault().post(adapter.getSelected(), "choiceImagesFinish");
			finish();
			break;
		case R.id.tvPreview:
			// This local holds only the adapter's current selection.
			ArrayList selectedPhotos = adapter.getSelected();
			if (selectedPhotos.size() != 0) {
				ArrayList originPhotos = new ArrayList();
				for (int i = 0; i < selectedPhotos.size(); i++) {
					originPhotos.add("file:///" + ((PhotoItem) selectedPhotos.get(i)).getImagePath());
				}
				Intent intent = new Intent(context, ImagesGalleyActivity.class);
				intent.putExtra("photoUrls", originPhotos);
				startActivity(intent);
			}
			break;
		}
	}
}
