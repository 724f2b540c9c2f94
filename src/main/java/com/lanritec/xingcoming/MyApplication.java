/*
 * Sets up process-wide state once when the app starts. It stores the application in a static
 * context, configures Universal Image Loader with a cache directory picked by resolveCacheDir, and
 * initializes Fresco with ImageConfig's settings. It then tags this install with the push SDK,
 * using the version name. appContext must be assigned first, because the version lookup below
 * reads it.
 */
package com.lanritec.xingcoming;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import app.image.ImageConfig;

import app.util.CommonUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class MyApplication extends Application {
	/**
	 * Assigned at the start of onCreate and null before that, so code that reads it early gets
	 * null.
	 */
	public static Context appContext;
	public static boolean isDebug = false;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		initImageLoader();
		
		Fresco.initialize(this, ImageConfig.getConfig(this));

		String v = CommonUtils.getVersionName(appContext);
		// The tag is "v" plus the version name, so version "2.1" gives the tag "v2.1". No tag is
		// set when the name is empty.
		if(!CommonUtils.isEmptyString(v)){
			Tag tag = new Tag();
			tag.setName("v"+v);
			PushManager.getInstance().setTag(appContext, new Tag[]{tag});
		}
	}

	private void initImageLoader() {
		File cacheDir = resolveCacheDir(getApplicationContext(), "starCome");
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		// Five download threads run one step below normal priority. LIFO order loads the most
		// recently requested image first. The memory cache is 1 * 1024 * 1024 = 1048576 bytes, and
		// the disc cache is capped at 20 MB and 400 files, with file names made by the hash code
		// generator.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(1 * 1024 * 1024))
				.memoryCacheSize(1 * 1024 * 1024)
				.discCache(new UnlimitedDiscCache(cacheDir)).discCacheSize(20 * 1024 * 1024)
				.discCacheFileCount(400)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(getApplicationContext())).imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	// Uses the external cache when available, otherwise the internal cache directory.
	private File resolveCacheDir(Context context, String cacheName) {
		File appCacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			appCacheDir = new File(context.getExternalCacheDir(), cacheName);
		}
		// Because of short-circuiting, mkdirs runs only when the directory is missing. It falls
		// back to internal storage if no external directory was chosen or it could not be created.
		if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
			appCacheDir = context.getCacheDir();
		}
		return appCacheDir;
	}

}
