/*
 * Checks that help buttons open HelpActivity on the right page and that links inside the page
 * behave. A help screen is opened from the intent another screen started. Its content is read back
 * as the HTML last passed to the WebView's loadDataWithBaseURL. Links are followed by calling the
 * WebView client's shouldOverrideUrlLoading directly, and each call replaces that HTML or starts
 * an activity.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.R;
import fennevio.apps.screen.utils.Preferences;
import tiny.lib.ui.widget.HelpActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Before
	public void setUp() {
		SettingsTest.useThisAppsStore();
	}

	/** The help screen the intent starts, which must be the app's HelpActivity. */
	private static HelpActivity open(Intent intent) {
		// Failing here means the button started some other activity.
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		return SettingsTest.open(HelpActivity.class, intent);
	}

	private static WebView web(Activity help) {
		return (WebView) help.findViewById(R.id.content);
	}

	private static String page(Activity help) {
		// Only pages loaded through loadDataWithBaseURL show up here; the returned text is the
		// most recent one.
		return shadowOf(web(help)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void startScreenHelpOpensTheStartScreenPage() throws Exception {
		Phone.reset();
		new File(Preferences.getScreenshotDir()).mkdirs();
		final StartScreen start = SettingsTest.open(StartScreen.class, new Intent(Intent.ACTION_MAIN));
		start.findViewById(R.id.btn_help).performClick();
		final Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals("help://StartScreen", intent.getDataString());

		final HelpActivity help = open(intent);
		final String page = page(help);
		assertTrue(page, page.contains("<title>Main screen</title>"));
		// The page's head gains a script defining goto_anchor, and its body's onload calls it with
		// the anchor supplied by the anchorGetter object.
		assertTrue("head appendix in place of </head>", page.contains("function goto_anchor(name)"));
		assertTrue(page.contains("<body onload=\"goto_anchor(anchorGetter.getAnchorName())\">"));

		// the engine reads the page's <title>; the page-finished callback shows it under the bar's title
		final ShadowWebView engine = shadowOf(web(help));
		ReflectionHelpers.setField(engine, "originalUrl", "Main screen");
		engine.getWebViewClient().onPageFinished(web(help), null);
		// The subtitle is read through reflection from a private field of the action bar view.
		final TextView subtitle = ReflectionHelpers.getField(help.findViewById(R.id.actionBar), "subTitle");
		assertEquals("Main screen", subtitle.getText().toString());
	}

	@Test
	public void settingsHelpItemOpensThatScreensPage() {
		final DelaysPreferencesActivity delays = SettingsTest.open(DelaysPreferencesActivity.class, DelaysPreferencesActivity.newIntent());
		// The help entry is tapped as an action of the settings screen.
		SettingsTest.tapAction(delays, R.id.btn_help);
		final HelpActivity help = open(shadowOf(delays).getNextStartedActivity());
		assertTrue(page(help).contains("<title>Delays</title>"));
	}

	@Test
	public void unknownScreenGetsNotFoundAndLinksLoadInPlaceWithTheirAnchor() {
		final HelpActivity help = open(HelpActivity2.createIntent(GalleryPreviewActivity.class));
		// GalleryPreviewActivity has no help page, so the not-found page loads.
		assertTrue(page(help).contains("<title>Page not found</title>"));

		// an alias (main_activity is the start screen's page) with a fragment
		final WebView web = web(help);
		// Returning true means the WebView does not load the URL itself. The named help page loads
		// in place, and the part after # is kept for anchorGetter.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "help://MainActivity#root"));
		assertTrue(page(help).contains("<title>Main screen</title>"));
		assertEquals("root", ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("anchorGetter"), "getAnchorName"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "help://license");
		// The license page comes as preformatted text inside minimal HTML.
		assertTrue(page(help).startsWith("<html><body><pre>"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/root");
		// A web link goes to a chooser wrapping an intent whose data is the same URL.
		final Intent chooser = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("http://example.com/root", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
	}
}
