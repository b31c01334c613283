package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tiny.lib.misc.layout.LayoutParamsBuilder;
import tiny.lib.misc.utils.StringUtils;
import fennevio.apps.screen.LayoutRes;
import tiny.lib.ui.ViewIds;

/**
 * Basic class for preferences. Consists from a title TextView, summary
 * TextView, main view and custom view with 'custom preference' attributes in
 * main view that can be overridden to insert your own custom preference
 *
 */

public class MetaPreference extends LinearLayout implements View.OnClickListener {

	/**
	 * Guard of change. Checked before the value is changed and can reject it
	 */
	protected ChangeGuard	changeListener;

	/**
	 * Listener of change. Fires after actual change when it set thorugh
	 * {@link MetaPreference#updateValue(Object)}
	 */
	protected ChangeListener	changedListener;

	/**
	 * Listener of click on preference. Fires after click on preference view
	 * 
	 * @see MetaPreference#onClick(View)
	 */
	protected ItemClickListener	clickListener;

	/**
	 * Default binder to data views within preferences
	 */
	public static final PreferenceBinder	defaultBinder	= new DefaultPreferenceBinder();

	/**
	 * Preference title
	 */
	private TextView						titleView;

	/**
	 * Preference summary (description)
	 */
	private TextView						summaryView;

	/**
	 * Root view of this preference
	 */
	private View							rootView;

	/**
	 * Inflates layouts
	 */
	private LayoutInflater					layoutInflater;

	/**
	 * Custom view in which you can put your custom preference view
	 */
	private LinearLayout					customViewContainer;

	/**
	 * Value of this preference
	 */
	private Object							value;

	/**
	 * Custom view provided by subclass. Must be put in
	 * {@link #customViewContainer}
	 */
	private View							customView;

	/**
	 * Dependents of this preference
	 */
	private Set								dependents;

	/**
	 * Whether preference value should be shown in summary field
	 */
	boolean					showValueInSummary;

	/**
	 * List of registered binders
	 */
	private List							binders			= new ArrayList();

	/**
	 * Original summary text. Should be used in {@link #setSummary(CharSequence)}
	 * methods invoke
	 */
	private String							originalSummary;

	// view group wrapping this preference; takes over its visibility
	private ViewGroup						wrapper;

	/**
	 * Instantiates new preference. Will construct underlying preference
	 * {@link #rootView}
	 * 
	 * @param context
	 *            - appropriate context to inflate {@link #rootView}
	 */
	public MetaPreference(Context context) {
		// Order matters here. The views are inflated and looked up before getDefaultValue,
		// createCustomView and loadAttributes run, so overrides can use them. Subclass fields are
		// not yet initialized during these calls.
		super(context);

		// set linear layout orientation
		setOrientation(LinearLayout.VERTICAL);

		// inflate root preference view
		rootView = getPreferenceView();
		// Clicks are taken on the inflated root view, because setOnClickListener on this layout
		// throws.
		rootView.setOnClickListener(this);
		// The root view was inflated with attachToRoot false, so it has to be added explicitly.
		addView(rootView, LayoutParamsBuilder.create(LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.MATCH_PARENT).build());

		// retrieve basic preference views
		titleView = (TextView) findViewById(ViewIds.tv_title);
		summaryView = (TextView) findViewById(ViewIds.tv_summary);
		customViewContainer = (LinearLayout) findViewById(ViewIds.pref_custom_view);

		// prepare variables
		value = getDefaultValue();
		// The value is set before createCustomView, so custom view creation and onCustomViewBound
		// can read getValue().
		customView = createCustomView();
		dependents = new HashSet();

		// perform load attributes
		loadAttributes(null, 0);

		// put custom view to container
		if (customView != null) {
			customViewContainer.addView(customView, LayoutParamsBuilder.create(LayoutParamsBuilder.WRAP_CONTENT, LayoutParamsBuilder.WRAP_CONTENT).centered().build());
			// The container becomes visible only when a custom view exists, or later through
			// setWidgetVisible.
			customViewContainer.setVisibility(View.VISIBLE);

			onCustomViewBound(customView);
			notifyDependents();
		}

		// apply binders
		applyBinders();
	}

