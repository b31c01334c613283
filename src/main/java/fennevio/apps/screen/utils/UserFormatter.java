/*
 * Turns a user-entered pattern into text by splicing in values for %-markers. The constructor
 * parses the pattern once into parts, a mix of literal strings and entries from the static
 * variables table. Each format call walks those parts, appending literals as they are and asking
 * each Variable to format itself from the Calendar and the extra args. EditDialog edits such a
 * pattern and lists every marker with its description as a link that inserts the marker at the
 * cursor.
 */
package fennevio.apps.screen.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennevio.apps.screen.StringRes;
import tiny.lib.misc.layout.LayoutParamsBuilder;

/**
 * String with in-line %-markers (see {@link #variables}) that are replaced by
 * date parts or counters when formatted.
 */
public final class UserFormatter
{
    /**
     * Order matters: parse takes the first entry whose name starts at a '%', so a name that is a
     * prefix of a later one would shadow it.
     */
    public static final Variable[] variables = {
            new DateVariable("%year2", "yy", StringRes.var_desc_year2),
            new DateVariable("%year4", "yyyy", StringRes.var_desc_year4),
            new DateVariable("%mon1", "M", StringRes.var_desc_mon1),
            new DateVariable("%mon2", "MM", StringRes.var_desc_mon2),
            new DateVariable("%mon3", "MMM", StringRes.var_desc_mon3),
            new DateVariable("%mon4", "MMMM", StringRes.var_desc_mon4),
            new DateVariable("%dom1", "d", StringRes.var_desc_dom1),
            new DateVariable("%dom2", "dd", StringRes.var_desc_dom2),
            new DayOfWeekVariable("%dow1", "%1$d", StringRes.var_desc_dow1),
            new DayOfWeekVariable("%dow2", "%1$02d", StringRes.var_desc_dow2),
            new DayOfWeekVariable("%dow3", "%2$s", StringRes.var_desc_dow3),
            new DayOfWeekVariable("%dow4", "%3$s", StringRes.var_desc_dow4),
            new DateVariable("%hour1", "H", StringRes.var_desc_hour1),
            new DateVariable("%hour2", "HH", StringRes.var_desc_hour2),
            new DateVariable("%min1", "m", StringRes.var_desc_min1),
            new DateVariable("%min2", "mm", StringRes.var_desc_min2),
            new DateVariable("%sec1", "s", StringRes.var_desc_sec1),
            new DateVariable("%sec2", "ss", StringRes.var_desc_sec2),
            new FormatVariable("%count1", "%d", StringRes.var_desc_count1),
            new FormatVariable("%count2", "%02d", StringRes.var_desc_count2),
            new FormatVariable("%count3", "%03d", StringRes.var_desc_count3),
    };

    private final String   format;
    private final Object[] parts;

    public UserFormatter(final String format)
    {
        super();

        if (null == format)
            this.format = "";
        else
            this.format = format;

        // Parsing happens once here, so format only walks the stored parts.
        this.parts = parse(this.format);
    }

    /**
     * Splits str at each '%'. Example: "IMG_%year4%x" becomes "IMG_", the %year4 variable, "%" and
     * "x". An unknown marker is kept as a one-character literal, and scanning resumes right after
     * the '%'.
     */
    private static Object[] parse(final String str)
    {
        final List<Object> rc = new ArrayList<Object>();
        final int len = str.length();
        int i = 0;
        while (i < len)
        {
            final int j = str.indexOf('%', i);

            if (j < 0)
            {
                rc.add(str.substring(i));
                i = len;
            }
            else
            {
                if (j > i)
                {
                    rc.add(str.substring(i, j));
                    // Moving i to the '%' makes the fallback below take the '%' itself as its
                    // one-character literal.
                    i = j;
                }

                boolean handled = false;
                nextVar:
                for (final Variable v : variables)
                {
                    if (str.startsWith(v.name, j))
                    {
                        rc.add(v);
                        i = j + v.name.length();

                        handled = true;
                        break nextVar;
                    }
                }

                if (!handled)
                {
                    rc.add(str.substring(i, i + 1));
                    ++i;
                }
            }
        }

        // An empty pattern yields a single empty literal, so format appends nothing.
        if (rc.size() == 0)
            rc.add("");

        return rc.toArray();
    }

