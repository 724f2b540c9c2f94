/*
 * Each call opens the named private preferences file again; get returns defValue when the key is
 * absent. put uses apply, so a following get in this process sees the value at once while the disk
 * write may still be pending.
 */
package app.util;

import android.content.Context;

// put/get of one value in a named preferences file
public class SharedPrefs {

	public static void put(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static void put(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	public static String get(Context context, String file, String key, String defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static boolean get(Context context, String file, String key, boolean defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
