/*
 * Holds 257 int constants keyed by name and nothing else, valued 2131558400 through 2131558656.
 * Values rise by one per entry in plain character order of the names, where capitals sort before
 * the underscore and the underscore before lowercase letters, so an entry's value is 2131558400
 * plus its zero-based position. Every field is a compile-time constant that javac inlines into the
 * classes reading it, so editing a value here needs those classes rebuilt. The range does not
 * overlap those of LayoutRes, MenuRes or XmlRes.
 */
package fennevio.apps.screen;

/**
 * Final with only static fields, so values are read as StringRes.name and no subclass can redefine
 * them.
 */
public final class StringRes {
    /**
     * Capitalised names sort first because uppercase letters precede lowercase in character order;
     * Cancel (2131558400) and cancel (2131558432) are separate constants with separate ids because
     * Java names are case-sensitive.
     */
    public static final int Cancel = 2131558400;
    public static final int Fill = 2131558401;
    public static final int Save_file = 2131558402;
    /**
     * Save_file precedes Saved_done because the underscore sorts before lowercase d, giving
     * 2131558402 and 2131558403.
     */
    public static final int Saved_done = 2131558403;
    public static final int Stroke = 2131558404;
    /**
     * The 13 abc_ names fill 2131558405 to 2131558417; abc_activity_chooser_view_see_all comes
     * before abc_activitychooserview_choose_application because '_' sorts before 'c'.
     */
    public static final int abc_action_bar_home_description = 2131558405;
    public static final int abc_action_bar_up_description = 2131558406;
    public static final int abc_action_menu_overflow_description = 2131558407;
    public static final int abc_action_mode_done = 2131558408;
    public static final int abc_activity_chooser_view_see_all = 2131558409;
    public static final int abc_activitychooserview_choose_application = 2131558410;
    public static final int abc_searchview_description_clear = 2131558411;
    public static final int abc_searchview_description_query = 2131558412;
    public static final int abc_searchview_description_search = 2131558413;
    public static final int abc_searchview_description_submit = 2131558414;
    public static final int abc_searchview_description_voice = 2131558415;
    public static final int abc_shareactionprovider_share_with = 2131558416;
    public static final int abc_shareactionprovider_share_with_application = 2131558417;
    public static final int add_text = 2131558418;
    public static final int app_name = 2131558419;
    public static final int as_delays = 2131558420;
    public static final int as_help = 2131558421;
    public static final int as_methods = 2131558422;
    public static final int as_service_start = 2131558423;
    public static final int as_service_stop = 2131558424;
    public static final int as_settings = 2131558425;
    public static final int as_take_screenshot = 2131558426;
    public static final int blank_screenshot_dialog_message = 2131558427;
    public static final int bottom = 2131558428;
    public static final int bracket_close = 2131558429;
    public static final int bracket_open = 2131558430;
    public static final int buy_full = 2131558431;
    public static final int cancel = 2131558432;
    public static final int center = 2131558433;
    /**
     * The 28 cfg_ names take 2131558434 through 2131558461; where one name extends another, as
     * cfg_shot_on_long_search and cfg_shot_on_long_search_delay, the shorter one gets the lower
     * id.
     */
    public static final int cfg_debug = 2131558434;
    public static final int cfg_disable_framebuffer = 2131558435;
    public static final int cfg_first_run_version = 2131558436;
    public static final int cfg_fullscreen = 2131558437;
    public static final int cfg_hide_notification_icon = 2131558438;
    public static final int cfg_last_known_rom_name = 2131558439;
    public static final int cfg_notify_sound = 2131558440;
    public static final int cfg_notify_toast = 2131558441;
    public static final int cfg_notify_vibrate = 2131558442;
    public static final int cfg_override_screenshots = 2131558443;
    public static final int cfg_shake_sensitivity = 2131558444;
    public static final int cfg_shot_dir = 2131558445;
    public static final int cfg_shot_filename_format = 2131558446;
    public static final int cfg_shot_format = 2131558447;
    public static final int cfg_shot_on_click_delay = 2131558448;
    public static final int cfg_shot_on_long_search = 2131558449;
    public static final int cfg_shot_on_long_search_delay = 2131558450;
    public static final int cfg_shot_on_notify = 2131558451;
    public static final int cfg_shot_on_notify_delay = 2131558452;
    public static final int cfg_shot_on_shake = 2131558453;
    public static final int cfg_shot_preview_type = 2131558454;
    public static final int cfg_shot_rotate = 2131558455;
    public static final int cfg_show_countdown = 2131558456;
    public static final int cfg_start_on_boot = 2131558457;
    public static final int cfg_swipe_tooltip_counter = 2131558458;
    /**
     * cfg_v2_upgraded sorts ahead of the cfg_virt_ names because the digit '2' precedes 'i'.
     */
    public static final int cfg_v2_upgraded = 2131558459;
    public static final int cfg_virt_create_shortcut = 2131558460;
    public static final int cfg_virt_send_debug = 2131558461;
    public static final int circle_drawing = 2131558462;
    public static final int circle_message = 2131558463;
    public static final int close = 2131558464;
    public static final int config_name = 2131558465;
    /**
     * Each of the six def_ names repeats the suffix of a cfg_ name, yet the pairing exists only in
     * the names: cfg_shot_dir is 2131558445 and def_shot_dir is 2131558467, so no arithmetic links
     * one id to the other.
     */
    public static final int def_last_known_rom_name = 2131558466;
    public static final int def_shot_dir = 2131558467;
    public static final int def_shot_filename_format = 2131558468;
    public static final int def_shot_format = 2131558469;
    public static final int def_shot_preview_type = 2131558470;
    public static final int def_shot_rotate = 2131558471;
    /**
     * deleting_file and deletting_image are distinct names with adjacent ids 2131558472 and
     * 2131558473, so each spelling must be used exactly as written.
     */
    public static final int deleting_file = 2131558472;
    public static final int deletting_image = 2131558473;
    public static final int demo_delay_limit_message = 2131558474;
    public static final int discard = 2131558475;
    public static final int dismiss = 2131558476;
    public static final int edit = 2131558477;
    public static final int file_path = 2131558478;
    /**
     * The four fmt_time_ ids run from 2131558479 to 2131558482; hour_dec precedes hour_frac and
     * minute precedes second purely by spelling.
     */
    public static final int fmt_time_hour_dec = 2131558479;
    public static final int fmt_time_hour_frac = 2131558480;
    public static final int fmt_time_minute = 2131558481;
    public static final int fmt_time_second = 2131558482;
    /**
     * help here is 2131558483 while MenuRes.help is 2131689473; the same name in two classes gives
     * unrelated ids.
     */
    public static final int help = 2131558483;
    public static final int help_browser_title = 2131558484;
    public static final int hex = 2131558485;
    public static final int horizontal = 2131558486;
    public static final int label_more = 2131558487;
    public static final int left = 2131558488;
    public static final int left_arrow = 2131558489;
    /**
     * The 16 lib_log_ names occupy 2131558490 to 2131558505 and sort before library_ because '_'
     * precedes 'r'.
     */
    public static final int lib_log_appcrash_default_email = 2131558490;
    public static final int lib_log_appcrash_email_chooser_title = 2131558491;
    public static final int lib_log_appcrash_mail_subj_text = 2131558492;
    public static final int lib_log_appcrash_text_wtf = 2131558493;
    public static final int lib_log_crashdialog_button_close = 2131558494;
    public static final int lib_log_crashdialog_button_send_report = 2131558495;
    public static final int lib_log_crashdialog_button_view_report = 2131558496;
    public static final int lib_log_crashdialog_collecting_message = 2131558497;
    public static final int lib_log_crashdialog_description_hint = 2131558498;
    public static final int lib_log_crashdialog_description_missing = 2131558499;
    public static final int lib_log_crashdialog_message_appcrash = 2131558500;
    public static final int lib_log_crashdialog_message_appcrash_non_fatal = 2131558501;
    public static final int lib_log_crashdialog_title_appcrash = 2131558502;
    public static final int lib_log_crashdialog_title_appcrash_non_fatal = 2131558503;
    public static final int lib_log_notify_content_message = 2131558504;
    public static final int lib_log_notify_ticker_message = 2131558505;
    public static final int library_btn_reset = 2131558506;
    public static final int library_preview_of_color = 2131558507;
    public static final int log_appcrash_report_email = 2131558508;
    public static final int log_override_tag = 2131558509;
    public static final int message_processing_image = 2131558510;
    public static final int message_tap_screen = 2131558511;
    public static final int message_v2_upgrade = 2131558512;
    public static final int no = 2131558513;
    public static final int no_external_storage_message = 2131558514;
    public static final int no_root_access_message = 2131558515;
    public static final int no_thanks = 2131558516;
    public static final int notify_summary = 2131558517;
    public static final int notify_title = 2131558518;
    public static final int number_picker_decrement = 2131558519;
    public static final int number_picker_increment = 2131558520;
    public static final int off = 2131558521;
    public static final int ok = 2131558522;
    public static final int original = 2131558523;
    public static final int pattern = 2131558524;
    public static final int pick_color = 2131558525;
    /**
     * The five pref_category_ ids, 2131558526 to 2131558530, come before every other pref_ entry
     * since 'c' is the lowest letter that follows pref_ in these names.
     */
    public static final int pref_category_appearance = 2131558526;
    public static final int pref_category_delays = 2131558527;
    public static final int pref_category_general = 2131558528;
    public static final int pref_category_methods = 2131558529;
    public static final int pref_category_storage = 2131558530;
    public static final int pref_debug_category = 2131558531;
    /**
     * Each pref_*_summary sits just before its pref_*_title since 's' precedes 't', so a title id
     * is its summary id plus one: pref_debug_summary is 2131558532 and pref_debug_title
     * 2131558533.
     */
    public static final int pref_debug_summary = 2131558532;
    public static final int pref_debug_title = 2131558533;
    public static final int pref_disable_framebuffer_summary = 2131558534;
    public static final int pref_disable_framebuffer_title = 2131558535;
    public static final int pref_fullscreen_summary = 2131558536;
    public static final int pref_fullscreen_title = 2131558537;
    public static final int pref_hide_notification_icon_summary = 2131558538;
    public static final int pref_hide_notification_icon_title = 2131558539;
    public static final int pref_notify_sound_summary = 2131558540;
    public static final int pref_notify_sound_title = 2131558541;
    public static final int pref_notify_toast_summary = 2131558542;
    public static final int pref_notify_toast_title = 2131558543;
    public static final int pref_notify_vibrate_summary = 2131558544;
    public static final int pref_notify_vibrate_title = 2131558545;
    public static final int pref_override_screenshots_summary = 2131558546;
    public static final int pref_override_screenshots_title = 2131558547;
    public static final int pref_shake_sensitivity_summary = 2131558548;
    public static final int pref_shake_sensitivity_title = 2131558549;
    public static final int pref_shot_dir_summary = 2131558550;
    public static final int pref_shot_dir_title = 2131558551;
    public static final int pref_shot_filename_format_summary = 2131558552;
    public static final int pref_shot_filename_format_title = 2131558553;
    public static final int pref_shot_format_summary = 2131558554;
    public static final int pref_shot_format_title = 2131558555;
    public static final int pref_shot_on_click_delay_summary = 2131558556;
    public static final int pref_shot_on_click_delay_title = 2131558557;
    /**
     * pref_shot_on_long_search_delay_summary (2131558558) comes before
     * pref_shot_on_long_search_summary (2131558560) because 'd' sorts before 's', the reverse of
     * the cfg_ pair where the shorter name led.
     */
    public static final int pref_shot_on_long_search_delay_summary = 2131558558;
    public static final int pref_shot_on_long_search_delay_title = 2131558559;
    public static final int pref_shot_on_long_search_summary = 2131558560;
    public static final int pref_shot_on_long_search_title = 2131558561;
    public static final int pref_shot_on_notify_delay_summary = 2131558562;
    public static final int pref_shot_on_notify_delay_title = 2131558563;
    public static final int pref_shot_on_notify_summary = 2131558564;
    public static final int pref_shot_on_notify_title = 2131558565;
    public static final int pref_shot_on_shake_summary = 2131558566;
    public static final int pref_shot_on_shake_title = 2131558567;
    public static final int pref_shot_preview_type_summary = 2131558568;
    public static final int pref_shot_preview_type_title = 2131558569;
    public static final int pref_shot_rotate_summary = 2131558570;
    public static final int pref_shot_rotate_title = 2131558571;
    public static final int pref_show_countdown_summary = 2131558572;
    public static final int pref_show_countdown_title = 2131558573;
    public static final int pref_start_on_boot_summary = 2131558574;
    public static final int pref_start_on_boot_title = 2131558575;
    public static final int pref_virt_create_shortcut_summary = 2131558576;
    public static final int pref_virt_create_shortcut_title = 2131558577;
    public static final int pref_virt_send_debug_summary = 2131558578;
    public static final int pref_virt_send_debug_title = 2131558579;
    /**
     * preview follows every pref_ name because 'f' precedes 'v' after the shared 'pre'.
     */
    public static final int preview = 2131558580;
    /**
     * promo_msg_ and reason_ each hold three consecutive ids, 2131558581 to 2131558583 and
     * 2131558584 to 2131558586.
     */
    public static final int promo_msg_cm = 2131558581;
    public static final int promo_msg_moogly = 2131558582;
    public static final int promo_msg_rcb = 2131558583;
    public static final int reason_cant_load_image = 2131558584;
    public static final int reason_root_not_exist = 2131558585;
    public static final int reason_strange = 2131558586;
    public static final int rect_drawing = 2131558587;
    public static final int rect_message = 2131558588;
    public static final int regexp_editor = 2131558589;
    public static final int replace = 2131558590;
    public static final int result = 2131558591;
    public static final int retake = 2131558592;
    public static final int retry = 2131558593;
    public static final int retry_dialog_message = 2131558594;
    public static final int right = 2131558595;
    public static final int right_arrow = 2131558596;
    /**
     * The six s_ ids, 2131558597 to 2131558602, follow spelling rather than size: s_filesize sits
     * between s_byte and s_gbyte, and s_kbyte follows s_gbyte, so code must not step through them
     * as an ordered scale.
     */
    public static final int s_byte = 2131558597;
    public static final int s_filesize = 2131558598;
    public static final int s_gbyte = 2131558599;
    public static final int s_kbyte = 2131558600;
    public static final int s_mbyte = 2131558601;
    public static final int s_tbyte = 2131558602;
    /**
     * save follows the s_ names because '_' precedes 'a'.
     */
    public static final int save = 2131558603;
    public static final int saving_file = 2131558604;
    public static final int select_alignment = 2131558605;
    public static final int send_log = 2131558606;
    public static final int share = 2131558607;
    public static final int share_chooser_title = 2131558608;
    public static final int shortcut_label = 2131558609;
    public static final int show_source = 2131558610;
    public static final int start_drawing = 2131558611;
    public static final int testing_root_access_message = 2131558612;
    /**
     * textOff and textOn (2131558613 and 2131558614) precede text_message since uppercase O sorts
     * before '_'.
     */
    public static final int textOff = 2131558613;
    public static final int textOn = 2131558614;
    public static final int text_message = 2131558615;
    /**
     * time_picker_hours, _minutes and _seconds happen to run in both spelling and unit order,
     * 2131558616 to 2131558618.
     */
    public static final int time_picker_hours = 2131558616;
    public static final int time_picker_minutes = 2131558617;
    public static final int time_picker_seconds = 2131558618;
    public static final int toast_cant_get_screenshot_format = 2131558619;
    public static final int toast_screenshot_saved = 2131558620;
    public static final int tooltip_swipe_left = 2131558621;
    public static final int top = 2131558622;
    public static final int try_workaround = 2131558623;
    /**
     * The 21 var_desc_ ids span 2131558624 to 2131558644, grouped by stem and then by trailing
     * digit; only existing entries get ids, so var_desc_year2 and var_desc_year4 sit next to each
     * other with no gap between them.
     */
    public static final int var_desc_count1 = 2131558624;
    public static final int var_desc_count2 = 2131558625;
    public static final int var_desc_count3 = 2131558626;
    public static final int var_desc_dom1 = 2131558627;
    public static final int var_desc_dom2 = 2131558628;
    public static final int var_desc_dow1 = 2131558629;
    public static final int var_desc_dow2 = 2131558630;
    public static final int var_desc_dow3 = 2131558631;
    public static final int var_desc_dow4 = 2131558632;
    public static final int var_desc_hour1 = 2131558633;
    public static final int var_desc_hour2 = 2131558634;
    public static final int var_desc_min1 = 2131558635;
    public static final int var_desc_min2 = 2131558636;
    public static final int var_desc_mon1 = 2131558637;
    public static final int var_desc_mon2 = 2131558638;
    public static final int var_desc_mon3 = 2131558639;
    public static final int var_desc_mon4 = 2131558640;
    public static final int var_desc_sec1 = 2131558641;
    public static final int var_desc_sec2 = 2131558642;
    public static final int var_desc_year2 = 2131558643;
    public static final int var_desc_year4 = 2131558644;
    public static final int var_edit_message = 2131558645;
    public static final int vertical = 2131558646;
    /**
     * The six vibrate_type_ ids run from 2131558647 to 2131558652, with label_pause_length before
     * label_pulse_length by spelling.
     */
    public static final int vibrate_type_display_format = 2131558647;
    public static final int vibrate_type_label_enable = 2131558648;
    public static final int vibrate_type_label_pause_length = 2131558649;
    public static final int vibrate_type_label_pulse_length = 2131558650;
    public static final int vibrate_type_label_repeat_count = 2131558651;
    public static final int vibrate_type_none = 2131558652;
    public static final int view = 2131558653;
    public static final int what_is_root = 2131558654;
    public static final int yes = 2131558655;
    /**
     * Last id: 2131558656 is 2131558400 plus 256, matching 257 entries counted from zero.
     */
    public static final int yes_please = 2131558656;
}
