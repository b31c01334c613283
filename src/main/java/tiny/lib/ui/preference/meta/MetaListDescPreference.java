/*
 * A list preference whose dialog shows each entry as a row with a title, an optional description
 * and a radio button. createAdapter pairs entries with entriesDescription by index into
 * KeyValuePair items, and EntryItemRenderer draws them through a RendererAdapter. Clicks go to a
 * ListDescClickListener rather than dialog buttons. The integer value of the preference is the
 * selected index.
 */
package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import tiny.lib.misc.app.BaseViewHolder;
import tiny.lib.misc.app.InflaterProvider;
import tiny.lib.misc.app.ItemRenderer;
import tiny.lib.misc.app.RendererAdapter;
import tiny.lib.misc.app.renderer.BaseItemRenderer;
import tiny.lib.misc.utils.StringUtils;
import fennevio.apps.screen.LayoutRes;
import tiny.lib.ui.ViewIds;
import tiny.lib.ui.widget.AttrUtils;

public class MetaListDescPreference extends MetaListPreference {
	/**
	 * Toggles whether the radio button is visible in each row; it is set to true during attribute
	 * setup.
	 */
	boolean descriptionsEnabled;
	OnListItemClickListener itemClickListener;
    private RendererAdapter adapter;

    /**
	 * Array of descriptions of entries
	 */
	protected String[] entriesDescription;
	private EntryItemRenderer renderer;

	public MetaListDescPreference(Context context) {
		super(context);
	}
	
	public void setOnListItemClickListener(OnListItemClickListener listener)
	{
		itemClickListener = listener;
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyle) {
		super.initAttributes(attrs, defStyle);
		
		// Descriptions are read from the android:entryValues resource, so by default each row's
		// description is its entry value.
		TypedArray ta = AttrUtils.obtainAttributes(getContext(), attrs,
				android.R.attr.entryValues);
		
		if (ta != null)
		{
			if (ta.hasValue(0))
			{
				setEntriesDescription(ta.getResourceId(0, 0));
			}
			
			ta.recycle();
		}

		// By default enabled
		descriptionsEnabled = true;
	}

	/***
	 * Sets description array from string array resource id
	 * 
	 * @param resId string array resource id, 0 for none
	 */
	public void setEntriesDescription(int resId) {
		// A resource id of 0 falls back to the entryValues array.
		if (resId != 0) {
			String[] arr = getResources().getStringArray(resId);
			setEntriesDescription(arr);
		} else {
			setEntriesDescription(entryValues);
		}
	}

	/**
	 * Sets description array
	 * 
	 * @param entriesDescription descriptions of entries
	 */
	public void setEntriesDescription(String[] entriesDescription) {
		// A null array is ignored and the previous descriptions are kept.
		if (entriesDescription != null) {
			this.entriesDescription = entriesDescription;
		}
	}
	
	protected final RendererAdapter createAdapter(ItemRenderer itemRenderer)
	{
		ArrayList<KeyValuePair> listItems = new ArrayList<KeyValuePair>();
		
		// Entries must be non-null here. A shorter description array leaves the extra rows with
		// "", e.g. 3 entries and 2 descriptions give the third row an empty summary; extra
		// descriptions are ignored.
		for (int i = 0; i < entries.length; i++) {
			listItems
					.add(new KeyValuePair(
							entries[i],
							entriesDescription != null && entriesDescription.length > i ? 
									entriesDescription[i] : 
										""));
		}		
		
		return new RendererAdapter(getContext(), listItems, 1, itemRenderer);
	}
	
	@Override
	protected void prepareDialogBuilder(AlertDialog.Builder builder) {
		// Selection state is reset on every opening. The adapter is rebuilt each time so current
		// entries and descriptions show, while the renderer is created once and reused.
		selectedIndex = getIndex();
		itemClicked = false;

		// The list handles clicks, so the dialog buttons are removed
		builder.setSingleChoiceItems(adapter = createAdapter(renderer != null ? renderer : (renderer = new EntryItemRenderer())), getIndex(), new ListDescClickListener(this));
		builder.setNegativeButton(null, null);
		builder.setPositiveButton(null, null);
		builder.setNegativeButton(null, null);

		// Also instead of message we'll have list
		builder.setMessage(null);
	}
	
	@Override
	protected void configureDialog(AlertDialog dialog)
	{
		super.configureDialog(dialog);
		// The list view keeps no checked state of its own; the radio buttons are driven only by
		// getIndex in bindView.
		dialog.getListView().setChoiceMode(AbsListView.CHOICE_MODE_NONE);
	}
	
	@Override
	public int getInt()
	{
		// The int value and the selected index are the same number in both directions.
		return getIndex();
	}

	@Override
	public void setInt(int value)
	{
		setIndex(value);
	}
	
	/**
	 * Renderer for entries showing title and description
	 */
	private final class EntryItemRenderer extends BaseItemRenderer {
		@Override
		public View createView(InflaterProvider inflaterProvider, ViewGroup parent) {
			LayoutInflater li = inflaterProvider.getInflater(parent);
			ViewHolder holder = new ViewHolder(li.inflate(LayoutRes.list_item_2_single_choice, parent, false));
			return holder.view;
		}

		@Override
        public void bindView(Object item, int position, View view) {
			KeyValuePair vi = (KeyValuePair)item;
			ViewHolder holder = (ViewHolder) ViewHolder.fromView(view);
			holder.titleView.setText(vi.key);
			// Rows with an empty description hide the summary line entirely.
			holder.summaryView.setVisibility(StringUtils.isNotEmpty(vi.value) ? View.VISIBLE : View.GONE);
			holder.summaryView.setText(vi.value);
			holder.radioButton.setVisibility(descriptionsEnabled ? View.VISIBLE : View.GONE);
			// The checked state comes from the preference's current index, not from the list view.
			holder.radioButton.setChecked(MetaListDescPreference.this.getIndex() == position);
		}

		/*
		 * Internal ViewHolder for item view management
		 */
		class ViewHolder extends BaseViewHolder {
			TextView titleView = (TextView) findView(android.R.id.text1);
			TextView summaryView = (TextView) findView(android.R.id.text2);
			RadioButton radioButton = (RadioButton) findView(ViewIds.radio);
			
			public ViewHolder(View view)
			{
				super(view);
			}
		}
	}
}
