/*
 * Shows the committed colour in a swatch on the preference row. Binding the dialog copies the
 * committed colour into pendingColor and spreads it over the bars as HSV and alpha. Each user bar
 * move rebuilds pendingColor from all four bars and updates the preview and hex text. OK commits
 * pendingColor. The dialog views must exist before binding, because binding writes to them.
 */
package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import tiny.lib.ui.StringIds;

/**
 * Preference holding an ARGB colour (an Integer). Its dialog picks the colour with hue,
 * saturation, value and alpha bars, showing the original and the new colour side by side.
 */
public class MetaColorPreference extends MetaDialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Carries the committed colour from getColor, not the colour being edited.
	 */
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new MetaColorSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	// Set from the super constructor through createCustomView, so no initializer
	private GradientDrawable swatch;
	private View originalView;
	private View previewView;
	private TextView hexView;
	private SeekBar hueBar;
	private SeekBar saturationBar;
	private SeekBar valueBar;
	private SeekBar alphaBar;
	/**
	 * The colour being edited; it reaches the preference only on OK.
	 */
	private int pendingColor;

	public MetaColorPreference(Context context) {
		super(context);
		setShowDialogMessage(false);
		setDialogTitle(StringIds.pick_color);
	}

	@Override
	protected Object getDefaultValue() {
		return Integer.valueOf(Color.BLACK);
	}

	public int getColor() {
		Object value = getValue();
		// Any non-Integer value, including null, reads as black.
		return value instanceof Integer ? ((Integer) value).intValue() : Color.BLACK;
	}

	public void show() {
		showDialog();
	}

	private int dp(int value) {
		// For example, dp(16) is 32 px at density 2.0.
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	@Override
	protected View createCustomView() {
		swatch = new GradientDrawable();
		swatch.setSize(dp(32), dp(32));
		// The 1 px grey border keeps the swatch visible against a background of the same colour.
		swatch.setStroke(1, Color.GRAY);
		ImageView view = new ImageView(getContext());
		view.setImageDrawable(swatch);
		return view;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (swatch != null) {
			swatch.setColor(getColor());
		}
	}

	@Override
	protected View createDialogView(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(dp(16), dp(8), dp(16), dp(8));
		LinearLayout previews = new LinearLayout(context);
		originalView = addSwatch(previews, StringIds.original);
		previewView = addSwatch(previews, StringIds.library_preview_of_color);
		root.addView(previews);
		hexView = new TextView(context);
		hexView.setGravity(Gravity.CENTER);
		root.addView(hexView);
		// Bar ranges follow the HSV parts: hue in whole degrees 0 to 359, saturation and value in
		// percent 0 to 100, and alpha 0 to 255.
		hueBar = addBar(root, "H", 359);
		saturationBar = addBar(root, "S", 100);
		valueBar = addBar(root, "V", 100);
		alphaBar = addBar(root, "A", 255);
		return root;
	}

	private View addSwatch(LinearLayout parent, int labelId) {
		LinearLayout column = new LinearLayout(parent.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		TextView label = new TextView(parent.getContext());
		label.setText(labelId);
		label.setGravity(Gravity.CENTER);
		column.addView(label);
		View color = new View(parent.getContext());
		column.addView(color, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40)));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(dp(4), 0, dp(4), dp(8));
		parent.addView(column, params);
		return color;
	}

	private SeekBar addBar(LinearLayout parent, String label, int max) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView text = new TextView(parent.getContext());
		text.setText(label);
		row.addView(text, new LinearLayout.LayoutParams(dp(24), LinearLayout.LayoutParams.WRAP_CONTENT));
		SeekBar bar = new SeekBar(parent.getContext());
		bar.setMax(max);
		bar.setOnSeekBarChangeListener(this);
		row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		parent.addView(row);
		return bar;
	}

	@Override
	protected void onBindDialogView() {
		pendingColor = getColor();
		originalView.setBackgroundColor(pendingColor);
		float[] hsv = new float[3];
		Color.colorToHSV(pendingColor, hsv);
		// Pure red 0xFFFF0000 gives bars 0, 100, 100 and 255. Saturation and value are rounded to
		// whole percents, but pendingColor keeps the exact colour until the user moves a bar.
		hueBar.setProgress(Math.round(hsv[0]));
		saturationBar.setProgress(Math.round(hsv[1] * 100));
		valueBar.setProgress(Math.round(hsv[2] * 100));
		alphaBar.setProgress(Color.alpha(pendingColor));
		showPending();
	}

	private void showPending() {
		previewView.setBackgroundColor(pendingColor);
		// %08X keeps leading zeros, so 0x0000FF00 shows as #0000FF00 after the hex label.
		// Locale.US keeps the digits Latin.
		hexView.setText(String.format(Locale.US, "%s #%08X", getContext().getString(StringIds.hex), pendingColor));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Bars set while binding don't count; they would mix old and new parts of the colour.
		if (fromUser) {
			// Built from all four bars, not only the moved one. Hue 120, S 100, V 100 and A 255
			// give opaque green 0xFF00FF00.
			pendingColor = Color.HSVToColor(alphaBar.getProgress(), new float[] { hueBar.getProgress(), saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f });
			showPending();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * OK commits the colour even when unchanged, so a listener learns the picked colour whatever
	 * the preference started from.
	 */
	@Override
	protected void onDialogResult(boolean result) {
		if (result) {
			updateValue(Integer.valueOf(pendingColor));
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		// Saves the committed colour, so an unconfirmed pick is not restored.
		return new SavedState(superState, getColor());
	}
}
