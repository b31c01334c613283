package fennevio.apps.screen;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The stand-in phone's state folder (PHONE_DIR, read by the programs in stubs/bin), as tests set it. */
public final class Phone {
	public static final File DIR = new File(System.getenv("PHONE_DIR"));

	/** Root granted, no screen, no properties, no adb daemon. */
	public static void reset() throws Exception {
		run("stop", "adbd");
		DIR.mkdirs();
		for (String name : new String[] { "screen.png", "root", "props" })
			new File(DIR, name).delete();
	}

	public static void setScreen(Bitmap screen) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(DIR, "screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** "refused" (su says Permission denied) or "missing" (no su at all). */
	public static void setRoot(String state) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(DIR, "root"))) {
			out.write(state.getBytes("UTF-8"));
		}
	}

	/** Runs a stand-in program (setprop, start, stop, ...) and waits for it. */
	public static int run(String... command) throws Exception {
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}
}
