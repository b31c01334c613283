package tiny.lib.misc.system;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads system properties through the getprop program.
 */
public final class PropReader {
	private PropReader() {
	}

	/** The trimmed value of the property; "" when it is unset or getprop fails. */
	public static String get(String key) {
		try {
			Process process = new ProcessBuilder("getprop", key).redirectErrorStream(true).start();
			process.getOutputStream().close();
			InputStream in = process.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[256];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return process.waitFor() == 0 ? out.toString("UTF-8").trim() : "";
		} catch (Exception e) {
			return "";
		}
	}
}
