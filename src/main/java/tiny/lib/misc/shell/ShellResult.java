package tiny.lib.misc.shell;

import java.util.List;

/**
 * The outcome of one shell command.
 */
public class ShellResult {
	/** Exit status of the command; -1 when the shell was gone. */
	public final int status;
	/** Standard output as text lines. */
	public final List<String> lines;
	/** Standard error lines. */
	public final List<String> errors;
	/** Raw standard output after the first line; null when the output has no line end. */
	public final byte[] data;

	ShellResult(int status, List<String> lines, List<String> errors, byte[] data) {
		this.status = status;
		this.lines = lines;
		this.errors = errors;
		this.data = data;
	}

	public boolean isSuccess() {
		return status == 0;
	}
}
