package tiny.lib.misc.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view container shown in its own window above other applications (the overlay permission is
 * needed). show() adds the window, hide() removes it; both belong on the UI thread.
 */
public class OverlayView
{
	public ViewGroup container;

	protected final WindowManager windowManager;
	protected final WindowManager.LayoutParams params;
	private boolean showing;

	@SuppressWarnings("deprecation")
	public OverlayView(Context context)
	{
		container = new FrameLayout(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	}

	public void show()
	{
		if (!showing)
		{
			windowManager.addView(container, params);
			showing = true;
		}
	}

	public void hide()
	{
		if (showing)
		{
			windowManager.removeView(container);
			showing = false;
		}
	}

	public boolean isShowing()
	{
		return showing;
	}
}
