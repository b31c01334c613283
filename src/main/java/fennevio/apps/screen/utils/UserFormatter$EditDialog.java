package fennevio.apps.screen.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fennevio.apps.screen.StringRes;
import tiny.lib.misc.layout.LayoutParamsBuilder;

/**
 * Lets the user edit a format string and lists every UserFormatter variable as a link that inserts
 * its name at the cursor.
 */
public final class UserFormatter$EditDialog extends AlertDialog {

    public UserFormatter$EditDialog(Context context) {
        super(context, 4);
    }

    EditText input;
    TextView caption;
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
            // The span's URL is the variable name itself, which LinkSpan inserts on click.
            sb.setSpan(new UserFormatter$EditDialog$LinkSpan(this, v.name), i, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(" - ");

            // A nonzero width is used as a string resource id for the description; otherwise the
            // name is shown again.
            if (v.width != 0)
                sb.append(ctx.getString(v.width));
            else
                sb.append(v.name);

            sb.append("\n");
        }

        tw.setText(sb);

        // Spans only receive clicks when the TextView uses LinkMovementMethod.
        MovementMethod m = tw.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod))
            tw.setMovementMethod(LinkMovementMethod.getInstance());

        sw.addView(tw, LayoutParamsBuilder.create( LayoutParamsBuilder.MATCH_PARENT, LayoutParamsBuilder.WRAP_CONTENT ).build() );

        // The custom view must be set before super.onCreate, where AlertDialog builds its layout.
        setView(ll);

        this.input.addTextChangedListener(this.textWatcher);
        getWindow().setSoftInputMode(19);

        super.onCreate(savedInstanceState);
    }

    public final void showWithText(String initialText) {
        this.text = initialText;
        show();
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on the first show, which creates input; setting text before
        // that would hit a null field.
        super.show();
        this.input.setText(this.text == null ? "" : this.text);
    }

}
