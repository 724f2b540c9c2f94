/*
 * Deletes files and whole directory trees, ignoring whether each delete succeeded.
 */
package app.util;

import java.io.File;

public class FileUtils {

	// Deletes the directory with everything in it.
	public static void deleteDir(String path) {
		deleteAll(new File(path));
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	private static void deleteAll(File file) {
		// listFiles gives null for a plain file, ending the recursion; children go first because
		// only an empty directory deletes.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		file.delete();
	}
}
