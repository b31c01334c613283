package tiny.lib.ui.widget;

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
}