    public final StringBuilder format(final Calendar date, final Object... args)
    {
        return format(new StringBuilder(), date, args);
    }

    /**
     * Appends to rc and returns the same builder, and args are passed unchanged to every variable.
     */
    public final StringBuilder format(final StringBuilder rc, final Calendar cal, final Object... args)
    {
        for (final Object part : this.parts)
            if (part instanceof Variable)
                rc.append(((Variable) part).format(cal, args));
            else
                rc.append(part);

        return rc;
    }

    /**
     * Builds its views in onCreate, so input and caption exist only after the first show. text
     * holds the pattern to display and is pushed into input on each show.
     */
    public static final class EditDialog extends AlertDialog {

        public EditDialog(Context context) {
            super(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        }

        EditText input;
        TextView caption;
        /**
         * Created with the dialog and attached to input at the end of onCreate.
         */
        private TextWatcher textWatcher = new PreviewWatcher(this);
        String text;

        @Override
        protected final void onCreate(final Bundle savedInstanceState) {
            Context ctx = getContext( );

            LinearLayout ll = new LinearLayout(ctx);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams( LayoutParamsBuilder.root().build() );

            this.input = new EditText(ctx);
            ll.addView( input, LayoutParamsBuilder.create(LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.WRAP_CONTENT ).build() );

            this.caption = new TextView(ctx);
            this.caption.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
            this.caption.setPadding(8, 4, 8, 4);
            ll.addView( caption, LayoutParamsBuilder.create(LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.WRAP_CONTENT).build() );

            TextView tw = new TextView(ctx);
            tw.setText(StringRes.var_edit_message);
            tw.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
            tw.setPadding(8, 4, 8, 4);
            ll.addView( tw, LayoutParamsBuilder.create( LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.WRAP_CONTENT ).build() );

            ScrollView sw = new ScrollView(ctx);
            ll.addView( sw, LayoutParamsBuilder.defaults().build() );

            tw = new TextView(ctx);
            tw.setPadding(8, 4, 8, 4);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (final Variable v : UserFormatter.variables) {
                int i = sb.length();

                sb.append(v.name);
                // Each name gets a LinkSpan, which inserts that name into input when tapped.
                sb.setSpan(new LinkSpan(this, v.name), i, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                sb.append(" - ");

                // A nonzero descriptionId is a string resource id for the description; otherwise the
                // name is shown again.
                if (v.descriptionId != 0)
                    sb.append(ctx.getString(v.descriptionId));
                else
                    sb.append(v.name);

                sb.append("\n");
            }

            tw.setText(sb);

            MovementMethod m = tw.getMovementMethod();
            // Span clicks are dispatched only when the TextView has a LinkMovementMethod.
            if ((m == null) || !(m instanceof LinkMovementMethod))
                tw.setMovementMethod(LinkMovementMethod.getInstance());

            sw.addView(tw, LayoutParamsBuilder.create( LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.WRAP_CONTENT ).build() );

            // setView comes before super.onCreate, since AlertDialog builds its content from the
            // view that is set at that point.
            setView(ll);

            this.input.addTextChangedListener(this.textWatcher);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            super.onCreate(savedInstanceState);
        }

        public final void showWithText(String initialText) {
            this.text = initialText;
            show();
        }

        /**
         * Returns the stored field, not the current contents of input.
         */
        public final String getText() {
            return this.text;
        }

        @Override
        public final void show() {
            super.show();
            // The text is set after super.show because the first show runs onCreate, which creates
            // input; a null text shows as empty.
            this.input.setText(this.text == null ? "" : this.text);
        }

        static class LinkSpan extends URLSpan
        {
            final EditDialog dialog;

            public LinkSpan(EditDialog dialog, String url )
            {
                super(url);
                this.dialog = dialog;
            }

            @Override
            public void onClick(View view)
            {
                // With no cursor the selection start is negative, so the name goes at the start.
                int i = dialog.input.getSelectionStart();
                if (i < 0)
                    i = 0;
                // The span's URL is the variable name, and it is inserted as plain text.
                dialog.input.getText().insert(i, getURL());
            }
        }

    }
}
