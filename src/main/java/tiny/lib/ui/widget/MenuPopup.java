/*
 * A drop-down window that lists an ExMenu as a vertical column of titled MenuItemViews. Items come
 * from a menu resource or from setItems. Each show rebuilds the window and restarts a timer
 * message that dismisses it 5000 ms later. A click on any row dismisses the window and forwards
 * the item to the single listener.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import tiny.lib.misc.menu.ExMenu;
import tiny.lib.misc.menu.ExMenuItem;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.misc.utils.HandlerUtils;
import tiny.lib.ui.ThemeAttr;

public final class MenuPopup implements Handler.Callback, OnActionClickListener
{
	private PopupWindow popup;
	private ExMenu items;
	private Context context;
	private Handler handler;
	private OnActionClickListener listener;

	public MenuPopup(Context context)
	{
		this(context, 0);
	}

	/**
	 * With menuResId 0 no window is built here; setItems or show builds it later.
	 */
	public MenuPopup(Context context, int menuResId)
	{
		this.context = context;
		this.handler = HandlerUtils.newHandler(this);
		this.items = new ExMenu(this.context, true);
		if(menuResId > 0)
		{
			new MenuInflater(context).inflate(menuResId, items);
			this.popup = buildPopup();
		}
	}

	public final void dismiss()
	{
		if (this.popup != null && this.popup.isShowing())
		{
			this.popup.dismiss();
		}
	}

	public final void show(View anchor)
	{
		// Dropping the pending message restarts the timer from the latest show; 4096 equals the
		// 0x1000 checked in handleMessage.
		this.handler.removeMessages(4096);
		this.handler.sendMessageDelayed(this.handler.obtainMessage(4096), 5000);
		// The popup is rebuilt on every show, so its item views match the items' current state;
		// one still showing closes first.
		this.dismiss();
		this.popup = buildPopup();
		this.popup.showAsDropDown(anchor);
	}

	public final ExMenu getItems()
	{
		return this.items;
	}

	public final void setItems(ExMenu items)
	{
		this.items = items;
		// Dismissed before the field is replaced, so the old window does not stay on screen with
		// no reference to it.
		this.dismiss();
		this.popup = buildPopup();
	}

	public final boolean isPopupShowing()
	{
		return this.popup != null && this.popup.isShowing();
	}

	public final void setListener(OnActionClickListener listener)
	{
		this.listener = listener;
	}

	private PopupWindow buildPopup()
	{
		LinearLayout ll = new LinearLayout(this.context);
		ll.setOrientation(LinearLayout.VERTICAL);
		for (ExMenuItem item : this.items)
		{
			// Every row shows its title and reports clicks back to this popup.
			MenuItemView miv = new MenuItemView(this.context, item, true, ThemeAttr.actionBarPopupMenuButtonStyle);
			miv.setOnActionClickListener(this);
			ll.addView(miv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return PopupHelper.createPopup(ll);
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		// Any exception from dismiss is swallowed. Returning false lets the Handler's own
		// handleMessage also see the message.
		if (msg.what == 0x1000)
		{
			try
			{
				this.dismiss();
			}
			catch (Exception ignored)
			{
			}
		}
		return false;
	}

	@Override
	public final void onClick(MenuItem item)
	{
		this.dismiss();
		if (this.listener != null)
		{
			this.listener.onClick(item);
		}
	}
}
