/*
 * Names int constants so other code can pass and compare them by name instead of by number. Each
 * is public static final with a literal value, so the compiler copies it into every class that
 * reads it, and it can serve as a switch case label; two names sharing a number would clash in one
 * switch. Values range from 2131361792 (normal) to 2131362007 (picker), and declaration order does
 * not follow value order.
 */
package fennevio.apps.screen;

public final class ViewIds {

	/**
	 * Here root is 2131361948 while toInflate is 2131361965, so moving lines around leaves every
	 * value unchanged.
	 */
	public static final int toInflate  = 2131361965;
	public static final int root       = 2131361948;
	public static final int viewPager  = 2131361968;
	public static final int tooltip_frame = 2131361967;
	/**
	 * progress is 2131361951 and is separate from progress_circular and progress_horizontal, which
	 * hold 2131361816 and 2131361817.
	 */
	public static final int progress   = 2131361951;
	public static final int buttons    = 2131361950;
	/**
	 * Falls between btn_gallery (2131362000) and white (2131362002).
	 */
	public static final int group_popupmenu  = 2131362001;
	public static final int start_fragment   = 2131361969;
	public static final int testing_root     = 2131361984;
	/**
	 * The sub-text id is declared first but is one higher: spinnerItemMainText is 2131361985 and
	 * spinnerItemSubText is 2131361986.
	 */
	public static final int spinnerItemSubText   = 2131361986;
	public static final int spinnerItemMainText   = 2131361985;
	/**
	 * These three run from 2131361981 to 2131361983, and testing_root at 2131361984 continues the
	 * run.
	 */
	public static final int no_root_frame    = 2131361981;
	public static final int btn_root_retry   = 2131361982;
	public static final int btn_what_is_root = 2131361983;
	public static final int popur_settings   = 2131361996;
	public static final int imageView1  = 2131361961;
	public static final int icon  = 2131361834;
	public static final int gallery_fragment = 2131361970;
	public static final int coverFlow = 2131361995;
	/**
	 * frame (2131361971) is a separate id from tooltip_frame and the library_widget_frame_ pair.
	 */
	public static final int frame     = 2131361971; 
	public static final int round     = 2131361997; 
	public static final int picker    = 2131362007;
	/**
	 * The five colour ids fill 2131362002–2131362006, but not in the order written: white, black,
	 * red, blue, green. picker then takes 2131362007.
	 */
	public static final int red       = 2131362004;
	public static final int green     = 2131362006;
	public static final int black     = 2131362003;
	public static final int blue      = 2131362005;
	
	public static final int white     = 2131362002;
	public static final int promo_icon   = 2131361959;
	/**
	 * These count down as written: pathBtn is 2131361887, circleBtn 2131361888 and rectBtn
	 * 2131361889, just above saveBtn at 2131361886.
	 */
	public static final int rectBtn    = 2131361889;
	public static final int circleBtn   = 2131361888;
	public static final int pathBtn    = 2131361887;
	
	/**
	 * One above round, which is 2131361997.
	 */
	public static final int not_round   = 2131361998;
	public static final int promo_message  = 2131361960;
	public static final int ic_app  = 2131361987;
	public static final int ic_state  = 2131361988;
	
	/**
	 * drawingSurface and gridview are 2131361890 and 2131361891. Share, Delete and Draw hold
	 * 2131361962–2131361964, and toInflate's 2131361965 sits between Draw and Zoom (2131361966).
	 */
	public static final int drawingSurface  = 2131361890;
	public static final int Draw  = 2131361964;
	public static final int Delete   = 2131361963;
	public static final int Share    = 2131361962;
	public static final int gridview    = 2131361891;
	public static final int Zoom    = 2131361966;
	
