package tiny.lib.ui.widget;

/**
 * Left, Right and Center pick the point on the anchor's width a tooltip aims at; Top, Center and
 * Bottom shift floating tooltips up or down.
 */
public enum TooltipAlignment
{
	Left,
	Right,
	Center,
	Top,
	Bottom
}
