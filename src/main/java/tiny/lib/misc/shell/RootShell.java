package tiny.lib.misc.shell;

import java.io.File;
import java.io.IOException;

/**
 * A long-lived shell running under su.
 */
public class RootShell extends Shell {
	/** Whether the last open() found su but was refused root; su that is not there (127) doesn't count. */
	private static boolean refused;

	private RootShell(String su) throws IOException {
		super(su);
	}

	/** Starts su found on PATH; null when there is no su or it can't be started. */
	public static RootShell open() {
		String path = System.getenv("PATH");
		if (path == null)
			return null;
		for (String dir : path.split(File.pathSeparator)) {
			File su = new File(dir, "su");
			if (dir.length() > 0 && su.isFile() && su.canExecute()) {
				try {
					RootShell shell = new RootShell(su.getAbsolutePath());
					refused = !shell.isRootGranted() && shell.exitValue() != 127;
					return shell;
				} catch (IOException e) {
					refused = false;
					return null;
				}
			}
		}
		refused = false;
		return null;
	}

	/** True when the last su opened exists but refused root. */
	public static boolean isRootAvailable() {
		return refused;
	}
}
