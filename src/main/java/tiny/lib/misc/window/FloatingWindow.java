package tiny.lib.misc.window;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tiny.lib.misc.view.OverlayView;

/**
 * An overlay window placed through public fields named as in WindowManager.LayoutParams. Changes
 * to the fields take effect on update(). The window never takes key focus, whatever flags are set.
 */
public class FloatingWindow extends OverlayView
{
	public int gravity = Gravity.CENTER;
	public int flags;
	public int width = WindowManager.LayoutParams.WRAP_CONTENT;
	public int height = WindowManager.LayoutParams.WRAP_CONTENT;
	public int x;
	public int y;
	public float verticalMargin;
	public float horizontalMargin;

	public final LayoutInflater inflater;

	public FloatingWindow(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		update();
	}

	/**
	 * Copies the fields into the window's layout params, and relayouts the window when shown.
	 */
	public void update()
	{
		params.gravity = gravity;
		params.flags = flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.width = width;
		params.height = height;
		params.x = x;
		params.y = y;
		params.verticalMargin = verticalMargin;
		params.horizontalMargin = horizontalMargin;
		if (isShowing())
		{
			windowManager.updateViewLayout(container, params);
		}
	}

	/**
	 * Makes the view the container's only child.
	 */
	public void setView(View view)
	{
		container.removeAllViews();
		container.addView(view);
	}

	@SuppressWarnings("deprecation")
	public Display getDisplay()
	{
		return windowManager.getDefaultDisplay();
	}

	/**
	 * Clicks anywhere in the window that no child takes; null ignores them.
	 */
	public void setOnClickListener(View.OnClickListener listener)
	{
		container.setOnClickListener(listener);
	}

	public WindowManager.LayoutParams getLayoutParams()
	{
		return params;
	}
}
