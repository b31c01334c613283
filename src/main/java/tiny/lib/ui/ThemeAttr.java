/*
 * Holds 150 int constants, one per name. 125 get a literal in their declaration and are
 * compile-time constants; the other 25 are blank finals assigned in the static initializer, which
 * the language does not treat as constant expressions. That split decides where a constant may
 * appear: only the literal ones work as switch case labels or annotation values, and only those
 * are copied into callers at compile time, so changing one of them needs its callers recompiled.
 */
package tiny.lib.ui;

/**
 * Final and made only of static fields, so it is read through the class name and cannot be
 * subclassed.
 */
public final class ThemeAttr {

	/**
	 * Declared without a value, so the static block below must assign it exactly once or the class
	 * will not compile; because it is not a constant expression it cannot serve as a case label.
	 */
	public static final int actionBarBackButtonStyle;
	public static final int actionBarButtonBarStyle;
	public static final int actionBarButtonStyle;
	public static final int actionBarContainerStyle;
	/**
	 * Set by a literal, so javac copies this value into every use site; it sits between
	 * actionBarContainerStyle (0x7f010003) and actionBarIconTextStyle (0x7f010005), both set in
	 * the static block, so the literal and block split does not follow value order.
	 */
	public static final int actionBarDivider = 0x7f010004;
	public static final int actionBarIconTextStyle;
	public static final int actionBarItemBackground = 0x7f010006;
	public static final int actionBarPopupMenuButtonStyle;
	public static final int actionBarPopupMenuStyle;
	public static final int actionBarProgressBarStyle;
	public static final int actionBarProgressItemStyle;
	public static final int actionBarRulerStyle;
	public static final int actionBarSeparatorStyle;
	public static final int actionBarSize = 0x7f01000d;
	public static final int actionBarSplitStyle = 0x7f01000e;
	public static final int actionBarStyle;
	public static final int actionBarSwitchStyle = 0x7f010010;
	public static final int actionBarTabBarStyle;
	public static final int actionBarTabButtonStyle;
	public static final int actionBarTabStyle = 0x7f010013;
	public static final int actionBarTabTextStyle = 0x7f010014;
	public static final int actionBarTitleBarIconContainerStyle;
	public static final int actionBarTitleBarIconStyle;
	public static final int actionBarTitleBarSpinnerStyle;
	public static final int actionBarTitleBarSpinnerSubTextStyle = 0x7f010018;
	public static final int actionBarTitleBarSpinnerTextStyle = 0x7f010019;
	public static final int actionBarTitleBarStyle;
	public static final int actionBarTitleBarSubTextStyle;
	public static final int actionBarTitleBarTextStyle;
	public static final int actionBarWidgetTheme = 0x7f01001d;
	public static final int actionButtonStyle = 0x7f01001e;
	/**
	 * Fields are ordered by name, not by value: actionDropDownStyle jumps to 0x7f01008e right
	 * after actionButtonStyle at 0x7f01001e, so a field's position gives no hint of its value when
	 * adding or checking one.
	 */
	public static final int actionDropDownStyle = 0x7f01008e;
	public static final int actionLayout = 0x7f010077;
	public static final int actionMenuTextAppearance = 0x7f01001f;
	public static final int actionMenuTextColor = 0x7f010020;
	public static final int actionModeBackground = 0x7f010021;
	public static final int actionModeCloseButtonStyle = 0x7f010022;
	public static final int actionModeCloseDrawable = 0x7f010023;
	public static final int actionModeCopyDrawable = 0x7f010024;
	public static final int actionModeCutDrawable = 0x7f010025;
	public static final int actionModeFindDrawable = 0x7f010026;
	public static final int actionModePasteDrawable = 0x7f010027;
	public static final int actionModePopupWindowStyle = 0x7f010028;
	public static final int actionModeSelectAllDrawable = 0x7f010029;
	public static final int actionModeShareDrawable = 0x7f01002a;
	public static final int actionModeSplitBackground = 0x7f01002b;
	public static final int actionModeStyle = 0x7f01002c;
	public static final int actionModeWebSearchDrawable = 0x7f01002d;
	public static final int actionOverflowButtonStyle = 0x7f01002e;
	public static final int actionProviderClass = 0x7f010079;
	/**
	 * These four actionScreen fields are blank finals; the static block gives them the consecutive
	 * values 0x7f01002f to 0x7f010032, filling the gap between actionOverflowButtonStyle
	 * (0x7f01002e) and activityChooserViewStyle (0x7f010033).
	 */
	public static final int actionScreenRowColumnItemStyle;
	public static final int actionScreenRowColumnStyle;
	public static final int actionScreenRowStyle;
	public static final int actionScreenStyle;
	public static final int actionViewClass = 0x7f010078;
	public static final int activityChooserViewStyle = 0x7f010033;
	public static final int background = 0x7f010065;
	public static final int backgroundSplit = 0x7f010067;
	public static final int backgroundStacked = 0x7f010066;
	public static final int buttonBarButtonStyle = 0x7f010034;
	public static final int buttonBarStyle = 0x7f010035;
	public static final int customNavigationLayout = 0x7f010068;
	public static final int defaultBackgroundPressed = 0x7f010036;
	public static final int defaultSelectorBackground = 0x7f010037;
	public static final int defaultSelectorBackgroundTransparent = 0x7f010038;
	/**
	 * default_value, min_value, max_value, widget_prefix and widget_suffix hold the consecutive
	 * values 0x7f01007c to 0x7f010080, though their names scatter them through the list.
	 */
	public static final int default_value = 0x7f01007c;
	public static final int disableChildrenWhenDisabled = 0x7f010084;
	public static final int displayOptions = 0x7f01005e;
	public static final int divider = 0x7f010064;
	public static final int dividerHorizontal = 0x7f010039;
	public static final int dividerPadding = 0x7f010075;
	public static final int dividerVertical = 0x7f01003a;
	public static final int dropDownListViewStyle = 0x7f01003b;
	public static final int dropdownListPreferredItemHeight = 0x7f01008f;
	public static final int expandActivityOverflowButtonDrawable = 0x7f010072;
	public static final int hasStickyHeaders = 0x7f010085;
	public static final int height = 0x7f01003c;
	public static final int homeAsUpIndicator = 0x7f01003d;
	public static final int homeLayout = 0x7f010069;
	public static final int icon = 0x7f010062;
	public static final int iconifiedByDefault = 0x7f01007a;
	public static final int indeterminateProgressStyle = 0x7f01006b;
	public static final int initialActivityCount = 0x7f010071;
	public static final int isDrawingListUnderStickyHeader = 0x7f010086;
	public static final int isLightTheme = 0x7f01003e;
	public static final int itemPadding = 0x7f01006d;
	public static final int listChoiceBackgroundIndicator = 0x7f010093;
	public static final int listPopupWindowStyle = 0x7f01003f;
	public static final int listPreferredItemHeight = 0x7f010040;
	public static final int listPreferredItemHeightLarge = 0x7f010041;
	public static final int listPreferredItemHeightSmall = 0x7f010042;
	public static final int listPreferredItemPaddingLeft = 0x7f010043;
	public static final int listPreferredItemPaddingRight = 0x7f010044;
	public static final int logo = 0x7f010063;
	public static final int max_value = 0x7f01007e;
	public static final int metaPrefSettingsIcon = 0x7f010045;
	public static final int min_value = 0x7f01007d;
	public static final int navigationMode = 0x7f01005d;
	public static final int paddingEnd = 0x7f010095;
	public static final int paddingStart = 0x7f010094;
	public static final int panelMenuListTheme = 0x7f010092;
	public static final int panelMenuListWidth = 0x7f010091;
	public static final int popupMenuStyle = 0x7f010090;
	public static final int popupPromptView = 0x7f010083;
	public static final int progressBarPadding = 0x7f01006c;
	public static final int progressBarStyle = 0x7f01006a;
	public static final int prompt = 0x7f010081;
	public static final int queryHint = 0x7f01007b;
	public static final int searchDropdownBackground = 0x7f010046;
	public static final int searchResultListItemHeight = 0x7f010047;
	public static final int searchViewAutoCompleteTextView = 0x7f010048;
	public static final int searchViewCloseIcon = 0x7f010049;
	public static final int searchViewEditQuery = 0x7f01004a;
	public static final int searchViewEditQueryBackground = 0x7f01004b;
	public static final int searchViewGoIcon = 0x7f01004c;
	public static final int searchViewSearchIcon = 0x7f01004d;
	public static final int searchViewTextField = 0x7f01004e;
	public static final int searchViewTextFieldRight = 0x7f01004f;
	public static final int searchViewVoiceIcon = 0x7f010050;
	public static final int selectableItemBackground = 0x7f010051;
	public static final int showAsAction = 0x7f010076;
	public static final int showDividers = 0x7f010074;
	public static final int spinnerDropDownItemStyle = 0x7f010052;
	public static final int spinnerMode = 0x7f010082;
	public static final int spinnerStyle = 0x7f010053;
	public static final int subtitle = 0x7f01005f;
	public static final int subtitleTextStyle = 0x7f010061;
	public static final int switchMinWidth = 0x7f01008c;
	public static final int switchPadding = 0x7f01008d;
	/**
	 * switchStyle is the only blank final whose name does not start with action; the static block
	 * sets it to 0x7f010054, between spinnerStyle (0x7f010053) and textAppearanceLargePopupMenu
	 * (0x7f010055).
	 */
	public static final int switchStyle;
	public static final int textAllCaps = 0x7f010073;
	public static final int textAppearanceLargePopupMenu = 0x7f010055;
	public static final int textAppearanceListItem = 0x7f010056;
	public static final int textAppearanceListItemSmall = 0x7f010057;
	public static final int textAppearanceSearchResultSubtitle = 0x7f010058;
	public static final int textAppearanceSearchResultTitle = 0x7f010059;
	public static final int textAppearanceSmallPopupMenu = 0x7f01005a;
	public static final int textColorSearchUrl = 0x7f01005b;
	public static final int textOff = 0x7f01008a;
	public static final int textOn = 0x7f010089;
	public static final int thumb = 0x7f010087;
	public static final int thumbTextPadding = 0x7f01008b;
	public static final int title = 0x7f01005c;
	public static final int titleTextStyle = 0x7f010060;
	public static final int track = 0x7f010088;
	public static final int widget_prefix = 0x7f01007f;
	public static final int widget_suffix = 0x7f010080;
	public static final int windowActionBar = 0x7f01006e;
	public static final int windowActionBarOverlay = 0x7f01006f;
	public static final int windowSplitActionBar = 0x7f010070;

