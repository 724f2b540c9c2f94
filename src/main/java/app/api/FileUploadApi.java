/*
 * Uploads an image or video as a form post that carries the user number and a hash derived from
 * it. Both public methods fix the media type and delegate to one private builder. When the file
 * cannot be opened, that builder reports the failure to the handler instead of posting.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import util.crypto.Md5Utils;

/**
 * 文件上传相关
 * 
 */
public class FileUploadApi extends BaseApi {

	private static FileUploadApi instance;
	private static Object lock = new Object();
	private final String hashKey = "hash";
	private final String fileKey = "file";
	private final String videoTypeKey = "videoType";
	
	private FileUploadApi() {

	}

	/** 单例模式 */
	public static FileUploadApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new FileUploadApi();
				}
			}
		}
		return instance;
	}
	
	public static enum MediaType {
		mp4, jpg;
	};
	
	private void uploadFile(File file, String userNbr, MediaType type,boolean isPortrait,
							final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);
		try {
			RequestParams rp = new RequestParams();
			// The hash input always uses the videoUpload prefix, for images too: for userNbr 42 it
			// is videoUpload42 followed by a fixed string, and that text is MD5-hashed.
			String target = "videoUpload" + userNbr + "YOUR_UPLOAD_SALT";
			String hash = Md5Utils.md5(target);
			rp.put("userNbr", userNbr);
			rp.put(hashKey, hash);
			String suffix = "mp4";
			if (type == MediaType.jpg) {
				suffix = "jpg";
			} else if (type == MediaType.mp4) {
				suffix = "mp4";
				// Only videos get a videoType field, 1 for portrait and 0 otherwise, so the
				// isPortrait value that uploadImage passes has no effect.
				if(isPortrait) {
					rp.put(videoTypeKey, "1");
				} else {
					rp.put(videoTypeKey, "0");
				}
			}
			rp.put(fileKey, file, suffix);
			client.post(ApiUrls.FILE_UPLOAD_URL, rp, handler);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// put throws when the file cannot be opened. Nothing is posted, and the handler gets
			// status 0, no headers and an empty body.
			handler.onFailure(0, null, "", e);
		}
	}
	
	public void uploadImage(File file, String userNbr, ResponseHandler handler, Runnable retryAction) {
		uploadFile(file, userNbr, MediaType.jpg, true, handler, retryAction);
	}
	
	public void uploadVideo(File file, String userNbr, boolean isPortrait, ResponseHandler handler, Runnable retryAction) {
		uploadFile(file, userNbr, MediaType.mp4,isPortrait, handler, retryAction);
	}
}
