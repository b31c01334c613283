package tiny.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttrUtils
{
	private AttrUtils()
	{
	}

	/**
	 * Reads one attribute, at index 0 of the result; attrs may be null. The caller recycles it.
	 */
	public static TypedArray obtainAttributes(Context context, AttributeSet attrs, int attr)
	{
		return context.obtainStyledAttributes(attrs, new int[] { attr });
	}
}
