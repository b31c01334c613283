/*
 * Holds one menu entry: ids and order fixed at creation, plus a title, icon, check state,
 * visibility, enabled state, shortcuts, intent, click listener and action view that can change.
 * The setters for title, icon, checked, visible and enabled push the new value to every registered
 * MenuItemObserver, and visible and enabled go to the attached view as well; the other setters
 * only store the value. ExMenu creates items through the package-private constructor and reads
 * order, group and shortcuts to sort, filter and match them. It also calls invoke and hidePopup.
 * When no action view is set, one is made on demand from the ActionProvider.
 */
package tiny.lib.misc.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Item of an ExMenu. Every change is passed on to the item's observers (the views showing it).
 */
public class ExMenuItem implements MenuItem
{
	/**
	 * Supplies the context for loading resources, inflating views and starting the intent.
	 */
	private final ExMenu parent;
	private final int groupId;
	private final int itemId;
	/**
	 * Fixed after creation, since ExMenu uses it only once, to place the item when it is added.
	 */
	private final int order;
	private CharSequence title;
	/**
	 * Null makes getTitleCondensed fall back to the title.
	 */
	private CharSequence titleCondensed;
	private Drawable icon;
	private Intent intent;
	/**
	 * Zero means no shortcut, and ExMenu's shortcut search never matches zero.
	 */
	private char alphabeticShortcut;
	private char numericShortcut;
	private boolean checkable;
	private boolean checked;
	private boolean visible = true;
	private boolean enabled = true;
	/**
	 * Package-private so that ExMenu.addSubMenu can link the submenu; null when the item opens
	 * none.
	 */
	ExMenu subMenu;
	private OnMenuItemClickListener clickListener;
	private View actionView;
	private ActionProvider actionProvider;
	private OnActionExpandListener expandListener;
	/**
	 * Records only what expandActionView and collapseActionView decided; nothing here shows or
	 * hides the action view.
	 */
	private boolean expanded;
	/**
	 * The single view set by attachView. Unlike the observers it is held strongly, and it follows
	 * only visibility and the enabled state.
	 */
	private View view;
	/**
	 * Weak and without duplicates: views are rebuilt on every popup show and each adds itself
	 * again, while the dropped ones must be free to go.
	 */
	private final Set<MenuItemObserver> observers = Collections.newSetFromMap(new WeakHashMap<MenuItemObserver, Boolean>());

	ExMenuItem(ExMenu parent, int groupId, int itemId, int order, CharSequence title)
	{
		this.parent = parent;
		this.groupId = groupId;
		this.itemId = itemId;
		this.order = order;
		this.title = title;
	}

	public ExMenu getParentMenu()
	{
		return this.parent;
	}

	/**
	 * The submenu's items, null when the item has no submenu.
	 */
	public ExMenu getSubMenuItems()
	{
		return this.subMenu;
	}

	/**
	 * Keeps the view that shows this item; it follows the item's visibility and enabled state.
	 */
	public void attachView(View view)
	{
		this.view = view;
	}

	public void addObserver(MenuItemObserver observer)
	{
		// Adding the same observer twice keeps a single entry, so it is told once per change.
		this.observers.add(observer);
	}

	/**
	 * Closes the popup an observer opened for this item's submenu.
	 */
	public void hidePopup()
	{
		for (MenuItemObserver o : observers())
		{
			o.dismissPopup();
		}
	}

	/**
	 * Runs the click listener, or else starts the intent. Returns whether either handled it.
	 */
	boolean invoke()
	{
		// A listener that returns false doesn't stop the intent from being tried.
		if (this.clickListener != null && this.clickListener.onMenuItemClick(this))
		{
			return true;
		}
		if (this.intent != null)
		{
			// The intent is started through the parent menu's context as it is; no flags are added
			// here.
			this.parent.context.startActivity(this.intent);
			return true;
		}
		return false;
	}

	/**
	 * A copy, so an observer may add or drop observers while being called.
	 */
	private ArrayList<MenuItemObserver> observers()
	{
		return new ArrayList<>(this.observers);
	}

	@Override
	public int getItemId()
	{
		return this.itemId;
	}

	@Override
	public int getGroupId()
	{
		return this.groupId;
	}

	@Override
	public int getOrder()
	{
		return this.order;
	}

	@Override
	public MenuItem setTitle(CharSequence title)
	{
		this.title = title;
		for (MenuItemObserver o : observers())
		{
			// Observers get a String, so any styling in a CharSequence title doesn't reach them,
			// while getTitle keeps it.
			o.setTitle(title != null ? title.toString() : null);
		}
		return this;
	}

	@Override
	public MenuItem setTitle(int titleRes)
	{
		return setTitle(this.parent.context.getText(titleRes));
	}

	@Override
	public CharSequence getTitle()
	{
		return this.title;
	}

	@Override
	public MenuItem setTitleCondensed(CharSequence title)
	{
		// Only stored; no observer is told.
		this.titleCondensed = title;
		return this;
	}

	@Override
	public CharSequence getTitleCondensed()
	{
		return this.titleCondensed != null ? this.titleCondensed : this.title;
	}

	@Override
	public MenuItem setIcon(Drawable icon)
	{
		this.icon = icon;
		for (MenuItemObserver o : observers())
		{
			o.setIcon(icon);
		}
		return this;
	}

