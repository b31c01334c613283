package tiny.lib.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Locale;

import tiny.lib.log.Logger;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExFragmentActivity;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.misc.utils.ResourceUtils;
import tiny.lib.misc.utils.StringUtils;
import tiny.lib.ui.HelpIds;
import tiny.lib.ui.StringIds;

@ContentLayout(layout = "R.layout.help_activity")
public class HelpActivity2 extends ExFragmentActivity
{
	@ViewById(id = "R.id.content")
	protected WebView mContent;

	/**
	 * Consulted only after the direct raw lookup fails, keyed by the snake_case name; a value may
	 * carry a #fragment that then becomes the anchor.
	 */
	protected static final HashMap<String, String> helpAliases = new HashMap<>();
	static
	{
		helpAliases.put("license", "license_text");
	}

	/**
	 * Replaces every "</head>" in a loaded page, so a page's head is closed only if this text
	 * supplies the closing tag.
	 */
	private String appendix;
	// The anchor of the page loaded last; AnchorGetter hands it to the page's script.
	String fragment;
	private AnchorGetter anchorBridge = new AnchorGetter(this);

	public static Intent createIntent(Class activityClass)
	{
		Uri uri = Uri.parse("help://" + activityClass.getSimpleName());
		Intent intent = Intents.forActivity(HelpActivity2.class);
		intent.setData(uri);
		return intent;
	}

	protected final void setSubtitle(String subtitle)
	{
		actionBar.setSubTitle(subtitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String title = this.getString(StringIds.help_browser_title);
		actionBar.setTitle(title);
		// Read before loadIntent below, because loadUri inserts it into every page.
		appendix = ResourceUtils.readRawText(this, HelpIds.head_appendix);

		this.mContent.getSettings().setBuiltInZoomControls(true);
		this.mContent.getSettings().setJavaScriptEnabled(true);
		// Registered under "anchorGetter", the name the injected onload script calls; it only
		// works with JavaScript enabled on the line above.
		this.mContent.addJavascriptInterface(this.anchorBridge, "anchorGetter");
		this.mContent.setWebViewClient(new HelpWebViewClient(this));

		loadIntent(this.getIntent());
	}

	@Override
	public void onBackPressed()
	{
		if (this.mContent.canGoBack())
		{
			this.mContent.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		loadIntent(intent);
	}

	private void loadIntent(Intent intent)
	{
		this.loadUri(intent.getData());
	}

	void loadUri(Uri uri)
	{
		String res = null;
		Logger.log("loadUri(%s)", uri);

		int resId = 0;

		WebView container = this.mContent;
		// Cleared first so a page without a fragment does not reuse the previous page's anchor.
		this.fragment = null;

		if(uri != null)
		{
			res = uri.getHost();
			this.fragment = uri.getFragment();
			String lower = res.toLowerCase(Locale.US);

			// CamelCase host names map to snake_case resource names
			if(!lower.equals(res))
			{
				// Each uppercase letter after the first gets an underscore before it: "HelpScreen"
				// differs from "helpscreen" at 0 and 4, index 0 is skipped, giving "help_screen".
				int l = res.length();
				StringBuilder builder = new StringBuilder(l * 2);
				for(int i = 0; i < l; i++)
				{
					if(res.charAt(i) != lower.charAt(i) && i > 0)
					{
						builder.append('_');
					}
					builder.append(lower.charAt(i));
				}

				res = builder.toString();
			}
		}

		Logger.log("loading help resource %s", res);
		if (!StringUtils.isEmpty(res))
		{
			resId = ResourceUtils.getResourceId(this, "raw", res);
		}

		if (resId == 0)
		{
			if(!StringUtils.isEmpty(res))
			{
				// A name missing from the map gives null, which the isEmpty check below treats as
				// no alias.
				res = helpAliases.get(res);

				if (!StringUtils.isEmpty(res))
				{
					int hashIdx = res.indexOf('#');
					if(hashIdx >= 0)
					{
						// An alias fragment replaces any fragment taken from the URI.
						this.fragment = res.substring(hashIdx + 1);
						res = res.substring(0, hashIdx);
					}
					resId = ResourceUtils.getResourceId(this, "raw", res);
				}
			}

			if (resId == 0)
			{
				// res is set too, so the preformat check below sees the not-found page's name.
				res = "help_not_found";
				resId = HelpIds.help_not_found;
			}
		}

		String data = ResourceUtils.readRawText(this, resId);

		if(data == null)
		{
			data = "";
		}
		else
		{
			// String.replace matches only the exact text "<body>", so a body tag that has
			// attributes gets no onload hook.
			data = data.replace("<body>", "<body onload=\"goto_anchor(anchorGetter.getAnchorName())\">");
			data = data.replace("</head>", this.appendix);


			// Only these two names are preformatted, and this runs after the injections above.
			boolean preformatted = "about".equals(res) || "license_text".equals(res);
			if(preformatted)
			{
				data = StringUtils.preformat(data);
			}
		}
		// Missing text loads an empty page rather than failing. Not loadData: it would cut the
		// page at its first '#'.
		container.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
}
