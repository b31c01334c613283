/*
 * Declares inlined int constants whose values fill 2131492864 through 2131492871 with no gaps.
 */
package fennevio.apps.screen;

// Resource identifiers.

public final class IntConfigIds {
	
	public static final int def_shake_sensitivity = 2131492866;
	public static final int def_shot_on_click_delay  = 2131492867;
	public static final int def_shot_on_long_search_delay  = 2131492868;
	public static final int def_shot_on_notify_delay  = 2131492869;
	public static final int def_zero  = 2131492870;
	
	public static final int def_first_run_version  = 2131492865;
	
	public static final int log_override_level = 2131492871;
	

	/**
	 * This is the lowest of the eight values, and def_first_run_version follows at 2131492865.
	 */
	public static final int abc_max_action_buttons = 2131492864;

}