	/**
	 * 0 removes the icon (MenuInflater passes 0 for items without one).
	 */
	@Override
	public MenuItem setIcon(int iconRes)
	{
		// A non-zero id is loaded with the context's theme, so themed attributes in the drawable
		// resolve.
		return setIcon(iconRes != 0 ? this.parent.context.getResources().getDrawable(iconRes, this.parent.context.getTheme()) : null);
	}

	@Override
	public Drawable getIcon()
	{
		return this.icon;
	}

	@Override
	public MenuItem setIntent(Intent intent)
	{
		this.intent = intent;
		return this;
	}

	@Override
	public Intent getIntent()
	{
		return this.intent;
	}

	@Override
	public MenuItem setShortcut(char numericChar, char alphaChar)
	{
		// Shortcuts are only stored; ExMenu reads them when it matches a key event, so no observer
		// is told.
		this.numericShortcut = numericChar;
		this.alphabeticShortcut = alphaChar;
		return this;
	}

	@Override
	public MenuItem setNumericShortcut(char numericChar)
	{
		this.numericShortcut = numericChar;
		return this;
	}

	@Override
	public char getNumericShortcut()
	{
		return this.numericShortcut;
	}

	@Override
	public MenuItem setAlphabeticShortcut(char alphaChar)
	{
		this.alphabeticShortcut = alphaChar;
		return this;
	}

	@Override
	public char getAlphabeticShortcut()
	{
		return this.alphabeticShortcut;
	}

	@Override
	public MenuItem setCheckable(boolean checkable)
	{
		// Only stored; observers hear about the checked state, not about checkability.
		this.checkable = checkable;
		return this;
	}

	@Override
	public boolean isCheckable()
	{
		return this.checkable;
	}

	@Override
	public MenuItem setChecked(boolean checked)
	{
		// The checked state is stored and pushed to observers even when the item isn't checkable.
		this.checked = checked;
		for (MenuItemObserver o : observers())
		{
			o.setChecked(checked);
		}
		return this;
	}

	@Override
	public boolean isChecked()
	{
		return this.checked;
	}

	@Override
	public MenuItem setVisible(boolean visible)
	{
		this.visible = visible;
		if (this.view != null)
		{
			// A hidden item is GONE, so it takes no space in the layout.
			this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		for (MenuItemObserver o : observers())
		{
			o.setVisible(visible);
		}
		return this;
	}

	@Override
	public boolean isVisible()
	{
		return this.visible;
	}

	@Override
	public MenuItem setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (this.view != null)
		{
			this.view.setEnabled(enabled);
		}
		for (MenuItemObserver o : observers())
		{
			o.setEnabled(enabled);
		}
		return this;
	}

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public boolean hasSubMenu()
	{
		return this.subMenu != null;
	}

	@Override
	public SubMenu getSubMenu()
	{
		return this.subMenu;
	}

	@Override
	public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener)
	{
		this.clickListener = listener;
		return this;
	}

	@Override
	public ContextMenu.ContextMenuInfo getMenuInfo()
	{
		// No context menu info is kept for these items.
		return null;
	}

	/**
	 * Items are always shown in the popup or bar holding them, so there is no action placement.
	 */
	@Override
	public void setShowAsAction(int actionEnum)
	{
	}

	@Override
	public MenuItem setShowAsActionFlags(int actionEnum)
	{
		return this;
	}

	@Override
	public MenuItem setActionView(View view)
	{
		this.actionView = view;
		return this;
	}

	@Override
	public MenuItem setActionView(int resId)
	{
		// The view is inflated without a parent, so the layout_ attributes on the resource's root
		// are not applied.
		return setActionView(LayoutInflater.from(this.parent.context).inflate(resId, null));
	}

	@Override
	public View getActionView()
	{
		// The provider's view is made on the first request and then kept; setActionProvider clears
		// it so that the next call makes a new one.
		if (this.actionView == null && this.actionProvider != null)
		{
			this.actionView = this.actionProvider.onCreateActionView(this);
		}
		return this.actionView;
	}

	@Override
	public MenuItem setActionProvider(ActionProvider actionProvider)
	{
		this.actionProvider = actionProvider;
		this.actionView = null;
		return this;
	}

	@Override
	public ActionProvider getActionProvider()
	{
		return this.actionProvider;
	}

	@Override
	public boolean expandActionView()
	{
		// Refused when there is no action view or when already expanded. A listener that returns
		// false leaves the item collapsed, so the result is false.
		if (getActionView() == null || this.expanded)
		{
			return false;
		}
		if (this.expandListener == null || this.expandListener.onMenuItemActionExpand(this))
		{
			this.expanded = true;
		}
		return this.expanded;
	}

	@Override
	public boolean collapseActionView()
	{
		// Gives true only when the item ends up collapsed; a listener that returns false keeps it
		// expanded and the result is false.
		if (!this.expanded)
		{
			return false;
		}
		if (this.expandListener == null || this.expandListener.onMenuItemActionCollapse(this))
		{
			this.expanded = false;
		}
		return !this.expanded;
	}

	@Override
	public boolean isActionViewExpanded()
	{
		return this.expanded;
	}

	@Override
	public MenuItem setOnActionExpandListener(OnActionExpandListener listener)
	{
		this.expandListener = listener;
		return this;
	}
}
