package tiny.lib.ui.widget;

/**
 * Chooses the background drawable of a tooltip for where it stands next to its anchor.
 */
public interface TooltipTheme
{
	int getBackgroundResource(TooltipPosition position);
}
