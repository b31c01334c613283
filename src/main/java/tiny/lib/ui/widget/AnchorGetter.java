package tiny.lib.ui.widget;

import android.webkit.JavascriptInterface;

/**
 * Exposed to page JavaScript as anchorGetter. It holds the owning activity.
 */
final class AnchorGetter
{
	final HelpActivity2 activity;

	AnchorGetter(HelpActivity2 activity)
	{
		this.activity = activity;
	}

	/**
	 * The anchor to scroll to: the URI fragment, or the alias's #fragment; null when none.
	 */
	@JavascriptInterface
	public String getAnchorName()
	{
		return this.activity.fragment;
	}
}
