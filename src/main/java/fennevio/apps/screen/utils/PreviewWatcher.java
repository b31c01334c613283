/*
 * Live preview for the format edit dialog: after each text change it copies the input into
 * dialog.text and shows the output of a new UserFormatter for the current time, prefixed with "=>
 * ".
 */
package fennevio.apps.screen.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class PreviewWatcher implements TextWatcher 
{
	final UserFormatter.EditDialog dialog;
	PreviewWatcher(UserFormatter.EditDialog dialog) {this.dialog = dialog;}

	@Override
	public void afterTextChanged(Editable s) 
	{
		dialog.text = dialog.input.getText().toString();
		UserFormatter formatter = new UserFormatter(dialog.text);
		// The formatter always gets the fixed argument 34 next to the current time.
		dialog.caption.setText("=> " + formatter.format(Calendar.getInstance(), 34));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		
	}
	}