	/**
	 * With ChangeColor at 2131361871, this group fills 2131361872–2131361886. Undo and Redo
	 * (2131361872, 2131361873) are different ids from undoBtn and redoBtn (2131361884,
	 * 2131361885), so case matters. colorBlueBtn is one below colorGreenBtn even though it is
	 * declared after it.
	 */
	public static final int colorRedBtn = 2131361881;
	public static final int colorGreenBtn = 2131361883;
	public static final int colorBlueBtn = 2131361882;
	public static final int Pen = 2131361874;
	public static final int Rect = 2131361875;
	public static final int Circle = 2131361876;
	public static final int Text = 2131361877;
	public static final int Undo = 2131361872;
	public static final int Redo = 2131361873;
	public static final int saveBtn = 2131361886;
	public static final int Clear = 2131361878;
	public static final int QuickSave = 2131361879;
	public static final int Settings = 2131361880;
	public static final int undoBtn = 2131361884;
	public static final int redoBtn = 2131361885;
	
	/**
	 * Counting up from normal at 2131361792, the values go to listMode, tabMode, useLogo,
	 * showHome, homeAsUp, showTitle, showCustom and disableHome, then to none, beginning, middle
	 * and end at 2131361804.
	 */
	public static final int disableHome                         = 2131361800;
	public static final int homeAsUp                             = 2131361797;
	public static final int showCustom                         = 2131361799;
	public static final int showHome                             = 2131361796;
	public static final int showTitle                               = 2131361798;
	public static final int normal                                = 2131361792;
	public static final int listMode                              = 2131361793;
	public static final int tabMode                              = 2131361794;
	public static final int useLogo                              = 2131361795;
	public static final int end                           = 2131361804;
	public static final int middle                              = 2131361803;
	public static final int beginning                        = 2131361802;
	public static final int none                              = 2131361801;
	/**
	 * Together with edit_query (2131361840) and search_bar (2131361841), the search_ ids run to
	 * 2131361851. search_src_text (2131361847) and submit_area (2131361849) are declared further
	 * down but fall inside that run.
	 */
	public static final int search_badge                     = 2131361842;
	public static final int search_button                               = 2131361843;
	public static final int search_edit_frame                  = 2131361844;
	public static final int search_mag_icon                         = 2131361845;
	public static final int search_plate                                   = 2131361846;
	public static final int search_close_btn                              = 2131361848;
	public static final int search_go_btn    = 2131361850;
	public static final int search_voice_btn               = 2131361851;


	public static final int submit_area                               = 2131361849;
	/**
	 * action_bar is 2131361820, while actionBar further down is 2131361892, so the two names are
	 * not interchangeable.
	 */
	public static final int action_bar               = 2131361820;
	public static final int action_mode_close_button    = 2131361828;
	public static final int action_bar_container                      = 2131361819;
	public static final int action_bar_root                              = 2131361818;
	public static final int action_bar_activity_content                  = 2131361812;
	public static final int action_bar_overlay_layout                    = 2131361823;
	public static final int action_bar_subtitle                          = 2131361827;
	public static final int up                                = 2131361825;
	/**
	 * always, ifRoom and never are declared in reverse of their values: never is 2131361805,
	 * ifRoom 2131361806 and always 2131361807. withText, collapseActionView, dialog and dropdown
	 * then follow up to 2131361811.
	 */
	public static final int always                                = 2131361807;
	public static final int ifRoom                               = 2131361806;
	public static final int never                                = 2131361805;
	public static final int withText                   = 2131361808;
	public static final int collapseActionView            = 2131361809;
	public static final int dialog                         = 2131361810;
	public static final int dropdown                      = 2131361811;
	public static final int default_activity_button            = 2131361832;
	public static final int expand_activities_button              = 2131361830;
	public static final int split_action_bar                = 2131361822;
	public static final int leftLayout                             = 2131361993;
	public static final int rightLayout                              = 2131361994;
	public static final int top_action_bar                             = 2131361824;
	/**
	 * checkbox (2131361837), check_box (2131361866), check (2131361894) and check_enable
	 * (2131361940) are four separate values, so a one-character slip selects a different id.
	 */
	public static final int checkbox             = 2131361837;
	public static final int expanded_menu           = 2131361836;
	/**
	 * These four run 2131361989–2131361992, and leftLayout and rightLayout continue at 2131361993
	 * and 2131361994. dialogTitle differs from dialog_title, which is 2131361854.
	 */
	public static final int imageLeft        = 2131361989;
	public static final int imageRight      = 2131361990;
	public static final int dialogTitle    = 2131361991;
	public static final int dialogText       = 2131361992;
	public static final int radio         = 2131361839;
	
	
	public static final int progress_circular          = 2131361816;
	public static final int progress_horizontal         = 2131361817;
	public static final int check = 2131361894;
	
