package fennevio.apps.screen.svc;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.ui.RetryDialogActivity;
import fennevio.apps.screen.utils.RawImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Shots read from the stand-in adb daemon's framebuffer when screencap gives nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramebufferShotTest {
	private int sdk;

	@Before
	public void setUp() throws Exception {
		ShotTest.prepare();
		sdk = Build.VERSION.SDK_INT;
	}

	@After
	public void tearDown() throws Exception {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		ShotTest.finish();
	}

	/** A phone before Android 4.2 has no screencap, and the native helpers are absent: adb is left. */
	private static void shootWithoutScreencap() throws Exception {
		// SDK 16 is below Android 4.2, so the service has to fall back to adb; the saved
		// shot_01.png must then match the screen pixel for pixel.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		Bitmap screen = ShotTest.screen();
		ShotTest.shoot();
		ShotTest.assertSaved(screen, "shot_01.png");
	}

	@Test
	public void savesRgbaFramebufferAndRestoresAdbPort() throws Exception {
		shootWithoutScreencap();
		assertFalse(new String(Files.readAllBytes(new File(Phone.DIR, "props").toPath()), "UTF-8").contains("service.adb.tcp.port"));
	}

	@Test
	public void savesBgraFramebuffer() throws Exception {
		Phone.run("setprop", "stub.fb.layout", "bgra8888");
		shootWithoutScreencap();
		assertNull("an image with no pixels read", new RawImage().toBitmap());
	}

	@Test
	public void noDaemonShowsConnectError() throws Exception {
		int port;
		// Binding port 0 yields a free port, and that socket is closed again, so no daemon listens
		// there and the connection fails.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Phone.run("setprop", "service.adb.tcp.port", Integer.toString(port));
		ShotTest.shoot();
		// The failure shows up as a RetryDialogActivity whose error extra is ConnectError, and no
		// file is left in the shot folder.
		assertEquals("ConnectError", ShotTest.nextActivity(RetryDialogActivity.class).getStringExtra("error"));
		assertEquals("the reserved file stays", 0, ShotTest.dir.list().length);
	}
}
