/*
 * A multi-select list preference whose value is a boolean array with one flag per entry. While the
 * dialog is open, all edits go to snapshot, a copy of the selection. The rows' check boxes read
 * from snapshot, and the item click listener attached in configureDialog receives this preference.
 * On a positive close a changed snapshot is committed through updateValue. Saved state carries the
 * snapshot and whether the dialog was showing, so a restore reopens the dialog with the
 * in-progress selection. The single-index API is disabled.
 */
package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;

import tiny.lib.misc.app.BaseViewHolder;
import tiny.lib.misc.app.InflaterProvider;
import tiny.lib.misc.app.RendererAdapter;
import tiny.lib.misc.app.renderer.BaseItemRenderer;
import tiny.lib.misc.utils.StringUtils;
import fennevio.apps.screen.LayoutRes;
import tiny.lib.ui.ViewIds;

public final class MetaMultiSelectListPreference extends MetaListDescPreference {
	/**
	 * The parcel order must match between the constructor and writeToParcel: superclass state,
	 * then the selection array, then the showing flag as an int.
	 */
	public static class SavedState extends Preference.BaseSavedState {
		boolean[] selection;
		boolean dialogShowing;

		public static final Parcelable.Creator<SavedState> CREATOR
				= new MultiSelectSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
			selection = source.createBooleanArray();
			// 1 means the dialog was showing; any other value reads as false.
			dialogShowing = source.readInt() == 1;
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeBooleanArray(selection);
			dest.writeInt(dialogShowing ? 1 : 0);
		}
	}
	
	/*
	 * Whether dialog is showing
	 */
	private boolean dialogShowing = false;
	private boolean[] defaultSelection;
	RendererAdapter adapter;

    /**
	 * State for restoring of dialog
	 */
	private boolean restoringState = false;
	
	// Latest selection (used in case if button pressed)
	boolean[] snapshot;

	public MetaMultiSelectListPreference(Context context) {
		super(context);
	}

	@Override
	protected final void initAttributes(AttributeSet attrs, int defStyle) {
		super.initAttributes(attrs, defStyle);
		
		// Store default selection
		defaultSelection = new boolean[0];
		
		// A stored array whose length differs from the entries is replaced with all false, e.g. 4
		// entries and a stored length of 3 give new boolean[4].
		boolean[] value = (boolean[])getValue();
		
		if (value == null || value.length != entries.length)
		{
			// Reset selection to current entries
			setValue(new boolean[entries.length]);
		}
	}

	@Override
	public final void setValue(Object selectedItems) {
		super.setValue(selectedItems);
	}

	/***
	 * Sets selected items
	 * 
	 * @param selectedItems selection flags of entries
	 */
	public final void setSelectedItems(boolean[] selectedItems) {
		super.setValue(selectedItems);
	}

	/**
	 * @return selected items as booleans
	 */
	public final boolean[] getSelectedItems() {
		return (boolean[])super.getValue();
	}
	
	/**
	 * Default value is simple empty selection
	 */
	@Override
	protected final Object createDefaultValue()
	{
		return new boolean[0];
	}

	@Override
	protected final void onBeforeShow(AlertDialog dialog) {
		super.onBeforeShow(dialog);
		
		// A normal opening copies the committed selection. After a restore, the saved snapshot is
		// kept once and the flag is cleared so later openings copy again.
		if (!restoringState)
			this.snapshot = getSelectedItems().clone();
		else
			restoringState = false;
	}

	@Override
	protected final void prepareDialogBuilder(AlertDialog.Builder builder) {
		// Store copy
		if (snapshot == null)
		{
			// Makes sure snapshot exists before rows bind, since bindView indexes snapshot
			// directly.
			snapshot = getSelectedItems().clone();
		}

		// No click listener is given here; item clicks are wired in configureDialog.
		builder.setAdapter(adapter = createAdapter(new EntryItemRenderer()), null);
		builder.setMessage(null);

	}

	// Added another listener to list view
	@Override
	protected final void configureDialog(AlertDialog dialog)
	{
		super.configureDialog(dialog);
		dialog.getListView().setOnItemClickListener(new MultiSelectItemClickListener(this));
	}

	@Override
	protected final void commitSelection(boolean positiveResult) {
		dialogShowing = false;

		// Arrays.equals compares element by element, so an unchanged selection is not rewritten.
		// The snapshot array itself is what gets handed to updateValue.
		if (positiveResult && !Arrays.equals(getSelectedItems(), snapshot)) {
			updateValue(snapshot);
		}
	}

	@Override
	protected final void onDialogShown(AlertDialog dialog) {
		dialogShowing = true;
		super.onDialogShown(dialog);
	}

	@Override
	protected final void updateWidgetText(View widgetTextView) {

		// Default state (no selection)
		widgetTextView.setVisibility(View.GONE);
		boolean[] entriesChecked = getSelectedItems();

		// Some bug when ordering changes but checked items aren't.
		if (entries == null || entriesChecked == null || entries.length < entriesChecked.length)
			return;

		String widgetSummary = "";
		// Joins the checked titles, e.g. entries A, B, C with flags true, false, true give "A, C".
		// No checked entry leaves the widget hidden.
		for (int i = 0; i < entriesChecked.length; i++) {
			if (entriesChecked[i]) {
				if (widgetSummary.equals("")) {
					widgetSummary = entries[i];
				}
				else {
					widgetSummary = widgetSummary + ", " + entries[i];
				}
			}
		}

		if (StringUtils.isNotEmpty(widgetSummary)) {
			getWidgetText().setText(widgetSummary);
			getWidgetText().setSelected(true);
			widgetTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		// Only this exact SavedState class is unpacked; any other state goes straight to the
		// superclass.
		if (state != null && state.getClass().equals(SavedState.class)) {
			SavedState myState = (SavedState) state;
			super.onRestoreInstanceState(myState.getSuperState());

            // Restore initial snapshot for dialog
			if (myState.dialogShowing) {
				snapshot = myState.selection;
				restoringState = true;
				// Reopens the dialog with the saved snapshot; restoringState stops onBeforeShow
				// from overwriting it.
				showDialog();
			}
		} else {
			super.onRestoreInstanceState(state);
		}
	}
	
	/**
	 * Always -1, and setIndex ignores its argument, because selection lives in the boolean array.
	 */
	@Override
	public final int getIndex()
	{
		// Index is useless here
		return -1;
	}

	@Override
	public final void setIndex(int index)
	{
		// Index is useless here
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState myState = new SavedState(superState);
		// The snapshot may be null if the dialog never opened; Parcel writes a null boolean array
		// and reads it back as null.
		myState.selection = snapshot;
		myState.dialogShowing = dialogShowing;
		return myState;
	}

	/*
	 * Renderer with check boxes bound to the current selection
	 */
	private final class EntryItemRenderer extends BaseItemRenderer {
		@Override
		public View createView(InflaterProvider inflaterProvider, ViewGroup parent) {
			LayoutInflater li = inflaterProvider.getInflater(parent);
			ViewHolder holder = new ViewHolder(li.inflate(LayoutRes.list_item_2_multi_choice, parent, false));
			return holder.view;
		}

		@Override
		public void bindView(Object item, int position, View view) {
			KeyValuePair vi = (KeyValuePair)item;
			ViewHolder holder = (ViewHolder) ViewHolder.fromView(view);
			holder.titleView.setText(vi.key);
			holder.summaryView.setText(vi.value);
			// Check boxes reflect the uncommitted snapshot, which must have at least as many
			// elements as there are entries.
			holder.checkBox.setChecked(snapshot[position]);
		}

		/*
		 * Internal ViewHolder for item view management
		 */
		class ViewHolder extends BaseViewHolder {
			TextView titleView = (TextView) findView(android.R.id.text1);
			TextView summaryView = (TextView) findView(android.R.id.text2);
			CheckBox checkBox = (CheckBox) findView(ViewIds.check);
			
			public ViewHolder(View view)
			{
				super(view);
			}
		}
	}

}