	/**
	 * Sets visibility of custom view
	 * 
	 * @param visible
	 *            - result
	 */
	public void setWidgetVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the space the widget took is released.
		customViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Gets preference summary
	 * 
	 * @return summary
	 */
	public CharSequence getSummary() {
		// Returns the displayed text, which may be the value or the summary with placeholders
		// filled in, not originalSummary.
		return summaryView.getText();
	}

	/**
	 * Sets whether preference value should be displayed in summary. If summary
	 * value is null or empty and flag is set preference value will be shown as
	 * summary
	 * 
	 * @param value
	 *            - result
	 */
	public void setShowValueInSummary(boolean value) {
		this.showValueInSummary = value;
		// Re-renders the summary so the new flag takes effect at once.
		this.refresh();
	}

	/**
	 * Sets summary of preference
	 * 
	 * @param summary
	 *            - new summary of this preference
	 */
	public void setSummary(CharSequence summary) {
		this.originalSummary = summary != null ? summary.toString() : null;
		setSummaryInt(summary);
	}

	public void setSummaryInt(CharSequence summary) {
		this.originalSummary = summary != null ? summary.toString() : null;
		// An empty summary hides the view. The text is then only updated when showValueInSummary
		// is set, and a value shows in the summary's place.
		if (StringUtils.isEmpty(summary)) {
			summaryView.setVisibility(View.GONE);

			if (!showValueInSummary) {
				return;
			}
			summaryView.setVisibility(StringUtils.isEmpty(getValueStr()) ? View.GONE : View.VISIBLE);
		} else {
			summaryView.setVisibility(View.VISIBLE);
		}

		summaryView.setText(StringUtils.isEmpty(summary) ? (showValueInSummary ? getValueStr() : "")
				: preparePlaceHolders(summary.toString()));
	}

	/**
	 * Extracts preference value as string for showing as summary
	 * 
	 * @return - extracted string or blank string if there are no value in this
	 *         preference
	 */
	private String getValueStr() {
		// A null value becomes "", never "null".
		return getValue() != null ? String.valueOf(getValue()) : "";
	}

	/**
	 * Prepares summary string and replaces place holders
	 * 
	 * @param originalSummary
	 *            - not empty original summary
	 * @return - prepared summary
	 */
	private String preparePlaceHolders(String originalSummary) {
		// Example: "Delay %value% s" with value 5 gives "Delay 5 s", and every occurrence is
		// replaced. Without the placeholder and with showValueInSummary, a non-empty value
		// replaces the whole summary, while an empty value keeps the summary.
		if (originalSummary.contains("%value%")) {
			originalSummary = originalSummary.replace("%value%", getValueStr());
		} else {
			if (showValueInSummary) {
				final String value = getValueStr();
				if (!StringUtils.isEmpty(value)) {
					return value;
				}
			}
		}

		return originalSummary;
	}

	/**
	 * Sets preference summary from a resource ID
	 * 
	 * @param resId
	 *            - summary id. 0 if should be removed
	 */
	public void setSummary(int resId) {
		// Only positive ids are looked up. 0 or a negative id clears the summary.
		if (resId > 0) {
			setSummary(getContext().getString(resId));
		} else {
			setSummary((CharSequence) null);
		}
	}

	/**
	 * Gets title of preference
	 * 
	 * @return - title of preference
	 */
	public CharSequence getTitle() {
		return titleView.getText();
	}

	/**
	 * Sets title of preferences
	 * 
	 * @param title
	 */
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * Sets the title of this preference from a resource ID.
	 * 
	 * @param resId
	 *            - id of new title from resources. Set to 0 to remove title
	 */
	public void setTitle(int resId) {
		// Only positive ids are looked up. 0 or a negative id clears the title.
		if (resId > 0) {
			setTitle(getContext().getString(resId));
		} else {
			setTitle((CharSequence) null);
		}
	}

