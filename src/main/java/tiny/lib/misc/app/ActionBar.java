package tiny.lib.misc.app;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tiny.lib.misc.menu.ExMenu;
import tiny.lib.misc.menu.ExMenuItem;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.ui.ViewIds;

/**
 * The bar the base activities put above their content: a title with an optional subtitle, and one
 * button per visible item of a menu resource, showing its title (its icon when untitled). A button's click goes to the action listener with
 * its item.
 */
public class ActionBar extends LinearLayout implements View.OnClickListener
{
	private final TextView title;
	private final TextView subTitle;
	private final LinearLayout actions;
	private OnActionClickListener listener;

	public ActionBar(Context context)
	{
		super(context);
		setId(ViewIds.actionBar);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.DKGRAY);
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		title = new TextView(context);
		title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		title.setTextColor(Color.WHITE);
		title.setSingleLine();
		subTitle = new TextView(context);
		subTitle.setTextColor(Color.LTGRAY);
		subTitle.setSingleLine();
		subTitle.setVisibility(GONE);
		texts.addView(title);
		texts.addView(subTitle);
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		actions = new LinearLayout(context);
		addView(actions, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setTitle(String text)
	{
		title.setText(text);
	}

	/**
	 * An empty subtitle hides the second line.
	 */
	public void setSubTitle(String text)
	{
		subTitle.setText(text);
		subTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	/**
	 * Replaces the action buttons with the visible items of the menu resource.
	 */
	public void setMenu(int menuRes)
	{
		ExMenu menu = new ExMenu(getContext(), true);
		new MenuInflater(getContext()).inflate(menuRes, menu);

		actions.removeAllViews();
		for (ExMenuItem item : menu)
		{
			if (!item.isVisible())
			{
				continue;
			}
			Button button = new Button(getContext());
			button.setText(item.getTitle());
			if (TextUtils.isEmpty(item.getTitle()))
			{
				button.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			}
			button.setEnabled(item.isEnabled());
			button.setTag(item);
			button.setOnClickListener(this);
			actions.addView(button);
		}
	}

	public void setOnActionClickListener(OnActionClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
		{
			listener.onClick((MenuItem) v.getTag());
		}
	}
}
