/*
 * A vertical stack of a fixed number of styled row layouts; addChild puts each new child in the
 * next row, one child per row, and refuses once every row is used. Accepted children are also kept
 * in a list for getChilds.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tiny.lib.ui.ThemeAttr;

public final class RowLayout extends LinearLayout
{
	private ArrayList<View> childViews;
	private ArrayList<ViewGroup> rows;
	int rowIndex;

	public RowLayout(Context context, int rows)
	{
		super(context);
		// The rows' style gives them weighted heights, so they stack vertically
		this.setOrientation(VERTICAL);
		this.childViews = new ArrayList<>();
		// Starts at -1 so the first addChild raises it to row 0.
		this.rowIndex = -1;
		this.rows = new ArrayList<>();

		for (int i = 0; i < rows; i++)
		{
			LinearLayout row = new LinearLayout(this.getContext());
			ThemeHelper.applyStyle(this.getContext(), ThemeAttr.actionScreenRowColumnStyle, row);
			this.addView(row, ThemeHelper.createLayoutParams(this.getContext(), ThemeAttr.actionScreenRowColumnStyle));
			this.rows.add(row);
		}
	}

	public boolean addChild(View child)
	{
		boolean added;
		// The index rises even when the child is refused; with 2 rows the third call returns false
		// and leaves rowIndex at 2, so every later call is refused too.
		this.rowIndex++;
		if(this.rowIndex < this.rows.size())
		{
			this.rows.get(this.rowIndex).addView(child, ThemeHelper.createLayoutParams(this.getContext(), ThemeAttr.actionScreenRowColumnItemStyle));
			this.childViews.add(child);
			added = true;
		}
		else
		{
			added = false;
		}
		return added;
	}

	public List<View> getChilds()
	{
		return this.childViews;
	}

	@Override
	public void removeAllViews()
	{
		// Empties each row, then detaches the rows themselves.
		for (ViewGroup row : this.rows)
		{
			row.removeAllViews();
		}
		super.removeAllViews();
	}
}
