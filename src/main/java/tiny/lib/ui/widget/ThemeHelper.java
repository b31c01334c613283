/*
 * Turns a theme attribute that points at a style into LinearLayout layout params, or into settings
 * on an existing view. Both public methods go through obtainStyle, which resolves the attribute to
 * a style resource and reads a fixed attribute list from it. The index passed to each TypedArray
 * getter is the position of that attribute in LAYOUT_ATTRS or VIEW_ATTRS.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Reads layout params and simple view attributes from a style named by a theme attribute. A theme
 * without the attribute gives wrap-content params and leaves the view as it is.
 */
public final class ThemeHelper
{
	/** Sorted by value, as obtainStyledAttributes needs. */
	private static final int[] LAYOUT_ATTRS = { android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_margin, android.R.attr.layout_weight };
	/**
	 * Positions 0 to 5 are the indices applyStyle reads, so reordering this array changes which
	 * value each getter returns.
	 */
	private static final int[] VIEW_ATTRS = { android.R.attr.gravity, android.R.attr.orientation, android.R.attr.background, android.R.attr.padding, android.R.attr.minWidth, android.R.attr.minHeight };

	private ThemeHelper()
	{
	}

	public static ViewGroup.LayoutParams createLayoutParams(Context context, int themeAttr)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TypedArray a = obtainStyle(context, themeAttr, LAYOUT_ATTRS);
		if (a != null)
		{
			// Absent attributes fall back to the current value, so gravity keeps its default and
			// width and height stay wrap-content.
			params.gravity = a.getInt(0, params.gravity);
			params.width = a.getLayoutDimension(1, params.width);
			params.height = a.getLayoutDimension(2, params.height);
			// One margin value is used for all four sides, and weight is 0 when the style leaves
			// it out.
			int margin = a.getDimensionPixelSize(3, 0);
			params.setMargins(margin, margin, margin, margin);
			params.weight = a.getFloat(4, 0);
			a.recycle();
		}
		return params;
	}

	/**
	 * Applies gravity and orientation (for a LinearLayout), background, padding and minimum size.
	 */
	public static void applyStyle(Context context, int themeAttr, View view)
	{
		TypedArray a = obtainStyle(context, themeAttr, VIEW_ATTRS);
		if (a == null)
		{
			return;
		}
		if (view instanceof LinearLayout)
		{
			LinearLayout ll = (LinearLayout) view;
			if (a.hasValue(0))
			{
				ll.setGravity(a.getInt(0, 0));
			}
			if (a.hasValue(1))
			{
				ll.setOrientation(a.getInt(1, LinearLayout.HORIZONTAL));
			}
		}
		// Background and padding are touched only when the style sets them; the minimum sizes use
		// the view's current values as fallback, which has the same effect.
		if (a.hasValue(2))
		{
			view.setBackground(a.getDrawable(2));
		}
		if (a.hasValue(3))
		{
			int p = a.getDimensionPixelSize(3, 0);
			view.setPadding(p, p, p, p);
		}
		view.setMinimumWidth(a.getDimensionPixelSize(4, view.getMinimumWidth()));
		view.setMinimumHeight(a.getDimensionPixelSize(5, view.getMinimumHeight()));
		a.recycle();
	}

	private static TypedArray obtainStyle(Context context, int themeAttr, int[] attrs)
	{
		TypedValue value = new TypedValue();
		// Null when the theme lacks the attribute or it resolves to no resource id; callers take
		// this as nothing to apply.
		if (!context.getTheme().resolveAttribute(themeAttr, value, true) || value.resourceId == 0)
		{
			return null;
		}
		return context.obtainStyledAttributes(value.resourceId, attrs);
	}
}
