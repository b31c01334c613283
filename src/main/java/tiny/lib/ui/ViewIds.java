/*
 * Maps fixed names to int ids, one public static final int per name, with no methods or state
 * beyond these values. Fields given a literal at declaration are compile-time constants inlined
 * into reading classes. The blank finals are filled by the static initializer at the end and are
 * read at run time, which first runs that initializer. Several names also appear in StringIds but
 * hold different values there, so the class name has to be part of the reference.
 */
package tiny.lib.ui;

public final class ViewIds
{
    /**
     * image is a blank final, so a reading class fetches its value, 2131361831, from this class at
     * run time; replacing the literal in the static block reaches callers without recompiling
     * them, unlike title below.
     */
    public static final int image;
    /**
     * javac stores 2131361835 directly in any class that uses title, so a switch may use case
     * ViewIds.title while case ViewIds.image is rejected as not a constant expression.
     */
    public static final int title = 2131361835;
    public static final int icon = 2131361834;
    public static final int shortcut = 2131361838;
    public static final int list_item = 2131361833;
    public static final int check;
    public static final int radio;
    public static final int edit_query = 2131361840;
    public static final int search_bar = 2131361841;
    public static final int search_badge = 2131361842;
    public static final int search_button = 2131361843;
    public static final int search_edit_frame = 2131361844;
    public static final int search_mag_icon = 2131361845;
    public static final int search_plate = 2131361846;
    public static final int search_src_text = 2131361847;
    public static final int search_close_btn = 2131361848;
    public static final int submit_area = 2131361849;
    public static final int search_go_btn = 2131361850;
    public static final int search_voice_btn = 2131361851;
    /**
     * This run of fields starts at 2131361792 and mostly climbs by one, but never, 2131361805, is
     * declared after ifRoom, 2131361806, so do not assume declaration order matches value order.
     */
    public static final int normal = 2131361792;
    public static final int listMode = 2131361793;
    public static final int tabMode = 2131361794;
    public static final int useLogo = 2131361795;
    public static final int showHome = 2131361796;
    public static final int homeAsUp = 2131361797;
    /**
     * home breaks the run: its value, 2131361815, sits between action_menu_presenter and
     * progress_circular rather than after homeAsUp.
     */
    public static final int home = 2131361815;
    public static final int showTitle = 2131361798;
    public static final int showCustom = 2131361799;
    public static final int disableHome = 2131361800;
    public static final int none = 2131361801;
    public static final int beginning = 2131361802;
    public static final int middle = 2131361803;
    public static final int end = 2131361804;
    public static final int ifRoom = 2131361806;
    public static final int never = 2131361805;
    public static final int always = 2131361807;
    public static final int withText = 2131361808;
    public static final int collapseActionView = 2131361809;
    public static final int content = 2131361893;
    /**
     * check_box, checkbox and check are three separate names with three different values,
     * 2131361866, 2131361837 and 2131361894; picking the wrong spelling still compiles but yields
     * another id.
     */
    public static final int check_box = 2131361866;
    public static final int prefView = 2131361865;
    public static final int checkbox = 2131361837;
    public static final int expanded_menu = 2131361836;
    public static final int expand_activities_button = 2131361830;
    public static final int default_activity_button = 2131361832;
    /**
     * actionBar, 2131361892, and action_bar, 2131361820, likewise differ only in spelling and hold
     * unrelated values.
     */
    public static final int actionBar = 2131361892;
    public static final int action_context_bar = 2131361821;
    public static final int action_bar_container = 2131361819;
    public static final int action_bar_root = 2131361818;
    public static final int action_bar_activity_content = 2131361812;
    public static final int action_menu_presenter = 2131361814;
    public static final int action_menu_divider = 2131361813;
    public static final int progress_circular = 2131361816;
    public static final int progress_horizontal = 2131361817;
    public static final int action_bar = 2131361820;
    public static final int split_action_bar = 2131361822;
    public static final int top_action_bar = 2131361824;
    public static final int action_bar_overlay_layout = 2131361823;
    public static final int up = 2131361825;
    public static final int action_bar_title = 2131361826;
    public static final int action_bar_subtitle = 2131361827;
    public static final int action_mode_close_button = 2131361828;
    public static final int activity_chooser_view_content = 2131361829;
    public static final int progress = 2131361951;
    public static final int message = 2131361952;
    public static final int dropdown = 2131361811;
    public static final int meta_settings_button = 2131361870;
    public static final int settings_button = 2131361852;
    public static final int dialog = 2131361810;
    public static final int customTimePicker = 2131361939;
    /**
     * The twelve dialog_ ids from dialog_layout to dialog_button_negative run consecutively from
     * 2131361853 to 2131361864, yet each is its own literal, so changing one never shifts the
     * others.
     */
    public static final int dialog_layout = 2131361853;
    public static final int dialog_title = 2131361854;
    public static final int dialog_title_icon = 2131361855;
    public static final int dialog_title_text = 2131361856;
    public static final int dialog_top_separator = 2131361857;
    public static final int dialog_message = 2131361858;
    public static final int dialog_content = 2131361859;
    public static final int dialog_bottom_separator = 2131361860;
    public static final int dialog_button_bar = 2131361861;
    public static final int dialog_button_positive = 2131361862;
    public static final int dialog_button_neutral = 2131361863;
    public static final int dialog_button_negative = 2131361864;
    /**
     * Fields below without initializers are blank finals set in the static block; each such name
     * needs exactly one assignment there.
     */
    public static final int pref_custom_view;
    public static final int tv_title;
    public static final int tv_summary;
    public static final int check_enable;
    public static final int seeks_group;
    public static final int text_pulse_length;
    public static final int seek_pulse_length;
    public static final int text_pause_length;
    public static final int seek_pause_length;
    public static final int text_repeat_count;
    public static final int seek_repeat_count;
    public static final int gravity_board = 2131361913;
    public static final int text_line;
    public static final int preview_panel;
    public static final int preview_text;
    /**
     * StringIds.show_source is 2131558610 while this one is 2131361921, and library_btn_reset
     * below likewise differs from its StringIds namesake, so a static import of both classes
     * leaves these bare names ambiguous.
     */
    public static final int show_source;
    public static final int original_text;
    public static final int pattern_edit_text;
    public static final int button_edit_left;
    public static final int button_replace_left;
    public static final int button_replace_right;
    public static final int replace_edit_text;
    public static final int button_edit_right;
    public static final int button_insert_pattern;
    public static final int button_insert_replace;
    public static final int library_btn_reset;
    public static final int library_widget_prefix;
    public static final int library_edit_value;
    public static final int library_widget_suffix;
    public static final int library_seek_value;
    public static final int library_widget_value;
    public static final int library_widget_frame_inner = 2131361902;
    public static final int library_widget_frame_outer = 2131361901;
    /**
     * gravity_board, 2131361913, and library_widget_gravity_board, 2131361914, are distinct ids
     * despite the shared suffix.
     */
    public static final int library_widget_gravity_board = 2131361914;
    public static final int library_widget_gravity_board_disabler = 2131361915;
    /**
     * These ten library_gravity_dialog_ fields get consecutive values, 2131361903 through
     * 2131361912, in the static block.
     */
    public static final int library_gravity_dialog_vert_panel;
    public static final int library_gravity_dialog_vert_group;
    public static final int library_gravity_dialog_btn_vert_top;
    public static final int library_gravity_dialog_btn_vert_center;
    public static final int library_gravity_dialog_btn_vert_bottom;
    public static final int library_gravity_dialog_horz_panel;
    public static final int library_gravity_dialog_horz_group;
    public static final int library_gravity_dialog_btn_horz_left;
    public static final int library_gravity_dialog_btn_horz_center;
    public static final int library_gravity_dialog_btn_horz_right;
    public static final int library_image_res = 2131361916;
    public static final int library_image_res_disable = 2131361917;
    public static final int meta_widget_image;
    /**
     * The five library_color_ ids run from 2131361896 to 2131361900 and, being constants, are
     * inlined into their readers.
     */
    public static final int library_color_value = 2131361896;
    public static final int library_color_hsv_alpha = 2131361897;
    public static final int library_color_hsv_value = 2131361898;
    public static final int library_color_hsv_hue = 2131361899;
    public static final int library_color_hex = 2131361900;
    public static final int regex_editor = 2131361918;
    public static final int alpha_color_picker = 2131361932;
    public static final int spinnerItemMainText = 2131361985;
    public static final int spinnerItemSubText = 2131361986;
    public static final int imageLeft = 2131361989;
    public static final int imageRight = 2131361990;
    public static final int dialogTitle = 2131361991;
    public static final int dialogText = 2131361992;