	public static final int search_src_text    = 2131361847;
	public static final int shortcut = 2131361838;

	/**
	 * These two differ only by an underscore and case, and they hold 2131361973 and 2131361972.
	 */
	public static final int action_Screen = 2131361973;
	public static final int actionScreen = 2131361972;
	/**
	 * Starting from 2131361895, the library_color_ ids climb by one up to library_color_hex at
	 * 2131361900.
	 */
	public static final int meta_widget_image     = 2131361895;
	public static final int library_color_value   = 2131361896;
	public static final int library_color_hsv_alpha = 2131361897;
	public static final int library_color_hsv_value = 2131361898;

	public static final int library_color_hsv_hue    = 2131361899;
	public static final int library_color_hex                    = 2131361900;
	/**
	 * inner is written first, but outer holds the lower value: outer is 2131361901 and inner
	 * 2131361902.
	 */
	public static final int library_widget_frame_inner      = 2131361902;
	public static final int library_widget_frame_outer          = 2131361901;
	
	public static final int actionBar        = 2131361892;
	

	/**
	 * The vertical panel is 2131361903 and its group 2131361904, and the horizontal panel and
	 * group follow at 2131361908 and 2131361909. Each trio of buttons is consecutive: top, center
	 * and bottom are 2131361905–2131361907, and left, center and right are 2131361910–2131361912.
	 */
	public static final int library_gravity_dialog_vert_group         = 2131361904;
	public static final int library_gravity_dialog_vert_panel       = 2131361903;
	public static final int library_gravity_dialog_btn_vert_top      = 2131361905;
	public static final int library_gravity_dialog_btn_vert_center   = 2131361906;
	public static final int library_gravity_dialog_btn_vert_bottom      = 2131361907;

	public static final int library_gravity_dialog_horz_panel = 2131361908;
	public static final int library_gravity_dialog_horz_group      = 2131361909;
	public static final int library_gravity_dialog_btn_horz_left      = 2131361910;
	public static final int library_gravity_dialog_btn_horz_center     = 2131361911;
	public static final int library_gravity_dialog_btn_horz_right      = 2131361912;
	/**
	 * gravity_board is 2131361913 and library_widget_gravity_board 2131361914. The disabler and
	 * library_image_res_disable are 2131361915 and 2131361917, with library_image_res between
	 * them.
	 */
	public static final int library_widget_gravity_board_disabler    = 2131361915;
	public static final int library_image_res_disable              = 2131361917;
	
	public static final int library_widget_gravity_board         = 2131361914;
	public static final int gravity_board      = 2131361913;
	public static final int library_image_res               = 2131361916;
	public static final int preview_panel             = 2131361920;
	public static final int regex_editor             = 2131361918;
	
	/**
	 * From regex_editor (2131361918) through text_line, preview_panel, show_source, original_text
	 * and preview_text, the values run to pattern_edit_text at 2131361924.
	 */
	public static final int original_text        = 2131361922;
	public static final int library_widget_prefix           = 2131361934;
	public static final int library_btn_reset            = 2131361933;
	public static final int pattern_edit_text        = 2131361924;
	public static final int text_line          = 2131361919;
	
	/**
	 * The edit, insert and replace buttons and replace_edit_text occupy 2131361925–2131361931,
	 * ordered edit left, insert pattern, edit right, replace text, replace left, insert replace,
	 * replace right.
	 */
	public static final int button_edit_right      = 2131361927;
	public static final int button_insert_replace       = 2131361930;
	public static final int replace_edit_text        = 2131361928;
	public static final int button_replace_right          = 2131361931;
	public static final int button_edit_left       = 2131361925;
	public static final int button_replace_left        = 2131361929;
	public static final int button_insert_pattern         = 2131361926;
	public static final int preview_text          = 2131361923;
	/**
	 * library_btn_reset (2131361933) and the prefix, edit_value, suffix, seek_value and
	 * widget_value ids form a run that reaches customTimePicker at 2131361939.
	 */
	public static final int library_edit_value        = 2131361935;
	public static final int library_widget_suffix            = 2131361936;
	public static final int library_seek_value            = 2131361937;
	public static final int library_widget_value             = 2131361938;
	
