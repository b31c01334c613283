package tiny.lib.misc.layout;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Builds LinearLayout.LayoutParams (also accepted by other containers as plain LayoutParams).
 */
public final class LayoutParamsBuilder {
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

	private final LinearLayout.LayoutParams params;

	private LayoutParamsBuilder(int width, int height) {
		params = new LinearLayout.LayoutParams(width, height);
	}

	public static LayoutParamsBuilder create(int width, int height) {
		return new LayoutParamsBuilder(width, height);
	}

	/** For the root view of a window or dialog: fills it. */
	public static LayoutParamsBuilder root() {
		return create(MATCH_PARENT, MATCH_PARENT);
	}

	/** Full width, own height. */
	public static LayoutParamsBuilder defaults() {
		return create(MATCH_PARENT, WRAP_CONTENT);
	}

	public LayoutParamsBuilder centered() {
		params.gravity = Gravity.CENTER;
		return this;
	}

	public ViewGroup.LayoutParams build() {
		return params;
	}
}
