/*
 * Keeps a menu's items in a list, either in adding order or sorted by order value, and answers the
 * android Menu and SubMenu calls on that list. addSubMenu adds an item and links it both ways to a
 * new ExMenu with the same context and ordering, so menus form a tree. Group calls loop over the
 * items and hand each change to the ExMenuItem, which passes it on to its views. findItem searches
 * this menu before its submenus, to any depth, while shortcuts match only this menu's own items.
 * performIdentifierAction runs an item, then closes the popups unless FLAG_PERFORM_NO_CLOSE is
 * set.
 */
package tiny.lib.misc.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Plain Menu holding ExMenuItems, filled by code or by MenuInflater. A submenu is an ExMenu too,
 * whose parent item is the item that opens it.
 */
public class ExMenu implements SubMenu, Iterable<ExMenuItem>
{
	/**
	 * Used for resource titles, package queries and starting item intents; ExMenuItem reads it
	 * directly through its parent.
	 */
	final Context context;
	/**
	 * Copied to every submenu made by addSubMenu, so a whole tree sorts the same way.
	 */
	private final boolean ordered;
	private final ArrayList<ExMenuItem> items = new ArrayList<>();
	/**
	 * Set only by addSubMenu on the new submenu; setIcon and getItem go through it.
	 */
	private ExMenuItem parentItem;
	/**
	 * Chooses which shortcut findShortcut compares: the alphabetic one when true, the numeric one
	 * when false, which is the state until setQwertyMode is called.
	 */
	private boolean qwertyMode;

	/**
	 * @param ordered true keeps the items sorted by their order value (items with equal order stay
	 *        in the order they were added), false keeps them in adding order
	 */
	public ExMenu(Context context, boolean ordered)
	{
		this.context = context;
		this.ordered = ordered;
	}

	/**
	 * The item this menu is the submenu of, null for a top-level menu.
	 */
	public ExMenuItem getParentItem()
	{
		return this.parentItem;
	}

	@Override
	public Iterator<ExMenuItem> iterator()
	{
		return this.items.iterator();
	}

	@Override
	public MenuItem add(CharSequence title)
	{
		// The short forms use group, id and order 0, so in an ordered menu they go after the items
		// of order 0 or below and before any with a higher order.
		return add(0, 0, 0, title);
	}

	@Override
	public MenuItem add(int titleRes)
	{
		return add(0, 0, 0, titleRes);
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes)
	{
		return add(groupId, itemId, order, this.context.getText(titleRes));
	}

	@Override
	public ExMenuItem add(int groupId, int itemId, int order, CharSequence title)
	{
		ExMenuItem item = new ExMenuItem(this, groupId, itemId, order, title);
		int i = this.items.size();
		if (this.ordered)
		{
			// Steps back from the end past every item with a higher order, so the new item lands
			// after the last item of equal or lower order. For orders 0,1,1,3 and a new order 1: i
			// starts at 4, steps past the 3 to 3, stops at the 1, and the item is inserted at
			// index 3, after both 1s.
			while (i > 0 && this.items.get(i - 1).getOrder() > order)
			{
				i--;
			}
		}
		this.items.add(i, item);
		return item;
	}

	@Override
	public SubMenu addSubMenu(CharSequence title)
	{
		return addSubMenu(0, 0, 0, title);
	}

	@Override
	public SubMenu addSubMenu(int titleRes)
	{
		return addSubMenu(0, 0, 0, titleRes);
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes)
	{
		return addSubMenu(groupId, itemId, order, this.context.getText(titleRes));
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title)
	{
		// The item is added first so it takes its ordered place in this menu; the submenu and the
		// item then point at each other.
		ExMenuItem item = add(groupId, itemId, order, title);
		ExMenu sub = new ExMenu(this.context, this.ordered);
		sub.parentItem = item;
		item.subMenu = sub;
		return sub;
	}

