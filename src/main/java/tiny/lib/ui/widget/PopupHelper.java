/*
 * Builds a focusable, wrap-content PopupWindow around a given view, backed by the theme's popup
 * background or by a dark grey colour when the theme gives none.
 */
package tiny.lib.ui.widget;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupHelper
{
	private PopupHelper()
	{
	}

	/**
	 * A wrap-content popup with the theme's popup background that closes on a touch outside it.
	 */
	public static PopupWindow createPopup(View content)
	{
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Reads popupBackground through the popupWindowStyle default style, so the current theme's
		// popup look applies; the array is recycled as soon as the drawable is taken.
		TypedArray a = content.getContext().obtainStyledAttributes(null, new int[] { android.R.attr.popupBackground }, android.R.attr.popupWindowStyle, 0);
		Drawable background = a.getDrawable(0);
		a.recycle();
		popup.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.DKGRAY));
		popup.setOutsideTouchable(true);
		return popup;
	}
}
