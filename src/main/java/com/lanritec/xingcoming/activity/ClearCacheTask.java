/*
 * Clears the image loader's disk and memory caches, resets the app storage directories, then shows
 * a success toast on the settings screen, in that order on each run.
 */
package com.lanritec.xingcoming.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanritec.xingcoming.R;

import app.config.StoragePaths;
import app.util.DialogUtil;

class ClearCacheTask implements Runnable {

	final SettingActivity activity;

	ClearCacheTask(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ImageLoader loader = ImageLoader.getInstance();
		loader.clearDiskCache();
		loader.clearMemoryCache();
		StoragePaths.resetStorageDirs();
		DialogUtil.showToast(this.activity.context, R.string.clear_success);
	}

}
