/*
 * Builds one image pipeline configuration lazily and returns the same object afterwards. The
 * bitmap memory cache is capped at a quarter of the heap limit, and two disk caches under the app
 * cache directory are capped at 50 MB, shrinking as free disk space runs low.
 */
package app.image;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImageConfig {
	private static ImagePipelineConfig instance;

	public static ImagePipelineConfig getConfig(Context context) {
		if (instance == null) {
			instance = buildConfig(context);
		}
		return instance;
	}

	/**
	 * Computed once at class load; for a 256 MB heap limit, memoryCacheSize is 64 MB.
	 */
	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	public static final int memoryCacheSize = maxMemory / 4;

	private static ImagePipelineConfig buildConfig(Context context) {
		// The total size and the eviction queue size are both memoryCacheSize; entry counts and
		// the single-entry size use Integer.MAX_VALUE.
		MemoryCacheParams memoryCacheParams = new MemoryCacheParams(memoryCacheSize, Integer.MAX_VALUE, memoryCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
		Supplier<MemoryCacheParams> memoryCacheParamsSupplier = new MemoryCacheSupplier(memoryCacheParams);
		
		// The small-image cache steps down to 10 MB on low disk space and 5 MB on very low, the
		// main cache to 30 MB and 10 MB.
		DiskCacheConfig smallImageconfig = DiskCacheConfig.newBuilder().setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
				.setBaseDirectoryName("fresco_img").setMaxCacheSize(50 * ByteConstants.MB)
				.setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
				.setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB).build();
		
		DiskCacheConfig mainConfig = DiskCacheConfig.newBuilder().setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
				.setBaseDirectoryName("fresco_img").setMaxCacheSize(50 * ByteConstants.MB)
				.setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB)
				.setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB).build();
		
		return ImagePipelineConfig.newBuilder(context)
				.setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)
				.setMainDiskCacheConfig(mainConfig)
				.setSmallImageDiskCacheConfig(smallImageconfig)
				.build();
	}
	
	
}