	/**
	 * Sets change guard of this preference. It is checked before a value
	 * change through {@link #updateValue(Object)} and can reject it.
	 * 
	 * @param newListener
	 */
	public void setOnPreferenceChangeListener(ChangeGuard newListener) {
		this.changeListener = newListener;
	}

	/**
	 * Sets changed listener of preference. It is called after the value was
	 * changed through {@link #updateValue(Object)}.
	 * 
	 * @param listener
	 */
	public void setOnPreferenceChangedListener(ChangeListener listener) {
		this.changedListener = listener;
	}

	/**
	 * Sets click listener
	 * 
	 * @param newListener
	 */
	public void setOnPreferenceClickListener(ItemClickListener newListener) {
		clickListener = newListener;
	}

	/**
	 * Sets whether preference is enabled or disabled
	 */
	@Override
	public void setEnabled(boolean newValue) {
		super.setEnabled(newValue);

		// The root, title, summary and each custom child are separate views, and LinearLayout does
		// not pass enabled state down, so each is set here.
		rootView.setEnabled(newValue);
		summaryView.setEnabled(newValue);
		titleView.setEnabled(newValue);
		for (int i = 0; i < customViewContainer.getChildCount(); i++) {
			customViewContainer.getChildAt(i).setEnabled(newValue);
		}

		// Re-runs the binders so bound views follow the new enabled state.
		applyBinders();
	}

	/**
	 * Throws exception every on invoke. Use {@link #onClick(View)} instead.
	 * 
	 * @param listener
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// External click handling goes through setOnPreferenceClickListener, which runs after
		// onPreferenceClick.
		throw new RuntimeException("You can't set on click listener on the " + this.getClass().getSimpleName());
	}

	/**
	 * Gets original summary
	 * 
	 * @return summary
	 */
	protected CharSequence getOriginalSummary() {
		return originalSummary;
	}

	/**
	 * Gets {@code LayoutInflater}, creating it on first use
	 * 
	 * @return
	 */
	protected LayoutInflater getLayoutInflater() {
		if (layoutInflater != null) {
			return layoutInflater;
		} else {
			// Created on first use, which happens from the constructor through getPreferenceView.
			layoutInflater = LayoutInflater.from(getContext());
			return layoutInflater;
		}
	}

	/**
	 * Creates default preference view
	 * 
	 * @return
	 */
	protected View getPreferenceView() {
		// This layout only supplies layout params here. The constructor adds the view itself.
		return getLayoutInflater().inflate(LayoutRes.base_meta_pref, this, false);
	}

	/**
	 * Creates custom view and get it to the parent {@link #customView}. Must be
	 * careful with this method because it will be invoked right from the
	 * constructor.
	 * 
	 * @return
	 */
	protected View createCustomView() {
		return null;
	}

	/**
	 * Gets preference value. Null if preference doesn't hold any value
	 * 
	 * @return value of this preference
	 * 
	 * @see #getDefaultValue()
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets value to preference.
	 * 
	 * @param newValue
	 *            - new value
	 */
	public void setValue(Object newValue) {
		// Bypasses the change guard and the changed listener. Use updateValue to get both.
		value = newValue;
		refresh();
		applyBinders();
	}

	/**
	 * Gets default value of preference. Null if preference doesn't hold any
	 * value
	 * 
	 * @return
	 * 
	 * @see #getValue()
	 */
	protected Object getDefaultValue() {
		return null;
	}

	/**
	 * Performs additional loading attributes for preference. Called from the
	 * constructor
	 * 
	 * @param attrs
	 *            - preference set
	 */
	protected void loadAttributes(AttributeSet attrs, int defStyle) {

	}

	/**
	 * Iterates over the dependents of this preference; nothing is sent to them
	 * yet
	 */
	private void notifyDependents() {
		for (Object obj : dependents) {
		}
	}

	/**
	 * @see LinearLayout#getVisibility()
	 */
	@Override
	public int getVisibility() {
		// With a wrapper set, the wrapper's visibility is reported and changed instead of this
		// view's, so binders follow the wrapper.
		if (wrapper != null) {
			return wrapper.getVisibility();
		} else {
			return super.getVisibility();
		}
	}

