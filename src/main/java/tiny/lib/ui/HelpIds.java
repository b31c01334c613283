/*
 * Holds four int id constants: two compile-time constants, two blank finals set in the static
 * initializer.
 */
package tiny.lib.ui;

public final class HelpIds
{
    public static final int about = 2131099648;

    public static final int head_appendix;

    public static final int help_not_found;

    public static final int license_text = 2131099653;

    static {
        head_appendix  = 2131099651;
        help_not_found = 2131099652;
    }
}
