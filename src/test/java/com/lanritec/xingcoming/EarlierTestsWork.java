package com.lanritec.xingcoming;

import java.util.Arrays;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's environment is set up, waits until no request, image load or payment that
 * an earlier test started is still running on a background thread. What they hand to the main
 * looper is then dropped with the looper's reset that follows, instead of running in the next
 * test, before or after its application is there.
 */
public class EarlierTestsWork implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		long end = System.currentTimeMillis() + 20000;
		while (running() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Whether another thread is running the app's code or its HTTP client's or image loader's
	 * (not counting the image loader's idle workers, waiting on its task queue).
	 */
	static boolean running() {
		return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey() != Thread.currentThread()
				&& Arrays.stream(e.getValue()).map(StackTraceElement::getClassName).anyMatch(name -> name.startsWith("com.loopj.")
						|| name.startsWith("app.") || name.startsWith("com.nostra13.")
						&& !name.startsWith("com.nostra13.universalimageloader.core.assist.deque.")));
	}
}
