package tiny.lib.ui.preference.meta;

import android.view.View;

/**
 * Defines binders. Every binder has relation to two objects:
 * {@link MetaPreference} and {@link BinderEntry#view}. Changes on the
 * {@link MetaPreference} will be redirected to this view. (e.g. visibility change)
 *
 */
public final class BinderEntry {
    /**
     * Preference binder
     */
    public PreferenceBinder binder;

    /**
     * Binded view
     */
    public View view;
}
