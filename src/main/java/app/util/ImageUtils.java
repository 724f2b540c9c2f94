package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.net.callback.ApiUrls;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	// ---- display: displayImage / displayImage2 are one thing (Universal Image Loader)

	public static void displayImage(Context context, String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), imageView);
	}

	public static void displayImage2(Context context, String url, ImageView imageView) {
		displayImage(context, url, imageView);
	}

	// No address (e.g. a user without a head picture) clears the view.
	public static void displayDraweeImage(Context context, String url, SimpleDraweeView view) {
		view.setImageURI(CommonUtils.isEmptyString(url) ? null : Uri.parse(resolveUrl(url)));
	}

	/**
	 * An absolute URI (http:, https:, file:, content:) or no address is returned as it is; a server
	 * path gets the file root, which is the API base URL without "remote/".
	 */
	public static String resolveUrl(String url) {
		if (CommonUtils.isEmptyString(url) || url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")
				|| url.startsWith("content:")) {
			return url;
		}
		String root = ApiUrls.getBaseUrl().replace("remote/", "");
		if (url.startsWith("/")) {
			url = url.substring(1);
		}
		return root + url;
	}

	// ---- files

	// The file path behind a gallery Uri (MediaStore DATA column) or a file: Uri.
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
			cursor.close();
		}
		return path;
	}

	// A frame of the video; null when the video can't be read.
	public static Bitmap getVideoPreview(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	// Writes the bitmap to the path as JPEG; a null bitmap writes nothing.
	public static void saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Decodes src shrunk (inSampleSize) so its longer side is about maxSize, and saves it to dst as
	// JPEG; src and dst may be the same file.
	public static void loadScaledBitmap(String src, String dst, int maxSize) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		while (longer / (sampleSize * 2) >= maxSize) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + src);
		}
		FileOutputStream out = new FileOutputStream(dst);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
	}

	// ---- platform pickers; the result comes back to onActivityResult with the request code

	public static void captureImage(Activity activity, int requestCode, Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void pickImage(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void pickVideo(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
		activity.startActivityForResult(intent, requestCode);
	}

	// Square crop of source into output.
	public static void startCrop(Activity activity, int requestCode, Uri source, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, requestCode);
	}
}
