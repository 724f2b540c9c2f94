package app.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class FileSizeUtil {

	// Size in bytes; throws when there is no such file.
	public static long getFileSize(File file) throws Exception {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		return file.length();
	}

	// Human readable size, e.g. "12.3MB"; "0B" when there is no such file.
	public static String getFileSize(String path) {
		long size = new File(path).length();
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB", size / 1024.0);
		}
		if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
	}
}