	static {
		// Runs once during class initialization and gives each blank final its value; since these
		// are not constant expressions, code elsewhere reads them from this class at run time
		// instead of inlining them, unlike the literal fields above.
		actionBarBackButtonStyle = 0x7f010000;
		actionBarButtonBarStyle = 0x7f010001;
		actionBarButtonStyle = 0x7f010002;
		actionBarContainerStyle = 0x7f010003;
		actionBarIconTextStyle = 0x7f010005;
		actionBarPopupMenuButtonStyle = 0x7f010007;
		actionBarPopupMenuStyle = 0x7f010008;
		actionBarProgressBarStyle = 0x7f010009;
		actionBarProgressItemStyle = 0x7f01000a;
		actionBarRulerStyle = 0x7f01000b;
		actionBarSeparatorStyle = 0x7f01000c;
		actionBarStyle = 0x7f01000f;
		actionBarTabBarStyle = 0x7f010011;
		actionBarTabButtonStyle = 0x7f010012;
		actionBarTitleBarIconContainerStyle = 0x7f010015;
		actionBarTitleBarIconStyle = 0x7f010016;
		actionBarTitleBarSpinnerStyle = 0x7f010017;
		actionBarTitleBarStyle = 0x7f01001a;
		actionBarTitleBarSubTextStyle = 0x7f01001b;
		actionBarTitleBarTextStyle = 0x7f01001c;
		actionScreenRowColumnItemStyle = 0x7f01002f;
		actionScreenRowColumnStyle = 0x7f010030;
		actionScreenRowStyle = 0x7f010031;
		actionScreenStyle = 0x7f010032;
		switchStyle = 0x7f010054;
	}

}
