/*
 * A frame layout overlay that holds text tooltips pinned to other views. addTooltip builds a
 * styled TextView, has a TooltipLink add and place it, and records the link. When an auto-hide
 * time is set it also schedules message 1 carrying the link, and handleMessage later removes that
 * view and list entry. Tapping a tooltip removes its view, and a layout pass that changes this
 * view's bounds posts relayoutTask.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tiny.lib.log.Logger;
import tiny.lib.misc.utils.HandlerUtils;
import fennevio.apps.screen.R;

public class TooltipView extends FrameLayout implements Handler.Callback, View.OnClickListener {
	private static final TooltipTheme defaultTheme = new DefaultTooltipTheme();

	private TooltipTheme theme;
	/**
	 * Holds the TooltipLink of each added tooltip, in order of addition.
	 */
	ArrayList tooltips;
	private final Runnable relayoutTask = new TooltipRelayoutTask(this);
	private Handler handler;
	private long autoHideTime;

	public TooltipView(Context context) {
		super(context);
		this.init();
	}

	public TooltipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public TooltipView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.init();
	}

	private void init() {
		this.tooltips = new ArrayList();
		this.handler = HandlerUtils.newHandler(this);
		// 0 turns auto-hide off.
		this.autoHideTime = 0;
	}

	/**
	 * Add a Tooltip.
	 *
	 * @param text
	 *        The associated String.
	 * @param attachedTo
	 *        The associated ui object.
	 * @param position
	 *        The desired position.
	 */
	public final TooltipLink addTooltip(Spanned text, View attachedTo, TooltipPosition position) {
		Logger.log("TooltipView", "addTooltip()");

		TextView tooltip = new TextView(this.getContext());
		tooltip.setTextAppearance(this.getContext(), R.style.Tiny_Internal_Misc_TextAppearance_ToolTip);
		// The tooltip stays invisible until link() has added it to this view and set its margins,
		// so it never shows at the default top-left spot.
		tooltip.setVisibility(View.INVISIBLE);
		tooltip.setText(text);
		tooltip.setGravity(Gravity.CENTER);
		tooltip.setOnClickListener(this);
		// Picked by position from the theme set at this moment, so setTheme affects only tooltips
		// added later.
		tooltip.setBackgroundResource(this.theme == null ? defaultTheme.getBackgroundResource(position) : this.theme.getBackgroundResource(position));

		// This view is passed as both owner and container.
		TooltipLink link = new TooltipLink(this, this, attachedTo, tooltip, position, TooltipAlignment.Center);
		link.link();
		tooltip.setVisibility(View.VISIBLE);
		tooltip.requestLayout();

		this.tooltips.add(link);
		this.requestLayout();
		if (this.autoHideTime != 0) {
			// The delay is read when the tooltip is added; changing the auto-hide time later does
			// not reschedule tooltips already shown.
			this.handler.sendMessageDelayed(this.handler.obtainMessage(1, link), this.autoHideTime);
		}
		return link;
	}

	public void setAutoHideTime(long timeout) {
		this.autoHideTime = timeout;
	}

	public void setTheme(TooltipTheme theme) {
		this.theme = theme;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		Logger.log("TooltipView", "onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
		this.requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Logger.log("TooltipView", "onLayout()");
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			// Posted rather than run, so it runs after the current layout pass has finished.
			this.post(this.relayoutTask);
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		// Finds the link with indexOf, so a link already removed is skipped; every message is
		// reported as handled.
		if (message.what == 1 && message.obj instanceof TooltipLink) {
			try {
				TooltipLink link = (TooltipLink) message.obj;
				int idx = this.tooltips.indexOf(link);
				if (idx >= 0) {
					this.removeView(((TooltipLink) this.tooltips.get(idx)).tooltip);
					this.tooltips.remove(idx);
					this.requestLayout();
				}
			} catch (Exception e) {
				Logger.error("TooltipView", "handleMessage(MSG_HIDE_TOOLTIP)", e);
			}
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		// Removes only the tapped view; its link stays in tooltips until an auto-hide message
		// removes it.
		this.removeView(view);
	}

	@Override
	public void removeView(View view) {
		// A null view is ignored.
		if (view != null) {
			super.removeView(view);
		}
	}
}
