package tiny.lib.ui.preference.meta;

/**
 * Set on a MetaListDescPreference: after an entry is picked, canDismiss() decides whether the list
 * dialog closes.
 */
public interface OnListItemClickListener extends DismissGuard {
}
