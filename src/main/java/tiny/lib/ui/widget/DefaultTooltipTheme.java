package tiny.lib.ui.widget;

import fennevio.apps.screen.R;

/**
 * The same rounded background for every position.
 */
public class DefaultTooltipTheme implements TooltipTheme
{
	@Override
	public int getBackgroundResource(TooltipPosition position)
	{
		return R.drawable.tooltip_background;
	}
}
