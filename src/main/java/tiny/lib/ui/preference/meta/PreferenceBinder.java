package tiny.lib.ui.preference.meta;

/**
 * Redirects changes of a {@link MetaPreference} to the view of a
 * {@link BinderEntry}
 *
 */
public interface PreferenceBinder {
    /**
     * Perform change any request. Usually aware when visibility changes
     */
    void bind(MetaPreference preference, BinderEntry binderEntry);
}
