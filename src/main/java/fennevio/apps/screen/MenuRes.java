/*
 * Holds five int constants, numbered 2131689472 to 2131689476 in name order, so help_old precedes
 * help_old_back.
 */
package fennevio.apps.screen;

public final class MenuRes {
    public static final int gallery_settings = 2131689472;
    public static final int help = 2131689473;
    public static final int help_old = 2131689474;
    public static final int help_old_back = 2131689475;
    public static final int popupmenu = 2131689476;
}
