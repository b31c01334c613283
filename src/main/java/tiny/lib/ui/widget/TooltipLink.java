/*
 * Places one tooltip view inside its owner TooltipView relative to an anchor view. link() turns
 * both screen positions into the owner's coordinates, adds the tooltip to the owner on the first
 * call only, measures it, and sets top-left margins from the position and alignment; it can be
 * called again to place the tooltip again. The fixed size fields start at -1, meaning the anchor's
 * own width and height are used.
 */
package tiny.lib.ui.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tiny.lib.log.Logger;

public final class TooltipLink
{
	View anchor;
	View tooltip;
	TooltipPosition position;
	TooltipView container;
	boolean linked;
	TooltipAlignment alignment;

	private int fixedWidth;
	private int fixedHeight;

	final TooltipView owner;


	TooltipLink(TooltipView owner, TooltipView container, View anchor, View tooltip, TooltipPosition position, TooltipAlignment alignment)
	{
		this.owner = owner;
		this.fixedWidth = this.fixedHeight = -1;
		Logger.log("TooltipLink", "TooltipLink()");
		this.tooltip = tooltip;
		this.anchor = anchor;
		this.position = position;
		this.container = container;
		this.alignment = alignment;
	}

	final void link()
	{
		Logger.log("TooltipLink", "link()");
		// Screen coordinates of anchor and owner; their difference gives the anchor's position
		// inside the owner.
		int[] anchorLoc = new int[ 2 ];
		int[] containerLoc = new int[ 2 ];
		this.anchor.getLocationOnScreen(anchorLoc);
		this.owner.getLocationOnScreen(containerLoc);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.tooltip.getLayoutParams();
		if (params == null)
		{
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		this.tooltip.setLayoutParams(params);

		// The linked flag makes sure the tooltip is added to the owner only once.
		if (!this.linked)
		{
			this.linked = true;
			this.owner.addView(this.tooltip, params);
		}

		this.tooltip.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The margins are changed on params after it is set on the view, so they take effect on
		// the next layout pass.
		params.gravity = Gravity.LEFT | Gravity.TOP;

		int w = this.fixedWidth != -1 ? this.fixedWidth : this.anchor.getWidth();
		int h = this.fixedHeight != -1 ? this.fixedHeight : this.anchor.getHeight();

		// ba is the x offset on the anchor that the tooltip points at. For an anchor 200 wide:
		// Left gives 20, Right gives 180, and any other alignment gives 100.
		int ba = 0;
		switch(this.alignment)
		{
			case Left: {
				ba = 20;
				break;
			}
			case Right: {
				ba = w - 20;
				break;
			}
			default: {
				ba = w/2;
				break;
			}
		}

		switch (this.position)
		{
			case UpLeft: {
				// Every Up case puts the tooltip's top on the anchor's bottom edge. Here its left
				// edge lies 20 px left of the aim point: anchor x 100, owner x 0 and Left
				// alignment give 100 - 20 + 20 = 100.
				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] - 20 + ba;
				params.topMargin = anchorLoc[ 1 ] + h - containerLoc[ 1 ];
				break;
			}
			case UpCenter: {
				// Centers the tooltip horizontally on the aim point.
				params.leftMargin = anchorLoc[ 0 ] + ba - this.tooltip.getMeasuredWidth() / 2 - containerLoc[ 0 ];
				params.topMargin = anchorLoc[ 1 ] + h - containerLoc[ 1 ];
				break;
			}
			case UpRight: {
				// The tooltip's right edge lies 20 px right of the aim point.
				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] + 20 - this.tooltip.getMeasuredWidth() + ba;
				params.topMargin = anchorLoc[ 1 ] + h - containerLoc[ 1 ];
				break;
			}
			case DownCenter: {
				// Every Down case puts the tooltip's bottom on the anchor's top edge.
				params.leftMargin = anchorLoc[ 0 ] + ba - this.tooltip.getMeasuredWidth() / 2 - containerLoc[ 0 ];
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] - this.tooltip.getMeasuredHeight();
				break;
			}
			case DownLeft: {
				params.leftMargin = Math.max(0, anchorLoc[ 0 ] - containerLoc[ 0 ] - 20 + ba);
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] - this.tooltip.getMeasuredHeight();
				break;
			}
			case DownRight: {
				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] + 20 - this.tooltip.getMeasuredWidth() + ba;
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] - this.tooltip.getMeasuredHeight();
				break;
			}
			case UpFloating: {
				// Centered on the anchor whatever ba is; the top sits 20 px below the anchor's top
				// plus an alignment offset. With tooltip height 40, Top gives -20 + 50 = 30; Left
				// and Right leave the offset at 0.
				final int offsetTop = 50;
				int offset = 0;
				switch (this.alignment)
				{
					case Top: {
						offset = -this.tooltip.getMeasuredHeight() / 2 + offsetTop;
						break;
					}
					case Center: {
						offset = 0;
						break;
					}
					case Bottom: {
						offset = this.tooltip.getMeasuredHeight() / 2;
						break;
					}
				}

				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] + w / 2 - this.tooltip.getMeasuredWidth() / 2;
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] + 20 + offset;

				break;
			}
			case DownFloating: {
				// The tooltip's bottom lines up with the anchor's bottom, moved by -70 for Top,
				// +70 for Bottom and -20 otherwise; this uses the anchor's real height, not a
				// fixed height.
				final int offsetTop = -70;
				final int offsetCenter = -20;
				final int offsetBottom = 70;
				int offset = 0;
				switch (this.alignment)
				{
					case Top: {
						offset = offsetTop;
						break;
					}
					default: {
						offset = offsetCenter;
						break;
					}
					case Bottom: {
						offset = offsetBottom;
						break;
					}
				}
				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] + w / 2 - this.tooltip.getMeasuredWidth() / 2;
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] + offset + this.anchor.getHeight() - this.tooltip.getMeasuredHeight();

				break;
			}
			default: {
				// CenterFloating lands here: the tooltip is centered on the anchor's center, then
				// moved up half its height for Top or down half its height for Bottom.
				int offset = 0;
				switch (this.alignment)
				{
					case Top: {
						offset = -this.tooltip.getMeasuredHeight() / 2;
						break;
					}
					case Center: {
						offset = 0;
						break;
					}
					case Bottom: {
						offset = this.tooltip.getMeasuredHeight() / 2;
						break;
					}
				}
				params.leftMargin = anchorLoc[ 0 ] - containerLoc[ 0 ] + w / 2 - this.tooltip.getMeasuredWidth() / 2;
				params.topMargin = anchorLoc[ 1 ] - containerLoc[ 1 ] + h / 2 - this.tooltip.getMeasuredHeight() / 2 + offset;
				break;
			}
		}

		// Margins are clamped to at least 0, then the left margin is capped at owner width minus
		// tooltip width: owner 300, tooltip 120 and left 250 give 180. The cap runs last, so a
		// tooltip wider than the owner ends with a negative left margin.
		params.leftMargin = Math.max(0, params.leftMargin);
		params.topMargin = Math.max(0, params.topMargin);
		params.leftMargin = Math.min(this.owner.getWidth() - this.tooltip.getMeasuredWidth(), params.leftMargin);
	}
}
