/*
 * Toggles the checked flag of a tapped row in the multi-select snapshot array and notifies the
 * adapter so the row redraws.
 */
package tiny.lib.ui.preference.meta;

import android.view.View;
import android.widget.AdapterView;

final class MultiSelectItemClickListener implements AdapterView.OnItemClickListener {
    final MetaMultiSelectListPreference preference;

    MultiSelectItemClickListener(MetaMultiSelectListPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes snapshot directly, so the array must cover every adapter row; the
        // preference value itself is not changed here.
        preference.snapshot[position] = !preference.snapshot[position];
        preference.adapter.notifyDataSetChanged();
    }
}
