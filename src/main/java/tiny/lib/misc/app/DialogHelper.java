package tiny.lib.misc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.ref.WeakReference;

import tiny.lib.misc.AppGlobals;

/**
 * Builds alert dialogs without being handed a Context: they are built on the activity the base
 * activities last reported as created or resumed. Buttons are given as string ids in the order
 * positive, negative, neutral.
 */
public class DialogHelper
{
	private static final int[] BUTTONS = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };

	private static WeakReference<Activity> current = new WeakReference<Activity>(null);

	/**
	 * Called by the base activities from onCreate and onResume.
	 */
	static void attach(Activity activity)
	{
		current = new WeakReference<Activity>(activity);
	}

	private static Context context()
	{
		Activity activity = current.get();
		return activity != null && !activity.isFinishing() ? activity : AppGlobals.getContext();
	}

	public static AlertDialog.Builder newBuilder(int titleRes)
	{
		return new AlertDialog.Builder(context()).setTitle(titleRes);
	}

	public static AlertDialog buildDialog(AlertDialog.Builder builder)
	{
		return builder.create();
	}

	/**
	 * Puts the view in the dialog and adds the buttons; a click on any of them reaches the listener
	 * together with the view, then closes the dialog.
	 */
	public static AlertDialog withContent(final AlertDialog dialog, final View view, final DialogViewClickListener listener, int[] buttonTextIds)
	{
		dialog.setView(view);
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface d, int which)
			{
				if (listener != null)
				{
					listener.onClick(d, which, view);
				}
			}
		};
		addButtons(dialog, buttonTextIds, click);
		return dialog;
	}

	/**
	 * A dialog showing the message, whose buttons only close it.
	 */
	public static AlertDialog createMessageDialog(int titleRes, int messageRes, int[] buttonTextIds)
	{
		AlertDialog dialog = buildDialog(newBuilder(titleRes).setMessage(messageRes));
		addButtons(dialog, buttonTextIds, null);
		return dialog;
	}

	private static void addButtons(AlertDialog dialog, int[] buttonTextIds, DialogInterface.OnClickListener click)
	{
		for (int i = 0; buttonTextIds != null && i < buttonTextIds.length && i < BUTTONS.length; i++)
		{
			dialog.setButton(BUTTONS[i], dialog.getContext().getString(buttonTextIds[i]), click);
		}
	}
}