    static {
        image = 2131361831;
        check = 2131361894;
        radio = 2131361839;
        pref_custom_view = 2131361869;
        tv_title = 2131361867;
        tv_summary = 2131361868;
        check_enable = 2131361940;
        seeks_group = 2131361941;
        text_pulse_length = 2131361942;
        seek_pulse_length = 2131361943;
        text_pause_length = 2131361944;
        seek_pause_length = 2131361945;
        text_repeat_count = 2131361946;
        seek_repeat_count = 2131361947;
        // text_line through button_insert_replace span 2131361919 to 2131361931, but assignment
        // order is not value order: preview_text gets 2131361923 before show_source and
        // original_text take 2131361921 and 2131361922.
        text_line = 2131361919;
        preview_panel = 2131361920;
        preview_text = 2131361923;
        show_source = 2131361921;
        original_text = 2131361922;
        pattern_edit_text = 2131361924;
        // button_edit_left, 2131361925, and button_edit_right, 2131361927, are not adjacent;
        // button_insert_pattern, 2131361926, lies between them.
        button_edit_left = 2131361925;
        button_replace_left = 2131361929;
        button_replace_right = 2131361931;
        replace_edit_text = 2131361928;
        button_edit_right = 2131361927;
        button_insert_pattern = 2131361926;
        button_insert_replace = 2131361930;
        library_btn_reset = 2131361933;
        library_widget_prefix = 2131361934;
        library_edit_value = 2131361935;
        library_widget_suffix = 2131361936;
        library_seek_value = 2131361937;
        library_widget_value = 2131361938;
        library_gravity_dialog_vert_panel = 2131361903;
        library_gravity_dialog_vert_group = 2131361904;
        library_gravity_dialog_btn_vert_top = 2131361905;
        library_gravity_dialog_btn_vert_center = 2131361906;
        library_gravity_dialog_btn_vert_bottom = 2131361907;
        library_gravity_dialog_horz_panel = 2131361908;
        library_gravity_dialog_horz_group = 2131361909;
        library_gravity_dialog_btn_horz_left = 2131361910;
        library_gravity_dialog_btn_horz_center = 2131361911;
        library_gravity_dialog_btn_horz_right = 2131361912;
        // meta_widget_image is assigned last though declared near the color ids; its 2131361895 is
        // one below library_color_value's 2131361896.
        meta_widget_image = 2131361895;
    }
}
