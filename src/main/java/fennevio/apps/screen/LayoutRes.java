/*
 * Maps 72 names to int ids as public static final constants, with no methods or instance state.
 * Values climb by one from 2130903040 in plain character order of the names, so each id is the
 * first value plus the entry's zero-based position. Each field is a compile-time constant that
 * javac copies into the classes that read it, so a changed value here reaches those classes only
 * once they are recompiled. The range stays clear of those in StringRes, MenuRes and XmlRes, so no
 * id here equals one there.
 */
package fennevio.apps.screen;

/**
 * Declared final, so no subclass can add entries under this name; every field is static, so code
 * reads values as LayoutRes.name with no instance.
 */
public final class LayoutRes {
    /**
     * First id of the range; the abc_ names run from 2130903040 through 2130903062, 23 entries,
     * and action_bar_switch follows at 2130903063 because 'b' sorts before 'c'.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int action_bar_switch = 2130903063;
    public static final int alert_dialog = 2130903064;
    public static final int base_grouped_meta_pref = 2130903065;
    public static final int base_meta_pref = 2130903066;
    public static final int base_switch_meta_pref = 2130903067;
    public static final int countdown_layout = 2130903068;
    public static final int drawing_activity = 2130903069;
    public static final int gallery_fragment = 2130903070;
    public static final int generic_list = 2130903071;
    public static final int help_activity = 2130903072;
    /**
     * list_item sorts ahead of list_item_2 and its variants because a name that is a prefix of
     * another comes first, giving seven ids from 2130903073 to 2130903079.
     */
    public static final int list_item = 2130903073;
    public static final int list_item_2 = 2130903074;
    public static final int list_item_2_image = 2130903075;
    public static final int list_item_2_image_multi_choice = 2130903076;
    public static final int list_item_2_image_single_choice = 2130903077;
    public static final int list_item_2_multi_choice = 2130903078;
    public static final int list_item_2_single_choice = 2130903079;
    public static final int meta_image_widget = 2130903080;
    public static final int meta_list_preference_widget = 2130903081;
    public static final int meta_separator_horizontal = 2130903082;
    /**
     * The preference_ names hold 14 ids, 2130903083 to 2130903096; preview_activity comes next
     * since 'f' in pref sorts before 'v' in prev.
     */
    public static final int preference_color_picker_dialog = 2130903083;
    public static final int preference_color_picker_widget = 2130903084;
    public static final int preference_gravity_board = 2130903085;
    public static final int preference_gravity_dialog = 2130903086;
    public static final int preference_gravity_widget = 2130903087;
    public static final int preference_image_widget = 2130903088;
    public static final int preference_regex_dialog = 2130903089;
    public static final int preference_regex_dialog_item = 2130903090;
    public static final int preference_regex_editor = 2130903091;
    public static final int preference_simple_color_picker_dialog = 2130903092;
    public static final int preference_slider_dialog = 2130903093;
    public static final int preference_slider_widget = 2130903094;
    public static final int preference_time_picker_dialog = 2130903095;
    public static final int preference_vibratetype2_dialog = 2130903096;
    public static final int preview_activity = 2130903097;
    public static final int preview_minimalistic_actions = 2130903098;
    public static final int progress_dialog = 2130903099;
    public static final int promo_dialog = 2130903100;
    public static final int screen = 2130903101;
    public static final int show_screen = 2130903102;
    /**
     * start_screen is 2130903103 here while XmlRes.start_screen is 2131099656, so a shared name
     * never means a shared value and callers must pick the right class.
     */
    public static final int start_screen = 2130903103;
    public static final int start_screen_fragment = 2130903104;
    public static final int support_simple_spinner_dropdown_item = 2130903105;
    public static final int thumbnail_preview = 2130903106;
    public static final int title_spinner_item = 2130903107;
    public static final int title_spinner_item_dropdown = 2130903108;
    public static final int vibratetype_settings = 2130903109;
    public static final int widget_layout = 2130903110;
    /**
     * Last id: 2130903111 is 2130903040 plus 71, matching this name's place as the 72nd entry.
     */
    public static final int wmsg_dialog = 2130903111;
}
