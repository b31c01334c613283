package fennevio.apps.screen.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennevio.apps.screen.StringRes;

/**
 * String with in-line %-markers (see {@link #variables}) that are replaced by
 * date parts or counters when formatted.
 */
public final class UserFormatter
{
    /**
     * Parsing tries these in array order and takes the first name that matches at a '%', so a name
     * that is a prefix of a later one would hide it.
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

    /**
     * A null format is treated as empty, so parts always holds at least one element.
     */
    public UserFormatter(final String format)
    {
        super();

        if (null == format)
            this.format = "";
        else
            this.format = format;

        this.parts = parse(this.format);
    }

    /**
     * Splits str into literal strings and Variable entries. Example: "IMG_%year4%mon2_x%" gives
     * ["IMG_", %year4, %mon2, "_x", "%"]. A '%' that starts no known name is kept as a
     * one-character literal.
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
                    // i now points at the '%', so the fallback below copies just that character.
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

        // An empty format still yields one empty-string part.
        if (rc.size() == 0)
            rc.add("");

        return rc.toArray();
    }

    public final StringBuilder format(final Calendar date, final Object... args)
    {
        return format(new StringBuilder(), date, args);
    }

    /**
     * Appends to rc and returns the same builder so calls can be chained; cal and args are passed
     * unchanged to every Variable.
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
}
