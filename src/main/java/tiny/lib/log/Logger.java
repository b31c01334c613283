package tiny.lib.log;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * App log: writes to android.util.Log and keeps the recent lines in memory, so they can be sent
 * with report(). Levels: 50 debug, 40 info, 30 warnings, 20 errors; lines above the level are
 * dropped. The DEBUG/INFO/WARN/ERROR flags follow the level.
 */
public final class Logger {
	private static final String TAG = "tiny";
	private static final int MAX_LINES = 500;
	private static final ArrayDeque<String> lines = new ArrayDeque<String>();
	private static int level;

	public static boolean DEBUG, INFO, WARN, ERROR;

	static {
		setLevel(30);
	}

	private Logger() {
	}

	public static synchronized void setLevel(int newLevel) {
		level = newLevel;
		DEBUG = level >= 50;
		INFO = level >= 40;
		WARN = level >= 30;
		ERROR = level >= 20;
	}

	public static synchronized int getLevel() {
		return level;
	}

	public static void debug(String fmt, Object... args) {
		if (DEBUG)
			write(Log.DEBUG, TAG, format(fmt, args), null);
	}

	/** A trace line at debug level; also takes (tag, message). */
	public static void log(String fmt, Object... args) {
		debug(fmt, args);
	}

	public static void info(String fmt, Object... args) {
		if (INFO)
			write(Log.INFO, TAG, format(fmt, args), null);
	}

	public static void warn(String fmt, Object... args) {
		if (WARN)
			write(Log.WARN, TAG, format(fmt, args), null);
	}

	public static void error(String fmt, Object... args) {
		if (ERROR)
			write(Log.ERROR, TAG, format(fmt, args), null);
	}

	/** The exception also fills a %s in the message. */
	public static void error(String msg, Throwable e) {
		if (ERROR)
			write(Log.ERROR, TAG, format(msg, e), e);
	}

	public static void error(String tag, String msg, Throwable e) {
		if (ERROR)
			write(Log.ERROR, tag, msg, e);
	}

	/**
	 * Offers the collected log to a sending app (mail and the like) through a chooser; the
	 * subject is fmt formatted with args.
	 */
	public static void report(Context context, String fmt, Object... args) {
		String subject = format(fmt, args);
		String text = "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT
				+ ", " + Build.DISPLAY + "\n\n" + getText();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(send, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The buffered lines, oldest first. */
	private static synchronized String getText() {
		StringBuilder sb = new StringBuilder();
		for (String line : lines)
			sb.append(line).append('\n');
		return sb.toString();
	}

	/**
	 * Formats only when args are given. A message without '%', or one that does not fit its
	 * args, gets the args appended after ": ".
	 */
	static String format(String fmt, Object... args) {
		if (args == null || args.length == 0)
			return String.valueOf(fmt);
		if (fmt != null && fmt.indexOf('%') >= 0) {
			try {
				return String.format(Locale.US, fmt, args);
			} catch (IllegalFormatException e) {
				// fall through
			}
		}
		StringBuilder sb = new StringBuilder(String.valueOf(fmt)).append(": ");
		for (int i = 0; i < args.length; i++)
			sb.append(i > 0 ? ", " : "").append(args[i]);
		return sb.toString();
	}

	private static void write(int priority, String tag, String msg, Throwable e) {
		if (e != null)
			msg = msg + '\n' + Log.getStackTraceString(e);
		Log.println(priority, tag, msg);
		String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " "
				+ "--VDIWEA".charAt(priority) + "/" + tag + ": " + msg;
		synchronized (Logger.class) {
			lines.addLast(line);
			if (lines.size() > MAX_LINES)
				lines.removeFirst();
		}
	}
}
