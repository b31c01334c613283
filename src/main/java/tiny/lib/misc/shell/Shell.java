package tiny.lib.misc.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One long-lived shell process that runs commands one at a time. After each command the shell
 * echoes a unique marker with the exit status to stdout (and the marker to stderr), so the output
 * of each command is read up to its marker.
 */
public class Shell {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String EOF = new String("EOF");

	private final Process process;
	private final OutputStream stdin;
	private final InputStream stdout;
	private final BlockingQueue<String> stderr = new LinkedBlockingQueue<String>();
	private final String markerBase = "__shell_end_" + Long.toHexString(new Random().nextLong()) + "_";
	private int counter;
	private boolean closed;
	private final boolean rootGranted;

	/** Starts the program (a shell reading commands from stdin) and checks for root with id. */
	protected Shell(String program) throws IOException {
		process = new ProcessBuilder(program).start();
		stdin = process.getOutputStream();
		stdout = process.getInputStream();
		Thread reader = new Thread("shell-stderr") {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getErrorStream(), UTF8));
					for (String line; (line = in.readLine()) != null;)
						stderr.add(line);
				} catch (IOException e) {
				}
				stderr.add(EOF);
			}
		};
		reader.setDaemon(true);
		reader.start();
		ShellResult id = exec("id");
		boolean root = false;
		for (String line : id.lines)
			root |= line.contains("uid=0");
		rootGranted = id.isSuccess() && root;
	}

	public boolean isRootGranted() {
		return rootGranted;
	}

	/** Runs the command with stdin from /dev/null; a failing command gives a non-zero status. */
	public synchronized ShellResult exec(String cmd) {
		List<String> none = Collections.emptyList();
		if (closed)
			return new ShellResult(-1, none, none, null);
		String marker = markerBase + (++counter) + "__";
		String script = "{ " + cmd + "\n} </dev/null\n__rc=$?\necho " + marker + " >&2\necho\necho " + marker + " $__rc\n";
		byte[] end = ("\n" + marker + " ").getBytes(UTF8);
		byte[] buf = new byte[8192];
		int len = 0, searched = 0, found = -1, status = -1;
		try {
			stdin.write(script.getBytes(UTF8));
			stdin.flush();
			while (true) {
				if (found < 0) {
					found = indexOf(buf, searched, len, end);
					searched = Math.max(0, len - end.length + 1);
				}
				if (found >= 0) {
					int nl = indexOf(buf, found + end.length, len, new byte[] { '\n' });
					if (nl >= 0) {
						status = Integer.parseInt(new String(buf, found + end.length, nl - found - end.length, UTF8).trim());
						break;
					}
				}
				if (len == buf.length)
					buf = Arrays.copyOf(buf, buf.length * 2);
				int n = stdout.read(buf, len, buf.length - len);
				if (n < 0)
					throw new IOException("shell ended");
				len += n;
			}
		} catch (IOException e) {
			// the shell is gone: the status stays -1 and later commands fail at once
			closed = true;
			if (found < 0)
				found = len;
		}
		return new ShellResult(status, splitLines(buf, found), readErrors(marker), dataOf(buf, found));
	}

	private List<String> readErrors(String marker) {
		List<String> errors = new ArrayList<String>();
		try {
			for (String line; (line = stderr.poll(10, TimeUnit.SECONDS)) != null;) {
				if (line == EOF) {
					stderr.add(EOF);
					break;
				}
				if (line.endsWith(marker)) {
					if (line.length() > marker.length())
						errors.add(line.substring(0, line.length() - marker.length()));
					break;
				}
				errors.add(line);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return errors;
	}

	private static List<String> splitLines(byte[] buf, int len) {
		List<String> lines = new ArrayList<String>();
		if (len > 0)
			lines.addAll(Arrays.asList(new String(buf, 0, len, UTF8).split("\n", -1)));
		if (!lines.isEmpty() && lines.get(lines.size() - 1).length() == 0)
			lines.remove(lines.size() - 1);
		return lines;
	}

	private static byte[] dataOf(byte[] buf, int len) {
		int nl = indexOf(buf, 0, len, new byte[] { '\n' });
		return nl < 0 ? null : Arrays.copyOfRange(buf, nl + 1, len);
	}

	private static int indexOf(byte[] buf, int from, int to, byte[] pattern) {
		outer: for (int i = from; i <= to - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (buf[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** The exit status of the shell process once it has ended, else -1. */
	int exitValue() {
		try {
			process.waitFor(100, TimeUnit.MILLISECONDS);
			return process.exitValue();
		} catch (Exception e) {
			return -1;
		}
	}

	/** Ends the shell process. */
	public synchronized void close() {
		if (closed)
			return;
		closed = true;
		try {
			stdin.write("exit\n".getBytes(UTF8));
			stdin.close();
		} catch (IOException e) {
		}
		process.destroy();
	}
}
