package tiny.lib.misc.utils;

public final class StringUtils {
	private StringUtils() {
	}

	/** True for null or "". */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	/** Null-safe equality: two nulls are equal. */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Wraps plain text as a preformatted HTML page. Markup characters, and '%' and '#' (which
	 * WebView.loadData would take as URL escapes or a fragment), become character references.
	 */
	public static String preformat(String text) {
		StringBuilder sb = new StringBuilder(text.length() + 64).append("<html><body><pre>");
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '%': sb.append("&#37;"); break;
			case '#': sb.append("&#35;"); break;
			default: sb.append(ch);
			}
		}
		return sb.append("</pre></body></html>").toString();
	}
}
