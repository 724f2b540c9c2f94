/*
 * Hands the image pipeline the same fixed MemoryCacheParams object on every get call, so the cache
 * limits stay constant at run time.
 */
package app.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

class MemoryCacheSupplier implements Supplier<MemoryCacheParams> {
	private final MemoryCacheParams params;

	MemoryCacheSupplier(MemoryCacheParams params) {
		this.params = params;
	}

	public MemoryCacheParams get() {
		return getParams();
	}

	public MemoryCacheParams getParams() {
		return params;
	}
}
