/*
 * Defines a fixed table of named int constants in one final class, so other code can refer to each
 * identifier by name rather than by number. Every value shares the upper sixteen bits 0x7f08. The
 * lower sixteen bits rise by one per entry, from 0x0000 at ALT to 0x01d8 at wrapper_states, which
 * gives 473 distinct values with no gaps. Entries follow the character-code order of their names,
 * so the numbering reflects spelling, not grouping or meaning. There are no methods and no mutable
 * state; callers read the fields directly.
 */
package app.resources.ids;

/**
 * Each field is a static final int set from a literal, which makes it a Java constant variable.
 * The compiler copies the number into every class that reads it, so a changed value here reaches
 * those classes only after they are recompiled. Because the fields are compile-time constants,
 * they may also serve as case labels in a switch. Since no two values are equal, any mix of them
 * can share one switch without a duplicate-label error.
 */
public final class ResourceIds {
    /**
     * Upper-case names come first because capital letters have lower character codes than small
     * ones, so ALT takes offset 0 and the thirteen capitalised entries occupy 0x00 through 0x0c.
     * Every value is a positive int, because the top byte 0x7f leaves the sign bit clear. For
     * example, 0x7f080000 is 2131230720, below Integer.MAX_VALUE.
     */
    public static final int ALT = 0x7f080000;
    public static final int BOTTOM_END = 0x7f080001;
    public static final int BOTTOM_START = 0x7f080002;
    public static final int CTRL = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    public static final int LEADERBOARD = 0x7f080005;
    public static final int MEDIUM = 0x7f080006;
    public static final int META = 0x7f080007;
    public static final int SHIFT = 0x7f080008;
    /**
     * STANDARD and standard are separate fields because Java identifiers are case-sensitive. They
     * hold different values, 0x7f080009 here and 0x7f08018d further down, so swapping one spelling
     * for the other in a caller silently selects another identifier instead of failing to compile.
     */
    public static final int STANDARD = 0x7f080009;
    public static final int SYM = 0x7f08000a;
    public static final int TOP_END = 0x7f08000b;
    public static final int TOP_START = 0x7f08000c;
    /**
     * The lower-case names start at offset 0x0d, which equals the number of capitalised entries
     * before them (ALT through TOP_START is thirteen names). Subtracting the shared base
     * 0x7f080000 from any value gives its zero-based position in this listing; for example,
     * 0x7f08000d minus the base is 13.
     */
    public static final int accessibility_action_clickable_span = 0x7f08000d;
    /**
     * The numbered accessibility_custom_action entries are sorted as text, not as numbers, so _1
     * is followed by _10 through _19 before _2 appears. A suffix therefore cannot be turned into a
     * value by adding it to the first entry. _0 is 0x7f08000e and _1 is 0x7f08000f, but _2 is
     * 0x7f08001a (offset 26), not 0x7f080010, which belongs to _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f08000e;
    public static final int accessibility_custom_action_1 = 0x7f08000f;
    public static final int accessibility_custom_action_10 = 0x7f080010;
    public static final int accessibility_custom_action_11 = 0x7f080011;
    public static final int accessibility_custom_action_12 = 0x7f080012;
    public static final int accessibility_custom_action_13 = 0x7f080013;
    public static final int accessibility_custom_action_14 = 0x7f080014;
    public static final int accessibility_custom_action_15 = 0x7f080015;
    public static final int accessibility_custom_action_16 = 0x7f080016;
    public static final int accessibility_custom_action_17 = 0x7f080017;
    public static final int accessibility_custom_action_18 = 0x7f080018;
    public static final int accessibility_custom_action_19 = 0x7f080019;
    public static final int accessibility_custom_action_2 = 0x7f08001a;
    public static final int accessibility_custom_action_20 = 0x7f08001b;
    public static final int accessibility_custom_action_21 = 0x7f08001c;
    public static final int accessibility_custom_action_22 = 0x7f08001d;
    public static final int accessibility_custom_action_23 = 0x7f08001e;
    public static final int accessibility_custom_action_24 = 0x7f08001f;
    public static final int accessibility_custom_action_25 = 0x7f080020;
    public static final int accessibility_custom_action_26 = 0x7f080021;
    public static final int accessibility_custom_action_27 = 0x7f080022;
    public static final int accessibility_custom_action_28 = 0x7f080023;
    public static final int accessibility_custom_action_29 = 0x7f080024;
    /**
     * The suffixes run from 0 to 31, thirty-two entries spanning offsets 0x0e to 0x2d. _3 lands at
     * 0x25 because _2 at 0x1a is followed by the ten names _20 through _29, and 0x1a plus eleven
     * is 0x25.
     */
    public static final int accessibility_custom_action_3 = 0x7f080025;
    public static final int accessibility_custom_action_30 = 0x7f080026;
    public static final int accessibility_custom_action_31 = 0x7f080027;
    public static final int accessibility_custom_action_4 = 0x7f080028;
    public static final int accessibility_custom_action_5 = 0x7f080029;
    public static final int accessibility_custom_action_6 = 0x7f08002a;
    public static final int accessibility_custom_action_7 = 0x7f08002b;
    public static final int accessibility_custom_action_8 = 0x7f08002c;
    public static final int accessibility_custom_action_9 = 0x7f08002d;
    /**
     * action0 precedes action_bar because the digit 0 (code 48) compares lower than the underscore
     * (code 95). The same rule puts digits and capitals ahead of underscores after any shared
     * prefix throughout the table.
     */
    public static final int action0 = 0x7f08002e;
    public static final int action_bar = 0x7f08002f;
    public static final int action_bar_activity_content = 0x7f080030;
    public static final int action_bar_container = 0x7f080031;
    public static final int action_bar_root = 0x7f080032;
    public static final int action_bar_spinner = 0x7f080033;
    public static final int action_bar_subtitle = 0x7f080034;
    public static final int action_bar_title = 0x7f080035;
    public static final int action_container = 0x7f080036;
    public static final int action_context_bar = 0x7f080037;
    public static final int action_divider = 0x7f080038;
    public static final int action_image = 0x7f080039;
    public static final int action_menu_divider = 0x7f08003a;
    public static final int action_menu_presenter = 0x7f08003b;
    public static final int action_mode_bar = 0x7f08003c;
    public static final int action_mode_bar_stub = 0x7f08003d;
    public static final int action_mode_close_button = 0x7f08003e;
    /**
     * This entry sorts after action_mode_close_button and before action_text because, after the
     * shared action_ prefix, s compares above m and below t. Its value is a plain literal and is
     * not computed from startFragment or workFragment further down.
     */
    public static final int action_startFragment_to_workFragment = 0x7f08003f;
    public static final int action_text = 0x7f080040;
    public static final int action_workFragment_self = 0x7f080041;
    public static final int actions = 0x7f080042;
    public static final int activity_chooser_view_content = 0x7f080043;
    public static final int ad_controls_view = 0x7f080044;
    public static final int add = 0x7f080045;
    public static final int adjust_height = 0x7f080046;
    public static final int adjust_width = 0x7f080047;
    public static final int alertTitle = 0x7f080048;
    public static final int all = 0x7f080049;
    public static final int always = 0x7f08004a;
    public static final int any = 0x7f08004b;
    public static final int appCompatTextView = 0x7f08004c;
    public static final int async = 0x7f08004d;
    public static final int auto = 0x7f08004e;
    public static final int back = 0x7f08004f;
    public static final int banner_ad_view = 0x7f080050;
    public static final int banner_control_button = 0x7f080051;
    public static final int banner_control_view = 0x7f080052;
    public static final int barrier = 0x7f080053;
    public static final int beginning = 0x7f080054;
    public static final int blocking = 0x7f080055;
    public static final int bottom = 0x7f080056;
    public static final int brightness = 0x7f080057;
    public static final int browser_actions_header_text = 0x7f080058;
    public static final int browser_actions_menu_item_icon = 0x7f080059;
    public static final int browser_actions_menu_item_text = 0x7f08005a;
    public static final int browser_actions_menu_items = 0x7f08005b;
    public static final int browser_actions_menu_view = 0x7f08005c;
    /**
     * In the btn run the capital after btn decides the order (B, C, F, I, L, O, R), giving offsets
     * 0x5d to 0x64. btnLayoutBottom precedes btnLayoutTop because B sorts before T.
     */
    public static final int btnBackward = 0x7f08005d;
    public static final int btnClose = 0x7f08005e;
    public static final int btnForward = 0x7f08005f;
    public static final int btnImageCrop = 0x7f080060;
    public static final int btnLayoutBottom = 0x7f080061;
    public static final int btnLayoutTop = 0x7f080062;
    public static final int btnOpenExternal = 0x7f080063;
    public static final int btnRefresh = 0x7f080064;
    public static final int buttonPanel = 0x7f080065;
    public static final int camera = 0x7f080066;
    public static final int cancel_action = 0x7f080067;
    public static final int cancel_button = 0x7f080068;
    public static final int center = 0x7f080069;
    public static final int center_horizontal = 0x7f08006a;
    public static final int center_vertical = 0x7f08006b;
    public static final int chains = 0x7f08006c;
    public static final int checkbox = 0x7f08006d;
    public static final int checked = 0x7f08006e;
    public static final int chip = 0x7f08006f;
    public static final int chip_group = 0x7f080070;
    public static final int chronometer = 0x7f080071;
    public static final int clear_text = 0x7f080072;
    public static final int clip_horizontal = 0x7f080073;
    public static final int clip_vertical = 0x7f080074;
    public static final int close = 0x7f080075;
    public static final int collapseActionView = 0x7f080076;
    public static final int confirm_button = 0x7f080077;
    public static final int connection = 0x7f080078;
    public static final int container = 0x7f080079;
    public static final int content = 0x7f08007a;
    public static final int contentPanel = 0x7f08007b;
    public static final int contrast = 0x7f08007c;
    public static final int controls_shadow = 0x7f08007d;
    public static final int controls_wrapper = 0x7f08007e;
    public static final int coordinator = 0x7f08007f;
    public static final int custom = 0x7f080080;
    public static final int customPanel = 0x7f080081;
    public static final int cut = 0x7f080082;
    public static final int dark = 0x7f080083;
    public static final int date_picker_actions = 0x7f080084;
    public static final int decor_content_parent = 0x7f080085;
    public static final int default_activity_button = 0x7f080086;
    public static final int design_bottom_sheet = 0x7f080087;
    public static final int design_menu_item_action_area = 0x7f080088;
    public static final int design_menu_item_action_area_stub = 0x7f080089;
    public static final int design_menu_item_text = 0x7f08008a;
    public static final int design_navigation_view = 0x7f08008b;
    public static final int detailImageView = 0x7f08008c;
    public static final int dialog_button = 0x7f08008d;
    /**
     * The dialog_rating entries form one unbroken run of eleven values, from 0x8e to 0x98. Within
     * it, dialog_rating_button_feedback_cancel comes before dialog_rating_button_negative because
     * f sorts before n, so position in the run follows the words of each name.
     */
    public static final int dialog_rating_button_feedback_cancel = 0x7f08008e;
    public static final int dialog_rating_button_feedback_submit = 0x7f08008f;
    public static final int dialog_rating_button_negative = 0x7f080090;
    public static final int dialog_rating_button_positive = 0x7f080091;
    public static final int dialog_rating_buttons = 0x7f080092;
    public static final int dialog_rating_feedback = 0x7f080093;
    public static final int dialog_rating_feedback_buttons = 0x7f080094;
    public static final int dialog_rating_feedback_title = 0x7f080095;
    public static final int dialog_rating_icon = 0x7f080096;
    public static final int dialog_rating_rating_bar = 0x7f080097;
    public static final int dialog_rating_title = 0x7f080098;
    public static final int dimensions = 0x7f080099;
    public static final int direct = 0x7f08009a;
    public static final int disableHome = 0x7f08009b;
    public static final int dropdown_menu = 0x7f08009c;
    public static final int edit_query = 0x7f08009d;
    public static final int end = 0x7f08009e;
    public static final int end_padder = 0x7f08009f;
    public static final int enterAlways = 0x7f0800a0;
    public static final int enterAlwaysCollapsed = 0x7f0800a1;
    public static final int exitUntilCollapsed = 0x7f0800a2;
    public static final int expand_activities_button = 0x7f0800a3;
    public static final int expanded_menu = 0x7f0800a4;
    public static final int fab = 0x7f0800a5;
    public static final int fade = 0x7f0800a6;
    public static final int fill = 0x7f0800a7;
    public static final int fill_horizontal = 0x7f0800a8;
    public static final int fill_vertical = 0x7f0800a9;
    public static final int filled = 0x7f0800aa;
    public static final int filter_chip = 0x7f0800ab;
    public static final int fitToContents = 0x7f0800ac;
    public static final int fixed = 0x7f0800ad;
    public static final int forever = 0x7f0800ae;
    public static final int fragment_container_view_tag = 0x7f0800af;
    public static final int frameLayout = 0x7f0800b0;
    public static final int front = 0x7f0800b1;
    public static final int ghost_view = 0x7f0800b2;
    public static final int ghost_view_holder = 0x7f0800b3;
    public static final int glide_custom_view_target_tag = 0x7f0800b4;
    public static final int gone = 0x7f0800b5;
    public static final int group_divider = 0x7f0800b6;
    public static final int groups = 0x7f0800b7;
    public static final int hd = 0x7f0800b8;
    public static final int hd_box = 0x7f0800b9;
    public static final int hideable = 0x7f0800ba;
    public static final int holderImageCrop = 0x7f0800bb;
    public static final int home = 0x7f0800bc;
    public static final int homeAsUp = 0x7f0800bd;
    public static final int icon = 0x7f0800be;
    public static final int icon_group = 0x7f0800bf;
    public static final int icon_only = 0x7f0800c0;
    public static final int ifRoom = 0x7f0800c1;
    public static final int image = 0x7f0800c2;
    public static final int imageView = 0x7f0800c3;
    public static final int image_view_crop = 0x7f0800c4;
    public static final int image_view_logo = 0x7f0800c5;
    public static final int image_view_state_aspect_ratio = 0x7f0800c6;
    public static final int image_view_state_rotate = 0x7f0800c7;
    public static final int image_view_state_scale = 0x7f0800c8;
    public static final int info = 0x7f0800c9;
    public static final int interstitial_control_button = 0x7f0800ca;
    public static final int interstitial_control_view = 0x7f0800cb;
    public static final int invisible = 0x7f0800cc;
    public static final int italic = 0x7f0800cd;
    public static final int item_touch_helper_previous_elevation = 0x7f0800ce;
    public static final int ivInvert = 0x7f0800cf;
    public static final int ivRebase = 0x7f0800d0;
    public static final int ivRotate = 0x7f0800d1;
    public static final int label_bright = 0x7f0800d2;
    public static final int label_contrast = 0x7f0800d3;
    public static final int label_retry = 0x7f0800d4;
    public static final int label_satur = 0x7f0800d5;
    public static final int labeled = 0x7f0800d6;
    public static final int largeLabel = 0x7f0800d7;
    public static final int layout_aspect_ratio = 0x7f0800d8;
    public static final int layout_rotate_wheel = 0x7f0800d9;
    public static final int layout_scale_wheel = 0x7f0800da;
    public static final int left = 0x7f0800db;
    public static final int light = 0x7f0800dc;
    public static final int line1 = 0x7f0800dd;
    public static final int line3 = 0x7f0800de;
    /**
     * listMode, listView and list_item appear in that order because M (code 77) and V (code 86)
     * both compare lower than the underscore (code 95). A case-insensitive ordering would instead
     * put list_item first, since the underscore is lower than small m and v.
     */
    public static final int listMode = 0x7f0800df;
    public static final int listView = 0x7f0800e0;
    public static final int list_item = 0x7f0800e1;
    public static final int load = 0x7f0800e2;
    public static final int masked = 0x7f0800e3;
    public static final int max_native_banner_template = 0x7f0800e4;
    public static final int max_native_leader_template = 0x7f0800e5;
    public static final int max_native_mrec_template = 0x7f0800e6;
    public static final int media_actions = 0x7f0800e7;
    public static final int menu_crop = 0x7f0800e8;
    public static final int menu_loader = 0x7f0800e9;
    public static final int message = 0x7f0800ea;
    public static final int middle = 0x7f0800eb;
    public static final int mini = 0x7f0800ec;
    public static final int month_grid = 0x7f0800ed;
    public static final int month_navigation_bar = 0x7f0800ee;
    public static final int month_navigation_fragment_toggle = 0x7f0800ef;
    public static final int month_navigation_next = 0x7f0800f0;
    public static final int month_navigation_previous = 0x7f0800f1;
    public static final int month_title = 0x7f0800f2;
    public static final int mrec_ad_view = 0x7f0800f3;
    public static final int mrec_control_button = 0x7f0800f4;
    public static final int mrec_control_view = 0x7f0800f5;
    /**
     * The mtrl_ entries cover offsets 0xf6 through 0x109, twenty values. The run crosses from
     * 0x7f0800ff to 0x7f080100 without a break, because the lower sixteen bits simply carry into
     * the next hex digit when one is added.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0800f6;
    public static final int mtrl_calendar_days_of_week = 0x7f0800f7;
    public static final int mtrl_calendar_frame = 0x7f0800f8;
    public static final int mtrl_calendar_main_pane = 0x7f0800f9;
    public static final int mtrl_calendar_months = 0x7f0800fa;
    public static final int mtrl_calendar_selection_frame = 0x7f0800fb;
    public static final int mtrl_calendar_text_input_frame = 0x7f0800fc;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0800fd;
    public static final int mtrl_card_checked_layer_id = 0x7f0800fe;
    public static final int mtrl_child_content_container = 0x7f0800ff;
    public static final int mtrl_internal_children_alpha_tag = 0x7f080100;
    public static final int mtrl_picker_fullscreen = 0x7f080101;
    public static final int mtrl_picker_header = 0x7f080102;
    public static final int mtrl_picker_header_selection_text = 0x7f080103;
    public static final int mtrl_picker_header_title_and_selection = 0x7f080104;
    public static final int mtrl_picker_header_toggle = 0x7f080105;
    public static final int mtrl_picker_text_input_date = 0x7f080106;
    public static final int mtrl_picker_text_input_range_end = 0x7f080107;
    public static final int mtrl_picker_text_input_range_start = 0x7f080108;
    public static final int mtrl_picker_title_text = 0x7f080109;
    public static final int multiply = 0x7f08010a;
    /**
     * The native_ and nativeads_ names never interleave. Every native_ name precedes every
     * nativeads_ name because the underscore (code 95) sorts below the letter a (code 97), so
     * native_title_text_view at 0x111 is immediately followed by nativeads_ad_view at 0x112.
     */
    public static final int native_ad_text_linear_layout = 0x7f08010b;
    public static final int native_body_text_view = 0x7f08010c;
    public static final int native_cta_button = 0x7f08010d;
    public static final int native_icon_and_text_layout = 0x7f08010e;
    public static final int native_icon_image_view = 0x7f08010f;
    public static final int native_media_content_view = 0x7f080110;
    public static final int native_title_text_view = 0x7f080111;
    public static final int nativeads_ad_view = 0x7f080112;
    public static final int nativeads_advertising = 0x7f080113;
    public static final int nativeads_age_restrictions = 0x7f080114;
    public static final int nativeads_call_to_action = 0x7f080115;
    public static final int nativeads_description = 0x7f080116;
    public static final int nativeads_disclaimer = 0x7f080117;
    public static final int nativeads_domain = 0x7f080118;
    public static final int nativeads_icon = 0x7f080119;
    public static final int nativeads_media_view = 0x7f08011a;
    public static final int nativeads_rating = 0x7f08011b;
    public static final int nativeads_title = 0x7f08011c;
    public static final int nativeads_votes = 0x7f08011d;
    public static final int nav = 0x7f08011e;
    public static final int nav_controller_view_tag = 0x7f08011f;
    public static final int nav_host_fragment = 0x7f080120;
    public static final int nav_host_fragment_container = 0x7f080121;
    public static final int navigation_header_container = 0x7f080122;
    public static final int never = 0x7f080123;
    public static final int noScroll = 0x7f080124;
    public static final int none = 0x7f080125;
    public static final int normal = 0x7f080126;
    public static final int normal_box = 0x7f080127;
    public static final int notification_background = 0x7f080128;
    public static final int notification_main_column = 0x7f080129;
    public static final int notification_main_column_container = 0x7f08012a;
    public static final int off = 0x7f08012b;
    public static final int on = 0x7f08012c;
    public static final int open_button = 0x7f08012d;
    public static final int outline = 0x7f08012e;
    public static final int packed = 0x7f08012f;
    public static final int parallax = 0x7f080130;
    public static final int parent = 0x7f080131;
    public static final int parentPanel = 0x7f080132;
    public static final int parent_matrix = 0x7f080133;
    public static final int password_toggle = 0x7f080134;
    public static final int peekHeight = 0x7f080135;
    public static final int percent = 0x7f080136;
    /**
     * points is a prefix of points_container and points_holder, so it sorts ahead of them. A
     * shorter string that matches the start of a longer one always compares lower, which keeps
     * each base name directly before its extended forms.
     */
    public static final int pin = 0x7f080137;
    public static final int points = 0x7f080138;
    public static final int points_container = 0x7f080139;
    public static final int points_holder = 0x7f08013a;
    public static final int polygonView = 0x7f08013b;
    public static final int price_label = 0x7f08013c;
    /**
     * progress precedes progressBar by the same prefix rule. progress_circular and
     * progress_horizontal follow progressBar because the capital B (code 66) is lower than the
     * underscore.
     */
    public static final int progress = 0x7f08013d;
    public static final int progressBar = 0x7f08013e;
    public static final int progress_circular = 0x7f08013f;
    public static final int progress_horizontal = 0x7f080140;
    public static final int quiz_btn = 0x7f080141;
    public static final int radio = 0x7f080142;
    public static final int result = 0x7f080143;
    public static final int retry_button = 0x7f080144;
    public static final int reward_btn = 0x7f080145;
    public static final int rewarded_control_button = 0x7f080146;
    public static final int rewarded_control_view = 0x7f080147;
    /**
     * rewarded_control_button and rewarded_interstitial_control_button are not neighbours:
     * rewarded_control_view sits between them at 0x147. The character right after rewarded_
     * decides the order, and c comes before i.
     */
    public static final int rewarded_interstitial_control_button = 0x7f080148;
    public static final int rewarded_interstitial_control_view = 0x7f080149;
    public static final int right = 0x7f08014a;
    public static final int right_icon = 0x7f08014b;
    public static final int right_side = 0x7f08014c;
    public static final int rlContainer = 0x7f08014d;
    public static final int rotate_scroll_wheel = 0x7f08014e;
    public static final int rounded = 0x7f08014f;
    public static final int saturation = 0x7f080150;
    public static final int save_button = 0x7f080151;
    public static final int save_non_transition_alpha = 0x7f080152;
    public static final int save_overlay_view = 0x7f080153;
    public static final int scale = 0x7f080154;
    public static final int scale_scroll_wheel = 0x7f080155;
    public static final int scan_load = 0x7f080156;
    public static final int screen = 0x7f080157;
    public static final int scroll = 0x7f080158;
    public static final int scrollIndicatorDown = 0x7f080159;
    public static final int scrollIndicatorUp = 0x7f08015a;
    public static final int scrollView = 0x7f08015b;
    public static final int scrollable = 0x7f08015c;
    public static final int search_badge = 0x7f08015d;
    public static final int search_bar = 0x7f08015e;
    public static final int search_button = 0x7f08015f;
    public static final int search_close_btn = 0x7f080160;
    public static final int search_edit_frame = 0x7f080161;
    public static final int search_go_btn = 0x7f080162;
    public static final int search_mag_icon = 0x7f080163;
    public static final int search_plate = 0x7f080164;
    public static final int search_src_text = 0x7f080165;
    public static final int search_voice_btn = 0x7f080166;
    public static final int select_dialog_listview = 0x7f080167;
    public static final int selected = 0x7f080168;
    public static final int share_button = 0x7f080169;
    public static final int shortcut = 0x7f08016a;
    public static final int showCustom = 0x7f08016b;
    public static final int showHome = 0x7f08016c;
    public static final int showTitle = 0x7f08016d;
    public static final int show_load = 0x7f08016e;
    public static final int skipCollapsed = 0x7f08016f;
    public static final int slide = 0x7f080170;
    /**
     * The fifteen entries sharing the long prefix on this line stay contiguous from 0x171 to
     * 0x17f. Their sdk_core, sdk_interstitial, sdk_rewarded_ads and sdk_video parts are ordered by
     * the next word in each name.
     */
    public static final int smaato_sdk_core_progress_view_id = 0x7f080171;
    public static final int smaato_sdk_interstitial_close = 0x7f080172;
    public static final int smaato_sdk_interstitial_content = 0x7f080173;
    public static final int smaato_sdk_rewarded_ads_close = 0x7f080174;
    public static final int smaato_sdk_rewarded_ads_content = 0x7f080175;
    public static final int smaato_sdk_video_companion_view_id = 0x7f080176;
    public static final int smaato_sdk_video_icon_view_id = 0x7f080177;
    public static final int smaato_sdk_video_mute_button = 0x7f080178;
    public static final int smaato_sdk_video_player_layout = 0x7f080179;
    public static final int smaato_sdk_video_player_surface_layout = 0x7f08017a;
    public static final int smaato_sdk_video_skip_button = 0x7f08017b;
    public static final int smaato_sdk_video_surface_holder_view_id = 0x7f08017c;
    public static final int smaato_sdk_video_video_player_view_id = 0x7f08017d;
    public static final int smaato_sdk_video_video_progress = 0x7f08017e;
    public static final int smaato_sdk_video_watermark_button_id = 0x7f08017f;
    public static final int smallLabel = 0x7f080180;
    public static final int snackbar_action = 0x7f080181;
    public static final int snackbar_text = 0x7f080182;
    public static final int snap = 0x7f080183;
    public static final int snapMargins = 0x7f080184;
    public static final int spacer = 0x7f080185;
    public static final int special_effects_controller_view_tag = 0x7f080186;
    public static final int split_action_bar = 0x7f080187;
    public static final int spread = 0x7f080188;
    public static final int spread_inside = 0x7f080189;
    public static final int src_atop = 0x7f08018a;
    public static final int src_in = 0x7f08018b;
    public static final int src_over = 0x7f08018c;
    /**
     * The lower-case standard sits at offset 0x18d (397), which is 388 positions after its
     * capitalised twin at offset 0x09. start and startFragment follow it, the shorter name again
     * sorting first.
     */
    public static final int standard = 0x7f08018d;
    public static final int start = 0x7f08018e;
    public static final int startFragment = 0x7f08018f;
    public static final int state_aspect_ratio = 0x7f080190;
    public static final int state_rotate = 0x7f080191;
    public static final int state_scale = 0x7f080192;
    public static final int status_bar_latest_event_content = 0x7f080193;
    public static final int stretch = 0x7f080194;
    public static final int submenuarrow = 0x7f080195;
    public static final int submit_area = 0x7f080196;
    public static final int tabMode = 0x7f080197;
    /**
     * The eight tag_ entries, 0x198 through 0x19f, are ordered by the word after tag_. The
     * tag_accessibility names come first, and tag_unhandled_key_event_manager precedes
     * tag_unhandled_key_listeners because e sorts before l.
     */
    public static final int tag_accessibility_actions = 0x7f080198;
    public static final int tag_accessibility_clickable_spans = 0x7f080199;
    public static final int tag_accessibility_heading = 0x7f08019a;
    public static final int tag_accessibility_pane_title = 0x7f08019b;
    public static final int tag_screen_reader_focusable = 0x7f08019c;
    public static final int tag_transition_group = 0x7f08019d;
    public static final int tag_unhandled_key_event_manager = 0x7f08019e;
    public static final int tag_unhandled_key_listeners = 0x7f08019f;
    public static final int test_checkbox_android_button_tint = 0x7f0801a0;
    public static final int test_checkbox_app_button_tint = 0x7f0801a1;
    /**
     * The bare name text sorts first as a prefix of everything after it. Next comes text2 (the
     * digit 2 is code 50), then the capitalised continuations with E and S, and only then the
     * underscore forms, whose character comes last among these.
     */
    public static final int text = 0x7f0801a2;
    public static final int text2 = 0x7f0801a3;
    public static final int textEnd = 0x7f0801a4;
    public static final int textSpacerNoButtons = 0x7f0801a5;
    public static final int textSpacerNoTitle = 0x7f0801a6;
    public static final int textStart = 0x7f0801a7;
    public static final int text_input_end_icon = 0x7f0801a8;
    public static final int text_input_start_icon = 0x7f0801a9;
    public static final int text_view_crop = 0x7f0801aa;
    public static final int text_view_rotate = 0x7f0801ab;
    public static final int text_view_scale = 0x7f0801ac;
    public static final int textinput_counter = 0x7f0801ad;
    public static final int textinput_error = 0x7f0801ae;
    public static final int textinput_helper_text = 0x7f0801af;
    public static final int time = 0x7f0801b0;
    public static final int title = 0x7f0801b1;
    public static final int titleDividerNoCustom = 0x7f0801b2;
    public static final int title_template = 0x7f0801b3;
    public static final int toolbar = 0x7f0801b4;
    public static final int toolbar_title = 0x7f0801b5;
    public static final int top = 0x7f0801b6;
    public static final int topPanel = 0x7f0801b7;
    public static final int touch_outside = 0x7f0801b8;
    public static final int transition_current_scene = 0x7f0801b9;
    public static final int transition_layout_save = 0x7f0801ba;
    public static final int transition_position = 0x7f0801bb;
    public static final int transition_scene_layoutid_cache = 0x7f0801bc;
    public static final int transition_transform = 0x7f0801bd;
    public static final int tvHostname = 0x7f0801be;
    public static final int ucrop = 0x7f0801bf;
    public static final int ucrop_frame = 0x7f0801c0;
    public static final int ucrop_photobox = 0x7f0801c1;
    public static final int unchecked = 0x7f0801c2;
    public static final int uniform = 0x7f0801c3;
    public static final int unlabeled = 0x7f0801c4;
    public static final int up = 0x7f0801c5;
    public static final int useLogo = 0x7f0801c6;
    public static final int view = 0x7f0801c7;
    public static final int view_offset_helper = 0x7f0801c8;
    public static final int view_overlay = 0x7f0801c9;
    public static final int view_tree_lifecycle_owner = 0x7f0801ca;
    public static final int view_tree_saved_state_registry_owner = 0x7f0801cb;
    public static final int view_tree_view_model_store_owner = 0x7f0801cc;
    public static final int visible = 0x7f0801cd;
    public static final int visible_removing_fragment_view_tag = 0x7f0801ce;
    public static final int webView = 0x7f0801cf;
    public static final int wide = 0x7f0801d0;
    public static final int withText = 0x7f0801d1;
    /**
     * The value 0x7f0801d2 here is independent of the action_ entries whose names contain
     * workFragment. Nothing in this class links those numbers, so renaming or renumbering one
     * leaves the others unchanged.
     */
    public static final int workFragment = 0x7f0801d2;
    public static final int wrap = 0x7f0801d3;
    public static final int wrap_content = 0x7f0801d4;
    public static final int wrapper_controls = 0x7f0801d5;
    public static final int wrapper_reset_rotate = 0x7f0801d6;
    public static final int wrapper_rotate_by_angle = 0x7f0801d7;
    /**
     * wrapper_states closes the table at 0x7f0801d8, offset 472, making 473 entries. A name added
     * after it in sort order could continue at 0x7f0801d9 without disturbing any existing value. A
     * name that sorts earlier keeps the pattern only if every later value moves up by one. Given
     * the inlining described on the class, that means recompiling every class that uses any
     * shifted constant.
     */
    public static final int wrapper_states = 0x7f0801d8;

}
