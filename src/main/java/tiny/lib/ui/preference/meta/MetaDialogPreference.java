package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.utils.StringUtils;
import tiny.lib.ui.widget.AttrUtils;

/**
 * Opens an AlertDialog with OK and Cancel on click. The dialog is built once and reused unless
 * recreateOnShow() returns true.
 */
public abstract class MetaDialogPreference extends MetaPreference implements DialogInterface.OnClickListener {
	private boolean					showDialogTitle	= true;
	boolean			showDialogMessage	= true;
	private String					dialogTitle;
	private String					dialogMessage;
	private	View					dialogView;
	private AlertDialog.Builder		builder;
	AlertDialog						dialog;

	public MetaDialogPreference(Context context) {
		super(context);
	}

	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	public void setDialogMessage(final int id) {
		setDialogMessage(id != 0 ? this.getContext().getString(id) : null);
	}

	public void setShowDialogMessage(boolean newValue) {
		this.showDialogMessage = newValue;
	}

	public void setDialogTitle(String title) {
		this.dialogTitle = title;
	}

	public void setDialogTitle(final int id) {
		setDialogTitle(id != 0 ? this.getContext().getString(id) : null);
	}

	public void setShowDialogTitle(boolean newValue) {
		this.showDialogTitle = newValue;
	}

	/**
	 * Will be called when dialog was shown. Can be used to update options on
	 * prepared dialog
	 * 
	 * @param dialog
	 *            - shown dialog
	 */
	protected void onDialogShown(AlertDialog dialog) {
	}

	/**
	 * Will be called when dialog is created and not yet shown
	 * 
	 * @param dialog
	 *            - created dialog
	 */
	protected void onPrepareDialog(AlertDialog dialog) {
	}

	/**
	 * Will be called before the dialog is created from the builder. Can be used
	 * to modify the builder. By default it does not touch the builder
	 * 
	 * @param builder
	 */
	protected void onPrepareBuilder(AlertDialog.Builder builder) {
	}

	/**
	 * Whether this dialog should be created again on every show
	 * 
	 * @return - result
	 */
	protected boolean recreateOnShow() {
		return false;
	}

	final public void showDialog() {
		// The build path runs on the first show, or on every show when recreateOnShow() is true.
		// Otherwise the cached dialog and view are only rebound.
		if (this.dialog == null || recreateOnShow()) {
			// create builder
			this.builder = new AlertDialog.Builder(getContext()).setNegativeButton(android.R.string.cancel, this).setPositiveButton(android.R.string.ok, this);

			if (this.showDialogMessage) {
				// A null or empty dialogMessage falls back to the text currently shown in the
				// summary view, which may be the value rather than the summary.
				if (!StringUtils.isEmpty(this.dialogMessage)) {
					this.builder.setMessage(this.dialogMessage);
				} else {
					this.builder.setMessage(getSummary());
				}
			}

			if (this.showDialogTitle) {
				// A null or empty dialogTitle falls back to the preference title.
				if (!StringUtils.isEmpty(this.dialogTitle)) {
					this.builder.setTitle(this.dialogTitle);
				} else {
					this.builder.setTitle(getTitle());
				}
			}

			// Runs after the default title and message are set, so the hook can override them.
			onPrepareBuilder(this.builder);

			this.dialog = this.builder.create();

			// The view is built with the dialog's own context, not the preference's context.
			this.dialogView = createDialogView(this.dialog.getContext());
			if (this.dialogView != null) {
				this.dialog.setView(this.dialogView);
			}

			// Dialog.setOnShowListener only exists from API 8. Older versions get onDialogShown
			// from a delayed post instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				this.dialog.setOnShowListener(new DialogShowListener(this));
			}
			onPrepareDialog(this.dialog);

			onBindDialogView();
		} else {
			onBindDialogView();
		}

		onBeforeShow(this.dialog);
		// onBindDialogView and onBeforeShow have both run on the reused or new dialog by this
		// point.
		this.dialog.show();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			// Below API 8, onDialogShown is approximated by posting 100 ms after show().
			AppGlobals.runOnUiDelayed(new DialogShowTask(this), 100L);
		}
	}

	/**
	 * Will be called right before the dialog is shown
	 * 
	 * @param dialog
	 *            - dialog to be shown
	 */
	protected void onBeforeShow(AlertDialog dialog) {
	}

	protected abstract View createDialogView(final Context context);

	protected abstract void onDialogResult(boolean result);

	@Override
	protected void loadAttributes(AttributeSet attrs, int defStyle) {
		super.loadAttributes(attrs, defStyle);

		// Each attribute is read into its own one-entry TypedArray, so index 0 is that attribute.
		// A missing value keeps the current field.
		TypedArray dialogTypedArray = AttrUtils.obtainAttributes(this.getContext(), attrs, android.R.attr.dialogMessage);
		if (dialogTypedArray != null) {
			if (dialogTypedArray.hasValue(0)) {
				this.dialogMessage = dialogTypedArray.getString(0);
			}

			dialogTypedArray.recycle();
		}

		dialogTypedArray = AttrUtils.obtainAttributes(this.getContext(), attrs, android.R.attr.dialogTitle);
		if (dialogTypedArray != null) {
			if (dialogTypedArray.hasValue(0)) {
				this.dialogTitle = dialogTypedArray.getString(0);
			}

			dialogTypedArray.recycle();
		}
	}

	@Override
	protected final void onPreferenceClick() {
		showDialog();
	}

	@Override
	final public void onClick(DialogInterface ignored, final int which) {
		// Only OK reports true; Cancel reports false.
		onDialogResult(DialogInterface.BUTTON_POSITIVE == which);
	}

	/**
	 * Dismissing this way always reports a positive result. It does nothing if the dialog was
	 * never built.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			onDialogResult(true);
		}
	}

	/**
	 * Called on every show, after the dialog view has been created or reused
	 */
	protected abstract void onBindDialogView();
}
