/*
 * Arranges visible children in a grid of equal cells. onMeasure counts the visible children and
 * picks the number of columns. It takes the cell size from an exact parent size or from the
 * largest child, then measures every child to exactly its cell less its margins. It stores the
 * cell size, and onLayout uses it to place children by their visible index. So onLayout relies on
 * a measure pass having run first.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import tiny.lib.ui.ThemeAttr;

/**
 * Lays its visible children (the action buttons) out as a grid of equal cells, filled row by row.
 * Not landscape: two columns, so the buttons stand in rows of two. Landscape: two rows, so they
 * stand in columns of two. A child's margins are kept inside its cell. The default follows the
 * screen orientation.
 */
public class ExActionScreen extends ViewGroup
{
	private boolean landscape;
	private int cellWidth;
	private int cellHeight;

	public ExActionScreen(Context context)
	{
		this(context, null);
	}

	public ExActionScreen(Context context, AttributeSet attrs)
	{
		// The style comes from the theme attribute actionScreenStyle.
		super(context, attrs, ThemeAttr.actionScreenStyle);
		// Set only here and in setLandscape, so a later rotation changes nothing until
		// setLandscape is called.
		this.landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public void setLandscape(boolean landscape)
	{
		if (this.landscape != landscape)
		{
			this.landscape = landscape;
			// Changing the shape needs a new measure and layout.
			requestLayout();
		}
	}

	private int columns(int count)
	{
		// Landscape with 5 buttons gives (5+1)/2 = 3 columns; portrait gives 2 columns, or 1 for a
		// single button. Zero buttons still give 1 column, so there is never a division by zero.
		return this.landscape ? Math.max(1, (count + 1) / 2) : Math.max(1, Math.min(2, count));
	}

	private int visibleCount()
	{
		int count = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i).getVisibility() != View.GONE)
			{
				count++;
			}
		}
		return count;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = visibleCount();
		int cols = columns(count);
		// Rounds up: 5 buttons in 2 columns give 3 rows, and 0 buttons give 0 rows.
		int rows = (count + cols - 1) / cols;
		int padW = getPaddingLeft() + getPaddingRight();
		int padH = getPaddingTop() + getPaddingBottom();
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		// Any mode but UNSPECIFIED divides the space evenly: width 500 with padding 20 and 2
		// columns gives cells 240 wide. AT_MOST is treated like EXACTLY here.
		int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : (MeasureSpec.getSize(widthMeasureSpec) - padW) / cols;
		// Only an exact height fixes the cell height; otherwise it is found from the children.
		int h = hMode == MeasureSpec.EXACTLY && rows > 0 ? (MeasureSpec.getSize(heightMeasureSpec) - padH) / rows : -1;
		if (w < 0 || h < 0)
		{
			// Cells without a given size take the largest child's size.
			int maxW = 0;
			int maxH = 0;
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE)
				{
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int mw = lp.leftMargin + lp.rightMargin;
				int mh = lp.topMargin + lp.bottomMargin;
				// A known cell width is passed exactly here, so each child reports the height it
				// needs at that width.
				child.measure(spec(w, mw), spec(h, mh));
				maxW = Math.max(maxW, child.getMeasuredWidth() + mw);
				maxH = Math.max(maxH, child.getMeasuredHeight() + mh);
			}
			w = w < 0 ? maxW : w;
			h = h < 0 ? maxH : h;
			if (hMode == MeasureSpec.AT_MOST && rows > 0)
			{
				// Caps the cell so the rows fit: at most 300 with no padding and 3 rows gives
				// cells at most 100 high.
				h = Math.min(h, (MeasureSpec.getSize(heightMeasureSpec) - padH) / rows);
			}
		}
		// Second pass: every child is measured to the final cell, so all visible children end up
		// the same size.
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
			{
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				child.measure(spec(w, lp.leftMargin + lp.rightMargin), spec(h, lp.topMargin + lp.bottomMargin));
			}
		}
		// Kept for onLayout, which places children without measuring again.
		this.cellWidth = w;
		this.cellHeight = h;
		setMeasuredDimension(resolveSize(w * cols + padW, widthMeasureSpec), resolveSize(h * rows + padH, heightMeasureSpec));
	}

	/**
	 * Exactly the cell less the margins, or unspecified for a cell size of -1.
	 */
	private static int spec(int cell, int margins)
	{
		// Math.max stops margins larger than the cell from giving a negative size.
		return cell < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(Math.max(0, cell - margins), MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int cols = columns(visibleCount());
		int index = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
			{
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// Index 3 with 2 columns lands in column 1 of row 1, then is moved in by its left and
			// top margins.
			int x = getPaddingLeft() + (index % cols) * this.cellWidth + lp.leftMargin;
			int y = getPaddingTop() + (index / cols) * this.cellHeight + lp.topMargin;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			index++;
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p)
	{
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p)
	{
		// Params that fail this check are converted by generateLayoutParams(p), so the
		// MarginLayoutParams casts in measuring and layout hold.
		return p instanceof MarginLayoutParams;
	}
}
