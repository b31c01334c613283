/*
 * Gathers int ids under fixed names so callers can refer to them by name rather than by number.
 * Most fields are compile-time constants whose literal is inlined into any class that reads them.
 * The rest are blank finals given their values in the static initializer at the bottom, so callers
 * read them at run time and trigger class initialization on first access. Nothing is computed or
 * shared beyond these values, and no call order matters.
 */
package tiny.lib.ui;

/**
 * This class contains string resource ids used in library module.
 */
public final class StringIds
{
    /**
     * Values with an initializer are constant expressions: javac copies, for example, 2131558429
     * into every class that reads bracket_close, so changing the literal here does not reach those
     * classes until they are recompiled.
     */
    public static final int bracket_close                = 2131558429;
    public static final int bracket_open                 = 2131558430;
    /**
     * Blank final with no initializer: its value comes only from the static block and it is not a
     * constant expression, so it cannot appear as a switch case label, while bracket_close can.
     */
    public static final int cancel;
    public static final int label_more                   = 2131558487;
    public static final int library_preview_of_color;
    public static final int number_picker_decrement;
    public static final int number_picker_increment;
    public static final int off                          = 2131558521;
    public static final int ok;
    public static final int original                     = 2131558523;
    public static final int pattern                      = 2131558524;
    public static final int pick_color                   = 2131558525;
    public static final int preview                      = 2131558580;
    public static final int regexp_editor                = 2131558589;
    public static final int replace                      = 2131558590;
    public static final int result                       = 2131558591;
    public static final int right                        = 2131558595;
    public static final int right_arrow                  = 2131558596;
    /**
     * These six s_ fields hold consecutive values, 2131558597 through 2131558602, but each is an
     * independent literal; derive none from another by arithmetic.
     */
    public static final int s_byte                       = 2131558597;
    public static final int s_filesize                   = 2131558598;
    public static final int s_gbyte                      = 2131558599;
    public static final int s_kbyte                      = 2131558600;
    public static final int s_mbyte                      = 2131558601;
    public static final int s_tbyte                      = 2131558602;
    public static final int select_alignment             = 2131558605;
    public static final int show_source                  = 2131558610;
    public static final int textOff                      = 2131558613;
    public static final int textOn                       = 2131558614;
    public static final int time_picker_hours;
    public static final int time_picker_minutes;
    public static final int time_picker_seconds;
    public static final int vibrate_type_label_repeat_count;
    public static final int vibrate_type_label_pause_length;
    public static final int vibrate_type_label_pulse_length;
    public static final int vibrate_type_none;
    public static final int vibrate_type_display_format;
    public static final int vibrate_type_label_enable    = 2131558648;
    public static final int fmt_time_hour_dec;
    public static final int fmt_time_hour_frac;
    public static final int fmt_time_minute;
    public static final int fmt_time_second;
    public static final int hex;
    public static final int help_browser_title;

    /**
     * Declaration order does not follow numeric order here: left is 2131558488 while center is
     * 2131558433, so code must not assume the fields are sorted by value.
     */
    public static final int left                         = 2131558488;
    public static final int center                       = 2131558433;
    public static final int left_arrow                   = 2131558489;
    public static final int top                          = 2131558622;
    public static final int bottom                       = 2131558428;
    public static final int vertical                     = 2131558646;
    public static final int horizontal                   = 2131558486;
    public static final int close                        = 2131558464;

    public static final int abc_action_bar_home_description          = 2131558405;
    public static final int abc_action_bar_up_description            = 2131558406;
    public static final int abc_action_menu_overflow_description     = 2131558407;
    public static final int abc_action_mode_done                     = 2131558408;
    public static final int abc_activity_chooser_view_see_all        = 2131558409;
    public static final int abc_activitychooserview_choose_application   = 2131558410;
    public static final int abc_searchview_description_clear         = 2131558411;
    public static final int abc_searchview_description_query         = 2131558412;
    public static final int abc_searchview_description_search        = 2131558413;
    public static final int abc_searchview_description_submit        = 2131558414;
    public static final int abc_searchview_description_voice         = 2131558415;
    public static final int abc_shareactionprovider_share_with       = 2131558416;
    public static final int abc_shareactionprovider_share_with_application   = 2131558417;

    /**
     * ViewIds also declares library_btn_reset with a different value, 2131361933 there against
     * 2131558506 here, so qualify it with the class name; a static import of both classes makes
     * the bare name ambiguous.
     */
    public static final int library_btn_reset                        = 2131558506;
    public static final int lib_log_appcrash_default_email           = 2131558490;
    public static final int lib_log_appcrash_email_chooser_title     = 2131558491;
    public static final int lib_log_appcrash_mail_subj_text          = 2131558492;
    public static final int lib_log_appcrash_text_wtf                = 2131558493;
    public static final int lib_log_crashdialog_button_close         = 2131558494;
    public static final int lib_log_crashdialog_button_send_report   = 2131558495;
    public static final int lib_log_crashdialog_button_view_report   = 2131558496;
    public static final int lib_log_crashdialog_collecting_message   = 2131558497;
    public static final int lib_log_crashdialog_description_hint     = 2131558498;
    public static final int lib_log_crashdialog_description_missing  = 2131558499;
    public static final int lib_log_crashdialog_message_appcrash     = 2131558500;
    public static final int lib_log_crashdialog_message_appcrash_non_fatal = 2131558501;
    public static final int lib_log_crashdialog_title_appcrash       = 2131558502;
    public static final int lib_log_crashdialog_title_appcrash_non_fatal   = 2131558503;
    /**
     * ticker is declared before content yet has the larger value, 2131558505 against 2131558504.
     */
    public static final int lib_log_notify_ticker_message            = 2131558505;
    public static final int lib_log_notify_content_message           = 2131558504;

    static {
        // Each blank final above must be assigned exactly once here, or the class will not
        // compile; moving an assignment into its declaration turns that field into an inlined
        // constant, subject to the recompilation rule noted at bracket_close.
        cancel                          = 2131558432;
        library_preview_of_color        = 2131558507;
        number_picker_decrement         = 2131558519;
        number_picker_increment         = 2131558520;
        ok                              = 2131558522;
        time_picker_hours               = 2131558616;
        time_picker_minutes             = 2131558617;
        time_picker_seconds             = 2131558618;
        // Assignment order here differs from both declaration order and numeric order, with
        // repeat_count getting 2131558651 before pause_length gets 2131558649; this is harmless
        // because each field is set from its own literal and none reads another.
        vibrate_type_label_repeat_count = 2131558651;
        vibrate_type_label_pause_length = 2131558649;
        vibrate_type_label_pulse_length = 2131558650;
        vibrate_type_none               = 2131558652;
        vibrate_type_display_format     = 2131558647;
        fmt_time_hour_dec               = 2131558479;
        fmt_time_hour_frac              = 2131558480;
        fmt_time_minute                 = 2131558481;
        fmt_time_second                 = 2131558482;
        hex                             = 2131558485;
        // Last assignment of the block; once it finishes, each of the nineteen blank finals in the
        // class holds its value for all later reads.
        help_browser_title              = 2131558484;
    }
}
