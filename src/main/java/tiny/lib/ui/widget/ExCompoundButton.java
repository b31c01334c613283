package tiny.lib.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.CompoundButton;

/**
 * CompoundButton styled from a theme attribute whose checked state is set only by its owner: a
 * click does not toggle it, and a button made not checkable never shows as checked.
 */
public class ExCompoundButton extends CompoundButton
{
	private boolean checkable;

	/**
	 * @param attrSetId theme attribute naming the button's style
	 */
	public ExCompoundButton(Context context, int attrSetId, boolean checkable)
	{
		super(context, null, attrSetId);
		this.checkable = checkable;
	}

	@Override
	public void setChecked(boolean checked)
	{
		// The super constructor may get here before checkable is set; it is false then.
		if (checked && !this.checkable)
		{
			return;
		}
		super.setChecked(checked);
	}

	/**
	 * Does nothing, so performClick leaves the state alone; the owner sets it with setChecked.
	 */
	@Override
	public void toggle()
	{
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.checked = isChecked();
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		if (!(state instanceof SavedState))
		{
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		setChecked(ss.checked);
	}

	public static class SavedState extends BaseSavedState
	{
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		boolean checked;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		SavedState(Parcel in)
		{
			super(in);
			this.checked = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(this.checked ? 1 : 0);
		}
	}
}
