package tiny.lib.ui.widget;

import android.view.View;
import android.widget.Toast;

import tiny.lib.misc.utils.StringUtils;

/**
 * Gives a view without a visible title its title as a hint: the content description, and a toast
 * on long click.
 */
public final class HintHelper
{
	private HintHelper()
	{
	}

	public static void attachHint(View view, final CharSequence hint)
	{
		view.setContentDescription(hint);
		if (StringUtils.isEmpty(hint))
		{
			view.setOnLongClickListener(null);
			return;
		}
		view.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				Toast.makeText(v.getContext(), hint, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
	}
}
