/*
 * A compound button bound to one ExMenuItem, used both on its own and as a row inside MenuPopup.
 * It registers as the item's attached view and observer, so changes to the item reach it through
 * setTitle, setIcon, setVisible and setChecked. A click closes the popups of the parent item and
 * the sibling items, updates the check state by group rules, reports the item to the action
 * listener, and for an item with a submenu fills and shows a MenuPopup whose clicks come back
 * through onClick(MenuItem).
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import tiny.lib.misc.menu.ExMenuItem;
import tiny.lib.misc.menu.MenuItemObserver;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.misc.menu.OnBuildPopUpMenuListener;
import tiny.lib.misc.utils.StringUtils;

public final class MenuItemView extends ExCompoundButton implements View.OnClickListener, MenuItemObserver, OnActionClickListener
{
    ExMenuItem menuItem;
    private MenuPopup openPopup;
    private MenuPopup popupMenu;
    /**
     * Fixed at construction; when false the title is attached as a hint instead of being shown as
     * text.
     */
    private final boolean showTitle;
    private OnActionClickListener actionListener;
    private OnBuildPopUpMenuListener buildPopUpMenuListener;
    private Typeface boldTypeface;
    private Typeface normalTypeface;

    public MenuItemView(Context context, ExMenuItem menuItem, boolean showTitle, int attrSetId)
    {
        super(context, attrSetId, menuItem.isCheckable());
        this.showTitle = showTitle;
        this.setLayoutParams(ThemeHelper.createLayoutParams(this.getContext(), attrSetId));

        this.menuItem = menuItem;
        menuItem.attachView(this);
        this.boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        this.normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        this.setVisibility(menuItem.isVisible() ? View.VISIBLE : View.GONE);
        this.setClickable(true);
        this.setButtonDrawable(menuItem.getIcon());
        menuItem.addObserver(this);

        if (this.showTitle)
        {
            this.setText(menuItem.getTitle());
        }
        else
        {
            this.setText(null);
        }

        // Goes through the override below, so building a view for a checked grouped item already
        // unchecks the other items of its parent menu.
        this.setChecked(menuItem.isChecked());
        this.setEnabled(menuItem.isEnabled());
        // Calls super because this class's own setOnClickListener does nothing; clicks therefore
        // always reach onClick(View).
        super.setOnClickListener(this);
        if (!this.showTitle) {
            HintHelper.attachHint(this, menuItem.getTitle());
        }
    }

    public final void setOnActionClickListener(OnActionClickListener listener)
    {
        this.actionListener = listener;
    }

    public final void setOnBuildPopUpMenuListener(OnBuildPopUpMenuListener listener)
    {
        this.buildPopUpMenuListener = listener;
    }

    /**
     * @deprecated unsupported
     */
    @Override
    @Deprecated
    public final void setOnClickListener(OnClickListener listener) {
    }

    /**
     * Behaves like a radio group: checking an item whose group id is above 0 unchecks every other
     * item of its parent menu, while unchecking touches nothing else. The null check covers any
     * call made before the constructor assigns menuItem.
     */
    @Override
    public final void setChecked(boolean checked)
    {
        if (this.menuItem != null
                && this.menuItem.getGroupId() > 0
                && checked)
        {
            for (MenuItem item : this.menuItem.getParentMenu())
            {
                if (!item.equals(this.menuItem))
                {
                    item.setChecked(false);
                }
            }
        }

        super.setChecked(checked);
    }

    @Override
    public final void setVisible(boolean visible)
    {
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final ExMenuItem getMenuItem()
    {
        return this.menuItem;
    }

    @Override
    public final void setTitle(String title)
    {
        if (!this.showTitle)
        {
            HintHelper.attachHint(this, title);
        }
        else
        {
            this.setText(title);
            // The padding follows the bound item's title, not the title argument.
            if (!StringUtils.isEmpty(this.menuItem.getTitle()))
            {
                this.setPadding(12, 0, 10, 0);
            }
            else
            {
                this.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public final void setIcon(Drawable icon)
    {
        this.setButtonDrawable(icon);
    }

    @Override
    public final void dismissPopup()
    {
        if (this.openPopup != null && this.openPopup.isPopupShowing())
        {
            this.openPopup.dismiss();
        }
    }

    /**
     * Receives clicks from the submenu popup. A checkable parent becomes checked, a grouped
     * checkable sub item becomes checked but is never unchecked here, and the sub item, not this
     * item, goes to the listener.
     */
    @Override
    public final void onClick(MenuItem item)
    {
        if (this.menuItem.isCheckable() && !this.menuItem.isChecked())
        {
            this.menuItem.setChecked(true);
        }

        if (item.isCheckable())
        {
            // Grouped sub items are only ever checked by a click, never unchecked. Ungrouped ones
            // were already toggled by their own view in the popup.
            if (item.getGroupId() > 0)
            {
                if (!item.isChecked())
                {
                    item.setChecked(!item.isChecked());
                }
            }
        }

        if (this.actionListener != null)
        {
            this.actionListener.onClick(item);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // When this view sits in a submenu, the popup of the item that owns that submenu closes
        // first.
        if (this.menuItem.getParentMenu() != null && this.menuItem.getParentMenu().getParentItem() != null)
        {
            ExMenuItem mi = this.menuItem.getParentMenu().getParentItem();
            mi.hidePopup();
        }

        // A second click while this item's popup is open only closes the popup, and no action
        // fires.
        if (this.openPopup != null && this.openPopup.isPopupShowing())
        {
            this.openPopup.dismiss();
        }
        else
        {
            for (ExMenuItem item : this.menuItem.getParentMenu())
            {
                item.hidePopup();
            }

            // Example: an unchecked grouped item with a checked sub item becomes checked, the
            // listener gets that sub item, and no popup opens. An item that is already checked and
            // grouped stays unchanged and fires itself.
            boolean fire = true;
            if(this.menuItem.isCheckable()) {
                if (this.menuItem.getGroupId() > 0) {
                    if (!this.menuItem.isChecked()) {
                        this.menuItem.setChecked(!this.menuItem.isChecked());
                        if (this.menuItem.getSubMenuItems() != null) {
                            for (ExMenuItem sub : this.menuItem.getSubMenuItems()) {
                                if (sub.isChecked()) {
                                    fire = false;
                                    if (this.actionListener != null) {
                                        this.actionListener.onClick(sub);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Ungrouped checkable items toggle both ways.
                    this.menuItem.setChecked(!this.menuItem.isChecked());
                }
            }

            if(fire) {
                if (this.actionListener != null)
                {
                    this.actionListener.onClick(this.menuItem);
                }
                if (this.menuItem.hasSubMenu())
                {
                    if (this.buildPopUpMenuListener != null)
                    {
                        // The listener can fill the sub items before they are read below.
                        this.buildPopUpMenuListener.onBuildPopUpMenu(this.menuItem);
                    }

                    // A new MenuPopup is made only while openPopup is null; after the first show
                    // openPopup stays set, so later shows reuse the same popup, and setItems
                    // rebuilds its rows.
                    if (this.openPopup == null)
                    {
                        this.popupMenu = new MenuPopup(this.getContext());
                    }

                    this.popupMenu.setItems(this.menuItem.getSubMenuItems());
                    // Row clicks in the popup come back through onClick(MenuItem).
                    this.popupMenu.setListener(this);
                    this.openPopup = this.popupMenu;
                    this.openPopup.show(this);
                }
            }
        }
    }

    @Override
    public final boolean callOnClick()
    {
        // Runs the click logic directly and always reports the click as handled.
        this.onClick(this);
        return true;
    }
}
