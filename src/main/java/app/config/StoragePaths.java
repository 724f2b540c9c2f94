/*
 * Fixed media folders under the external storage root, created when the class loads.
 * resetStorageDirs deletes them and Fresco's image cache, then recreates only the three media
 * folders.
 */
package app.config;

import android.os.Environment;

import app.util.FileUtils;

import com.lanritec.xingcoming.MyApplication;

import java.io.File;

public class StoragePaths {
	public final static File externalDir = Environment.getExternalStorageDirectory();
	
	public final static String imageDir = externalDir + "/lanritec/image/";
	public final static String tempImagePath = externalDir + "/lanritec/image/tempImage.jpg";
	
	public final static String audioDir = externalDir + "/lanritec/audio/";
	public final static String tempAudioPath = externalDir + "/lanritec/audio/tempAudio.amr";
	
	public final static String videoDir = externalDir + "/lanritec/video/";
	public final static String tempVideoPath = externalDir + "/lanritec/video/tempVideo.mp4";
	
	static{
		// Runs once, when the class is first used; the results of mkdirs are ignored.
		new File(imageDir).mkdirs();
		new File(audioDir).mkdirs();
		new File(videoDir).mkdirs();
	}
	
	public static void resetStorageDirs(){
		// The Fresco cache path lies under the app's internal cache directory and is read from the
		// application context at call time.
		String frescoImgDir = MyApplication.appContext.getCacheDir() + "/fresco_img";
		
		FileUtils.deleteDir(imageDir);
		FileUtils.deleteDir(audioDir);
		FileUtils.deleteDir(videoDir);
		FileUtils.deleteDir(frescoImgDir);
		
		new File(imageDir).mkdirs();
		new File(audioDir).mkdirs();
		new File(videoDir).mkdirs();
	}
}
