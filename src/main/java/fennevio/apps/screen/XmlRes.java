/*
 * Holds nine int constants, 2131099648 to 2131099656 in name order; the range lies apart from the
 * other id classes here, so start_screen differs from LayoutRes.start_screen.
 */
package fennevio.apps.screen;

public final class XmlRes {
    public static final int about = 2131099648;
    public static final int camera_shot2 = 2131099649;
    public static final int delays_preferences_activity = 2131099650;
    public static final int head_appendix = 2131099651;
    public static final int help_not_found = 2131099652;
    public static final int license_text = 2131099653;
    public static final int main_preferences_activity = 2131099654;
    public static final int methods_preferences_activity = 2131099655;
    public static final int start_screen = 2131099656;
}
