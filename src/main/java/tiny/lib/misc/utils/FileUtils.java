package tiny.lib.misc.utils;

import java.io.File;

public final class FileUtils {
	private FileUtils() {
	}

	/** Deletes the file; false when it could not be deleted. */
	public static boolean delete(String path) {
		return path != null && new File(path).delete();
	}
}
