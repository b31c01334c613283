package fennevio.apps.screen.utils;

import android.text.style.URLSpan;
import android.view.View;

class UserFormatter$EditDialog$LinkSpan extends URLSpan
{
    final UserFormatter$EditDialog dialog;

    public UserFormatter$EditDialog$LinkSpan(UserFormatter$EditDialog dialog, String url )
    {
        super(url);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Selection start is negative when the field has no cursor; insert at the beginning then.
        int i = dialog.input.getSelectionStart();
        if (i < 0)
            i = 0;
        dialog.input.getText().insert(i, getURL());
    }
}
