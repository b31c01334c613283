/*
 * Holds compile-time int constants that code refers to by name. Java copies each value into every
 * class that reads it, so a changed number takes effect only once those classes are recompiled.
 */
package fennevio.apps.screen;

// Resource identifiers.

public final class ConfigIds {
	/**
	 * The def_ values run without gaps from 2131230726 to 2131230738, in declaration order.
	 */
	public static final int def_debug             = 2131230726;
	public static final int def_disable_framebuffer  = 2131230727;
	public static final int def_fullscreen     = 2131230728;
	public static final int def_hide_notification_icon = 2131230729;
	public static final int def_notify_sound        = 2131230730;
	public static final int def_notify_toast        = 2131230731;
	public static final int def_notify_vibrate    = 2131230732;
	public static final int def_override_screenshots  = 2131230733;
	public static final int def_shot_on_notify      = 2131230734;
	public static final int def_shot_on_shake        = 2131230735;
	public static final int def_show_countdown        = 2131230736;
	public static final int def_start_on_boot        = 2131230737;
	public static final int def_v2_upgraded          = 2131230738;
    
	/**
	 * These six sit directly below the def_ run, at 2131230720 through 2131230725, so together the
	 * two groups cover one unbroken range.
	 */
	public static final int abc_action_bar_embed_tabs_pre_jb     = 2131230720;
    public static final int abc_action_bar_expanded_action_views_exclusive      = 2131230721;
    public static final int abc_config_actionMenuItemAllCaps  = 2131230722;
    public static final int abc_config_allowActionMenuItemTextWithIcon            = 2131230723;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230724;
    public static final int abc_split_action_bar_is_narrow              = 2131230725;
}