	/**
	 * Adds one item per activity that handles the intent, with the activity's label and icon.
	 */
	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems)
	{
		PackageManager pm = this.context.getPackageManager();
		// The query always gets flags 0; the caller's flags only decide below whether the group is
		// emptied first.
		List<ResolveInfo> found = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
		if ((flags & FLAG_APPEND_TO_GROUP) == 0)
		{
			// Without FLAG_APPEND_TO_GROUP the group's old items go first, so calling again
			// replaces the items rather than adding to them.
			removeGroup(groupId);
		}
		for (ResolveInfo ri : found)
		{
			// A specificIndex below 0 means the match came from the generic intent; otherwise the
			// matching specifics entry is copied. Setting the component makes the item start
			// exactly that activity.
			Intent target = new Intent(ri.specificIndex < 0 ? intent : specifics[ri.specificIndex]);
			target.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
			MenuItem item = add(groupId, itemId, order, ri.loadLabel(pm)).setIcon(ri.loadIcon(pm)).setIntent(target);
			// Only items that came from specifics are reported, at the index of the specific
			// intent they matched; the other slots are left as they were.
			if (outSpecificItems != null && ri.specificIndex >= 0)
			{
				outSpecificItems[ri.specificIndex] = item;
			}
		}
		// The number of matched activities, which is also the number of items added.
		return found.size();
	}

	@Override
	public void removeItem(int id)
	{
		// Removes only the first item with this id, and only from this menu, not from its
		// submenus.
		for (int i = 0; i < this.items.size(); i++)
		{
			if (this.items.get(i).getItemId() == id)
			{
				this.items.remove(i);
				return;
			}
		}
	}

	@Override
	public void removeGroup(int groupId)
	{
		// The iterator's remove is used, so deleting while walking neither skips an item nor
		// throws.
		for (Iterator<ExMenuItem> i = this.items.iterator(); i.hasNext();)
		{
			if (i.next().getGroupId() == groupId)
			{
				i.remove();
			}
		}
	}

	@Override
	public void clear()
	{
		this.items.clear();
	}

	/**
	 * Exclusive checking needs nothing here: a MenuItemView unchecks the other items of a group
	 * whenever an item with a group id above 0 gets checked.
	 */
	@Override
	public void setGroupCheckable(int group, boolean checkable, boolean exclusive)
	{
		for (ExMenuItem item : this.items)
		{
			if (item.getGroupId() == group)
			{
				item.setCheckable(checkable);
			}
		}
	}

	@Override
	public void setGroupVisible(int group, boolean visible)
	{
		for (ExMenuItem item : this.items)
		{
			if (item.getGroupId() == group)
			{
				item.setVisible(visible);
			}
		}
	}

	@Override
	public void setGroupEnabled(int group, boolean enabled)
	{
		for (ExMenuItem item : this.items)
		{
			// Each matching item passes the change on to its attached view and to its observers.
			if (item.getGroupId() == group)
			{
				item.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean hasVisibleItems()
	{
		// Only this menu's own items count; submenu items are not looked at.
		for (ExMenuItem item : this.items)
		{
			if (item.isVisible())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches this menu first, then the submenus.
	 */
	@Override
	public MenuItem findItem(int id)
	{
		for (ExMenuItem item : this.items)
		{
			if (item.getItemId() == id)
			{
				return item;
			}
		}
		// An id used both here and in a submenu resolves to the item here. Each submenu runs this
		// same two-pass search, so the depth is unlimited.
		for (ExMenuItem item : this.items)
		{
			MenuItem found = item.subMenu != null ? item.subMenu.findItem(id) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Override
	public int size()
	{
		return this.items.size();
	}

	@Override
	public MenuItem getItem(int index)
	{
		// The index is into the current list, which in an ordered menu is in sorted order, not
		// adding order. An index out of range throws.
		return this.items.get(index);
	}

	/**
	 * Closes every popup opened from this menu's items.
	 */
	@Override
	public void close()
	{
		for (ExMenuItem item : this.items)
		{
			item.hidePopup();
		}
	}

	@Override
	public boolean performShortcut(int keyCode, KeyEvent event, int flags)
	{
		// keyCode is not used; the key comes from the event's unicode character. A match goes
		// through performIdentifierAction, so the enabled check and the closing apply as for any
		// id.
		ExMenuItem item = findShortcut(event);
		return item != null && performIdentifierAction(item.getItemId(), flags);
	}

	@Override
	public boolean isShortcutKey(int keyCode, KeyEvent event)
	{
		return findShortcut(event) != null;
	}

	private ExMenuItem findShortcut(KeyEvent event)
	{
		// A null event, or one with no unicode character, gives 0 and matches nothing. Lowercasing
		// both sides makes 'S' and 's' the same shortcut.
		char key = event != null ? Character.toLowerCase((char) event.getUnicodeChar()) : 0;
		if (key == 0)
		{
			return null;
		}
		for (ExMenuItem item : this.items)
		{
			// The first visible, enabled match in list order wins. An item without a shortcut
			// holds 0 and can't match, since key is never 0 here.
			char shortcut = this.qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
			if (item.isVisible() && item.isEnabled() && Character.toLowerCase(shortcut) == key)
			{
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean performIdentifierAction(int id, int flags)
	{
		// findItem may return an item of a submenu, so any id in the tree can be performed; the
		// cast holds because items are only created by add.
		ExMenuItem item = (ExMenuItem) findItem(id);
		if (item == null || !item.isEnabled())
		{
			return false;
		}
		// The popups close even when neither a listener nor an intent handled the item, unless
		// FLAG_PERFORM_NO_CLOSE is set.
		boolean done = item.invoke();
		if ((flags & FLAG_PERFORM_NO_CLOSE) == 0)
		{
			close();
		}
		return done;
	}

	@Override
	public void setQwertyMode(boolean isQwerty)
	{
		this.qwertyMode = isQwerty;
	}

	// SubMenu. MenuPopup shows no header, so the header setters change nothing.

	@Override
	public SubMenu setHeaderTitle(int titleRes)
	{
		return this;
	}

	@Override
	public SubMenu setHeaderTitle(CharSequence title)
	{
		return this;
	}

	@Override
	public SubMenu setHeaderIcon(int iconRes)
	{
		return this;
	}

	@Override
	public SubMenu setHeaderIcon(Drawable icon)
	{
		return this;
	}

	@Override
	public SubMenu setHeaderView(View view)
	{
		return this;
	}

	@Override
	public void clearHeader()
	{
	}

	@Override
	public SubMenu setIcon(int iconRes)
	{
		// A submenu's icon is its parent item's icon; on a top-level menu the call does nothing.
		if (this.parentItem != null)
		{
			this.parentItem.setIcon(iconRes);
		}
		return this;
	}

	@Override
	public SubMenu setIcon(Drawable icon)
	{
		if (this.parentItem != null)
		{
			this.parentItem.setIcon(icon);
		}
		return this;
	}

	@Override
	public MenuItem getItem()
	{
		return this.parentItem;
	}
}
