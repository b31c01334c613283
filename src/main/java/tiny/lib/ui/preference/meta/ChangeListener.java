package tiny.lib.ui.preference.meta;

/**
 * Listener on change preference value. Fires after the new value was set on
 * the {@link MetaPreference}
 *
 */
public interface ChangeListener {
    /**
     * Called when value change committed
     */
    void onChanged(MetaPreference preference);
}
