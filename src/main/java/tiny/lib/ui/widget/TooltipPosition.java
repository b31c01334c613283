/*
 * The nine placements TooltipLink.link() handles; CenterFloating uses its default case.
 */
package tiny.lib.ui.widget;

public enum TooltipPosition
{
	UpLeft,
	UpRight,
	UpCenter,
	DownLeft,
	DownRight,
	DownCenter,
	CenterFloating,
	UpFloating,
	DownFloating
}