	/**
	 * @see LinearLayout#setVisibility(int)
	 */
	@Override
	public void setVisibility(int visibility) {
		if (wrapper != null) {
			// Visibility is set only when it differs, but binders are applied either way.
			if (wrapper.getVisibility() != visibility) {
				wrapper.setVisibility(visibility);
			}
		} else {
			if (super.getVisibility() != visibility) {
				super.setVisibility(visibility);
			}
		}

		applyBinders();
	}

	/**
	 * Refreshes preference (mostly UI) after value change or restore. It the
	 * best way to update UI. So full UI update should goes here
	 * 
	 * @see #onPrepareRefresh()
	 */
	protected final void refresh() {
		// The subclass prepares its state first, so the summary and custom view render from it.
		onPrepareRefresh();

		// Re-applies originalSummary, so placeholders and the value-as-summary pick up the current
		// value.
		setSummary(originalSummary);
		onCustomViewBound(customView);

		notifyDependents();
		applyBinders();
	}

	// //////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Called at the start of {@link #refresh()}, before the summary and the
	 * custom view are updated
	 */
	protected void onPrepareRefresh() {
	};

	/**
	 * Called when preference is clicked
	 */
	protected void onPreferenceClick() {
	}

	/**
	 * Called right after binding {@link #customView} to preference. Can be used
	 * to modify custom view
	 * 
	 * @param view
	 */
	protected void onCustomViewBound(View view) {
	}

	// //////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Performs binding to custom binders
	 */
	private void applyBinders() {
		// Binders run in registration order, each with its own entry and target view.
		for (Iterator i = binders.iterator(); i.hasNext();) {
			final BinderEntry entry = (BinderEntry) i.next();
			entry.binder.bind(this, entry);
		}
	}

	/**
	 * Registers a binder that passes this preference's changes on to the view,
	 * and applies it at once
	 */
	protected final void addBinder(PreferenceBinder binder, View view) {
		final BinderEntry entry = new BinderEntry();
		entry.binder = binder;
		entry.view = view;
		binders.add(entry);
		binder.bind(this, entry);
	}

	/**
	 * Checks the change guard. If it passes the value is set and the changed
	 * listener is notified.
	 * 
	 * @param value
	 *            - new value to be set
	 */
	protected final void updateValue(final Object value) {
		// The guard gets no argument, so it cannot inspect the proposed value. On rejection the
		// value is untouched and no listener fires.
		if ((changeListener == null || changeListener.allowChange())) {
			setValue(value);

			if (changedListener != null) {
				// Fires after setValue, so getValue() already returns the new value.
				changedListener.onChanged(this);
			}
		}
	}

	/**
	 * Sets new value without checking the change guard, notifying the changed
	 * listener or applying binders.
	 * 
	 * @param value
	 *            - new value to be set
	 */
	protected void setValueDontListen(final Object value) {
		// Only the guard and the changed listener are skipped. refresh() still updates the
		// summary, the custom view and the binders.
		this.value = value;
		refresh();
	}

	/**
	 * Called when preference is clicked
	 */
	@Override
	public void onClick(View view) {
		// The subclass hook runs before the external listener. For dialog preferences, the dialog
		// is already showing when the listener fires.
		onPreferenceClick();
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}

	/**
	 * 
	 * @param wrapper
	 */
	public void setWrapper(ViewGroup wrapper) {
		// Sets the wrapper only. Visibility is not synced and binders are not re-run until the
		// next visibility change.
		this.wrapper = wrapper;
	}
	/** The saved state holding this preference's value, or null when it keeps none. */
	ValueSavedState createSavedState(Parcelable superState) {
		return null;
	}

	/** Gives a value from a saved state back to the preference. */
	void restoreValue(Object value) {
		setValue(value);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		ValueSavedState state = createSavedState(superState);
		return state != null ? state : superState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof ValueSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		super.onRestoreInstanceState(((ValueSavedState) state).getSuperState());
		restoreValue(((ValueSavedState) state).value);
	}
}
