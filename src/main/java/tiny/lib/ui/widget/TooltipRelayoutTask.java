package tiny.lib.ui.widget;

/**
 * Places every tooltip of a TooltipView again, once the views have their size and position.
 */
final class TooltipRelayoutTask implements Runnable
{
	final TooltipView view;

	TooltipRelayoutTask(TooltipView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		for (Object link : this.view.tooltips)
		{
			((TooltipLink) link).link();
		}
	}
}