	public static final int customTimePicker = 2131361939;
	
	public static final int check_enable = 2131361940;   
	public static final int seeks_group  = 2131361941;
	/**
	 * In each pair the text_ id is one below its seek_ id: pulse is 2131361942/2131361943, pause
	 * 2131361944/2131361945 and repeat 2131361946/2131361947.
	 */
	public static final int seek_pulse_length =  2131361943;
	public static final int text_pulse_length =  2131361942;
	public static final int seek_pause_length = 2131361945;
	public static final int text_pause_length = 2131361944;
	public static final int seek_repeat_count    = 2131361947;
	public static final int text_repeat_count    = 2131361946;
	
	/**
	 * These two close the run that starts at prefView (2131361865) and passes check_box, tv_title
	 * and tv_summary.
	 */
	public static final int pref_custom_view   = 2131361869;
	public static final int meta_settings_button = 2131361870;

	/**
	 * The btn_ ids from btn_cancel (2131361953) to btn_edit_local (2131361958) are split between
	 * this spot and the sorted list below.
	 */
	public static final int btn_retake      = 2131361957;
	public static final int btn_edit_local        = 2131361958;
	

	public static final int tv_title              = 2131361867;
	public static final int tv_summary        = 2131361868;
	public static final int prefView             = 2131361865;
	
	public static final int image      = 2131361831;
	public static final int title       = 2131361835;
	/**
	 * These run 2131361976–2131361980 in the order methods, delays, settings, help, buy_full, so
	 * btn_settings is 2131361978 even though it is declared last.
	 */
	public static final int btn_methods = 2131361976;
	public static final int btn_delays = 2131361977;
	public static final int btn_buy_full = 2131361980;
	public static final int btn_help = 2131361979;
	public static final int btn_settings = 2131361978;
	
	public static final int btn_rate = 2131361999;

	/**
	 * From here the entries are sorted by name, uppercase first, rather than by value. The dialog_
	 * ids among them span 2131361853 to 2131361864, with positive, neutral and negative at
	 * 2131361862, 2131361863 and 2131361864.
	 */
	public static final int ChangeColor = 2131361871;
	public static final int action_bar_title = 2131361826;
	public static final int action_context_bar = 2131361821;
	public static final int action_menu_divider = 2131361813;
	public static final int action_menu_presenter = 2131361814;
	public static final int activity_chooser_view_content = 2131361829;
	public static final int alpha_color_picker = 2131361932;
	public static final int btn_cancel = 2131361953;
	public static final int btn_gallery = 2131362000;
	public static final int btn_save_local = 2131361955;
	public static final int btn_save_remote = 2131361954;
	public static final int btn_service_toggle = 2131361974;
	public static final int btn_take_screenshot = 2131361975;
	public static final int btn_view = 2131361956;
	public static final int check_box = 2131361866;
	/**
	 * content (2131361893) is a different id from dialog_content (2131361859).
	 */
	public static final int content = 2131361893;
	public static final int dialog_bottom_separator = 2131361860;
	public static final int dialog_button_bar = 2131361861;
	public static final int dialog_button_negative = 2131361864;
	public static final int dialog_button_neutral = 2131361863;
	public static final int dialog_button_positive = 2131361862;
	public static final int dialog_content = 2131361859;
	public static final int dialog_layout = 2131361853;
	public static final int dialog_message = 2131361858;
	public static final int dialog_title = 2131361854;
	public static final int dialog_title_icon = 2131361855;
	public static final int dialog_title_text = 2131361856;
	public static final int dialog_top_separator = 2131361857;
	public static final int edit_query = 2131361840;
	/**
	 * home is 2131361815, apart from showHome (2131361796) and homeAsUp (2131361797).
	 */
	public static final int home = 2131361815;
	public static final int image_preview = 2131361949;
	public static final int list_item = 2131361833;
	public static final int message = 2131361952;
	public static final int search_bar = 2131361841;
	public static final int settings_button = 2131361852;
	/**
	 * Lies between preview_panel (2131361920) and original_text (2131361922).
	 */
	public static final int show_source = 2131361921;
	
}
