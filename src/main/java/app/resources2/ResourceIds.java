/*
 * Declares a fixed table of named int constants that other code reads by name; it has no methods,
 * no instances and no mutable state. Each field is a compile-time constant, so any class that
 * mentions one has the number copied into it when that class is compiled, and a changed value only
 * reaches such classes after they are recompiled too. Every value lies between 2131361793 and
 * 2131362748, and no two names share a value. The numbers rise with the mostly alphabetical order
 * of the lowercase names, while the all-uppercase names hold the lowest values wherever they are
 * listed. Because the numbering skips values and follows spelling, code must look each value up by
 * name and never compute one from another.
 */
package app.resources2;

/**
 * The class is abstract and declares no constructor, so Java gives it a default constructor with
 * the class's public access. It cannot be instantiated directly, but it can be extended, and a
 * subclass sees every constant by its simple name. A subclass field with the same name would hide
 * the one here rather than change it, and code compiled against the subclass would then read the
 * subclass value.
 */
public abstract class ResourceIds {

    /**
     * BOTTOM_END and BOTTOM_START hold the two smallest values in the table, 2131361793 and
     * 2131361794. Like every field here, each is a static final int with a literal initializer,
     * which makes it a constant variable. Reading it does not trigger initialization of this
     * class, and it may serve as a switch case label or appear in other constant expressions.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * The lowercase names begin here. From accelerate at 2131361806 to zoom_iv at 2131362748, each
     * value is larger than the one above it, so of two lowercase names, the one listed lower holds
     * the larger number. The language does not enforce this ordering; it holds only for the values
     * as written, so sorting or searching by value must not assume it will keep matching name
     * order after edits.
     */
    public static final int accelerate = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The accessibility_custom_action_ family is ordered by spelling, not by number: _0 is
     * 2131361808, _1 is 2131361809, _10 is 2131361810, and _2 only comes at 2131361820. The value
     * for suffix n therefore cannot be computed as 2131361808 + n. For n = 2 that sum gives
     * 2131361810, which belongs to _10, so code needing the nth entry must map each suffix to its
     * named constant explicitly.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * Continuing the trace, _19 is 2131361819 and _2 is 2131361820, so the suffix drops from 19 to
     * 2 while the value keeps rising by one. _3 likewise sits at 2131361831, after _29 and _30.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    /**
     * _31 at 2131361833 is the highest suffix, and _4 follows at 2131361834. The thirty-two names
     * in this family fill 2131361808 through 2131361839 with no value skipped, so they form one
     * contiguous block of values even though suffix order inside that block is not numeric.
     */
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * action0, actionDown, actionDownUp and actionUp mix camel case and a bare digit with the
     * action_ names that follow. Java names are case-sensitive, so each spelling is a separate
     * constant with its own value. A near-miss spelling either fails to compile or, if it matches
     * another name here, silently yields a different number.
     */
    public static final int action0 = 2131361840;
    public static final int actionDown = 2131361841;
    public static final int actionDownUp = 2131361842;
    public static final int actionUp = 2131361843;
    /**
     * Among the action_ names, values rise by exactly one per line from action_audio_settings at
     * 2131361844 to action_translate at 2131361876, a run of 33 consecutive values. Each value is
     * its own literal, so adding or removing a name does not renumber the others, and this run
     * stays contiguous only as long as the literals do.
     */
    public static final int action_audio_settings = 2131361844;
    public static final int action_bar = 2131361845;
    public static final int action_bar_activity_content = 2131361846;
    public static final int action_bar_container = 2131361847;
    public static final int action_bar_root = 2131361848;
    public static final int action_bar_spinner = 2131361849;
    public static final int action_bar_subtitle = 2131361850;
    public static final int action_bar_title = 2131361851;
    public static final int action_bookmark = 2131361852;
    public static final int action_bookmarks_sort_order = 2131361853;
    public static final int action_container = 2131361854;
    public static final int action_context_bar = 2131361855;
    public static final int action_delete_items = 2131361856;
    public static final int action_divider = 2131361857;
    public static final int action_font_settings = 2131361858;
    public static final int action_help_tips = 2131361859;
    public static final int action_home = 2131361860;
    public static final int action_image = 2131361861;
    public static final int action_info = 2131361862;
    public static final int action_jump_to_today = 2131361863;
    public static final int action_menu_divider = 2131361864;
    public static final int action_menu_presenter = 2131361865;
    public static final int action_messages = 2131361866;
    public static final int action_mode_bar = 2131361867;
    public static final int action_mode_bar_stub = 2131361868;
    public static final int action_mode_close_button = 2131361869;
    public static final int action_module_selector = 2131361870;
    public static final int action_rating = 2131361871;
    public static final int action_search = 2131361872;
    public static final int action_share = 2131361873;
    public static final int action_stories = 2131361874;
    public static final int action_text = 2131361875;
    public static final int action_translate = 2131361876;
    public static final int actions = 2131361877;
    public static final int activities_container = 2131361878;
    public static final int activities_header_img = 2131361879;
    public static final int activity_chooser_view_content = 2131361880;
    public static final int activity_container = 2131361881;
    public static final int activity_selection_recycler_view = 2131361882;
    /**
     * add, all, always, auto and similar plain-word names are ordinary int constants with no tie
     * to any Java keyword or library meaning. They differ from each other only by value; for
     * example, all is 2131361888 and always is 2131361890.
     */
    public static final int add = 2131361883;
    public static final int adjust_height = 2131361884;
    public static final int adjust_width = 2131361885;
    public static final int alertTitle = 2131361886;
    public static final int aligned = 2131361887;
    public static final int all = 2131361888;
    public static final int allStates = 2131361889;
    public static final int always = 2131361890;
    public static final int animateToEnd = 2131361891;
    public static final int animateToStart = 2131361892;
    public static final int antiClockwise = 2131361893;
    public static final int anticipate = 2131361894;
    public static final int arc = 2131361895;
    public static final int asConfigured = 2131361896;
    public static final int async = 2131361897;
    public static final int auto = 2131361898;
    public static final int autoComplete = 2131361899;
    public static final int autoCompleteToEnd = 2131361900;
    public static final int autoCompleteToStart = 2131361901;
    public static final int barrier = 2131361902;
    public static final int baseline = 2131361903;
    /**
     * beginning at 2131361905 follows baseline at 2131361903, so adjacent names can be two or more
     * apart and the values are not dense. An array indexed by value minus the lowest value would
     * hold unused slots, and the difference between two ids says nothing about how many names lie
     * between them.
     */
    public static final int beginning = 2131361905;
    public static final int bestChoice = 2131361906;
    /**
     * ixrizaHeader, ixrizaHeaderTitle, ixriza_activity_container and ixriza_nav_container hold
     * four consecutive values, 2131361907 to 2131361910, and sit between bestChoice and blocking
     * in both spelling and value order.
     */
    public static final int ixrizaHeader = 2131361907;
    public static final int ixrizaHeaderTitle = 2131361908;
    public static final int ixriza_activity_container = 2131361909;
    public static final int ixriza_nav_container = 2131361910;
    public static final int blocking = 2131361911;
    public static final int bottom = 2131361912;
    /**
     * The six bottom_button_container_ names hold 2131361913 to 2131361918, so here suffix n does
     * equal 2131361912 + n for n from 1 to 6. Unlike the accessibility family, these suffixes stay
     * below 10, which keeps spelling order and number order the same. Code should still name each
     * constant rather than add to a base, since only the literals fix these values.
     */
    public static final int bottom_button_container_1 = 2131361913;
    public static final int bottom_button_container_2 = 2131361914;
    public static final int bottom_button_container_3 = 2131361915;
    public static final int bottom_button_container_4 = 2131361916;
    public static final int bottom_button_container_5 = 2131361917;
    public static final int bottom_button_container_6 = 2131361918;
    public static final int bottom_navigation = 2131361919;
    public static final int bottom_sheet = 2131361920;
    public static final int bottom_sheet_peek_bar = 2131361921;
    public static final int bounce = 2131361922;
    /**
     * btnNext at 2131361926 follows bounce at 2131361922, another jump in values. Both btn_ and
     * button_ serve as prefixes, and a name under one can reappear under the other with a
     * different number. btn_okay is 2131361941 while button_okay is 2131361978, and btn_send is
     * 2131361946 while button_send is 2131361981, so swapping prefixes compiles and silently
     * changes the value.
     */
    public static final int btnNext = 2131361926;
    public static final int btnPrevious = 2131361927;
    public static final int btn_close = 2131361928;
    public static final int btn_creative = 2131361929;
    public static final int btn_expression = 2131361930;
    /**
     * The star names are listed alphabetically, so their values do not rise with the star count.
     * btn_five_star is 2131361931, btn_four_star 2131361933, btn_one_star 2131361942,
     * btn_three_star 2131361951 and btn_two_star 2131361952. Ordering them by value gives five,
     * four, one, three, two, so mapping a count to a constant must go name by name.
     */
    public static final int btn_five_star = 2131361931;
    public static final int btn_focus = 2131361932;
    public static final int btn_four_star = 2131361933;
    public static final int btn_fundamental = 2131361934;
    public static final int btn_home = 2131361935;
    public static final int btn_like = 2131361936;
    public static final int btn_materials = 2131361937;
    public static final int btn_menu = 2131361938;
    public static final int btn_movement = 2131361939;
    public static final int btn_movement_2 = 2131361940;
    public static final int btn_okay = 2131361941;
    public static final int btn_one_star = 2131361942;
    public static final int btn_preparation = 2131361943;
    public static final int btn_rate = 2131361944;
    public static final int btn_save_location = 2131361945;
    public static final int btn_send = 2131361946;
    public static final int btn_sensory = 2131361947;
    public static final int btn_steam = 2131361948;
    public static final int btn_story_and_song = 2131361949;
    public static final int btn_story_fun = 2131361950;
    public static final int btn_three_star = 2131361951;
    public static final int btn_two_star = 2131361952;
    public static final int btn_understanding = 2131361953;
    public static final int btn_vocab = 2131361954;
    public static final int btn_week_1 = 2131361955;
    public static final int btn_week_2 = 2131361956;
    public static final int bullet_checked = 2131361957;
    public static final int bullet_number = 2131361958;
    public static final int buttonPanel = 2131361959;
    public static final int button_action = 2131361960;
    public static final int button_activities = 2131361961;
    public static final int button_add_child = 2131361962;
    public static final int button_agree = 2131361963;
    /**
     * button_audio_1 to button_audio_3 take 2131361964 through 2131361966, one apart, and
     * button_cancel follows at 2131361967. The suffix happens to track the value here, but only
     * the literals guarantee it.
     */
    public static final int button_audio_1 = 2131361964;
    public static final int button_audio_2 = 2131361965;
    public static final int button_audio_3 = 2131361966;
    public static final int button_cancel = 2131361967;
    public static final int button_clear_search = 2131361968;
    public static final int button_container = 2131361969;
    public static final int button_continue = 2131361970;
    public static final int button_create = 2131361971;
    public static final int button_disagree = 2131361972;
    public static final int button_instructions = 2131361973;
    public static final int button_lets_go_to = 2131361974;
    public static final int button_main = 2131361975;
    public static final int button_messages = 2131361976;
    public static final int button_music = 2131361977;
    public static final int button_okay = 2131361978;
    public static final int button_resource_link = 2131361979;
    public static final int button_save = 2131361980;
    public static final int button_send = 2131361981;
    public static final int button_send_action = 2131361982;
    public static final int button_terms_and_conditions = 2131361983;
    public static final int button_youtube = 2131361984;
    /**
     * cancel_action at 2131361986 and cancel_button at 2131361987 are two distinct constants with
     * adjacent values. Like other similar names in this table, such as confirm_button and
     * button_okay, each must be used exactly as spelled.
     */
    public static final int cancel_action = 2131361986;
    public static final int cancel_button = 2131361987;
    public static final int card_activity = 2131361988;
    public static final int card_stories = 2131361989;
    public static final int card_stories_tv = 2131361990;
    public static final int card_view = 2131361991;
    public static final int card_wordworks = 2131361992;
    public static final int carryVelocity = 2131361993;
    public static final int center = 2131361994;
    public static final int center_horizontal = 2131361995;
    public static final int center_vertical = 2131361996;
    public static final int chain = 2131361997;
    /**
     * checkbox is 2131361999, two above chain at 2131361997. checkbox and checked (2131362001) are
     * separate names with separate values.
     */
    public static final int checkbox = 2131361999;
    public static final int checkbox_marketing_consent = 2131362000;
    public static final int checked = 2131362001;
    public static final int child_content_page_container = 2131362002;
    public static final int children_container = 2131362003;
    /**
     * chip, chip1, chip2 and chip3 run from 2131362004 to 2131362007. The bare chip and chip1 are
     * different constants, so treating chip as the first numbered chip gives a value one below
     * chip1.
     */
    public static final int chip = 2131362004;
    public static final int chip1 = 2131362005;
    public static final int chip2 = 2131362006;
    public static final int chip3 = 2131362007;
    public static final int chip_group = 2131362008;
    public static final int chronometer = 2131362009;
    public static final int circle_center = 2131362010;
    public static final int clear_text = 2131362011;
    public static final int clip_horizontal = 2131362012;
    public static final int clip_vertical = 2131362013;
    public static final int clockwise = 2131362014;
    public static final int closest = 2131362015;
    public static final int collapseActionView = 2131362016;
    public static final int column = 2131362017;
    public static final int column_reverse = 2131362018;
    public static final int confirm_button = 2131362019;
    public static final int constraint = 2131362020;
    /**
     * container and the container_ names run consecutively from 2131362021 to 2131362031, and
     * content with the content_ names follows from 2131362032. Sorting is by spelling, so every
     * container_ name comes before content even though both share the same opening letters.
     */
    public static final int container = 2131362021;
    public static final int container_audio = 2131362022;
    public static final int container_children = 2131362023;
    public static final int container_children_items = 2131362024;
    public static final int container_creche = 2131362025;
    public static final int container_divider = 2131362026;
    public static final int container_header = 2131362027;
    public static final int container_module_section = 2131362028;
    public static final int container_to = 2131362029;
    public static final int container_user_location = 2131362030;
    public static final int container_your_details = 2131362031;
    public static final int content = 2131362032;
    public static final int contentPanel = 2131362033;
    public static final int content_container = 2131362034;
    public static final int content_image = 2131362035;
    public static final int content_page_container = 2131362036;
    public static final int content_page_main = 2131362037;
    public static final int content_provider_image = 2131362038;
    public static final int content_root = 2131362039;
    public static final int content_text = 2131362040;
    public static final int contiguous = 2131362041;
    public static final int continuousVelocity = 2131362042;
    public static final int coordinator = 2131362043;
    public static final int cos = 2131362044;
    public static final int counterclockwise = 2131362045;
    public static final int currentState = 2131362046;
    public static final int custom = 2131362047;
    public static final int customPanel = 2131362048;
    public static final int cut = 2131362049;
    public static final int dark = 2131362050;
    public static final int dataBinding = 2131362051;
    public static final int date_picker_actions = 2131362052;
    public static final int decelerate = 2131362053;
    public static final int decelerateAndComplete = 2131362054;
    public static final int decor_content_parent = 2131362055;
    public static final int default_activity_button = 2131362056;
    public static final int deltaRelative = 2131362057;
    /**
     * design_bottom_sheet at 2131362059 and bottom_sheet at 2131361920 are unrelated entries with
     * different values. A word shared by two names does not make their values equal or close.
     */
    public static final int design_bottom_sheet = 2131362059;
    public static final int design_menu_item_action_area = 2131362060;
    public static final int design_menu_item_action_area_stub = 2131362061;
    public static final int design_menu_item_text = 2131362062;
    public static final int design_navigation_view = 2131362063;
    public static final int dialog_button = 2131362064;
    public static final int dialog_message = 2131362065;
    public static final int dialog_title = 2131362066;
    /**
     * disableHome at 2131362069 and disjoint at 2131362073 are four apart with nothing between
     * them in the listing, another reason not to treat these values as dense.
     */
    public static final int disableHome = 2131362069;
    public static final int disjoint = 2131362073;
    public static final int divider = 2131362074;
    public static final int divider_one = 2131362075;
    public static final int divider_three = 2131362076;
    public static final int divider_two = 2131362077;
    /**
     * The drag names from dragAnticlockwise to dragUp run from 2131362079 to 2131362086 in
     * spelling order. dragDown therefore lies below dragUp and dragLeft below dragRight, and no
     * relation between two of these names can be derived from their values.
     */
    public static final int downToUp = 2131362078;
    public static final int dragAnticlockwise = 2131362079;
    public static final int dragClockwise = 2131362080;
    public static final int dragDown = 2131362081;
    public static final int dragEnd = 2131362082;
    public static final int dragLeft = 2131362083;
    public static final int dragRight = 2131362084;
    public static final int dragStart = 2131362085;
    public static final int dragUp = 2131362086;
    public static final int drawer_layout = 2131362087;
    public static final int dropdown_list = 2131362088;
    public static final int dropdown_menu = 2131362089;
    public static final int easeIn = 2131362090;
    public static final int easeInOut = 2131362091;
    public static final int easeOut = 2131362092;
    /**
     * east at 2131362093, north at 2131362407, south at 2131362542 and west at 2131362735 are
     * scattered across the table by spelling. These four names do not form a block and cannot be
     * iterated as a range.
     */
    public static final int east = 2131362093;
    public static final int edit_creche = 2131362094;
    public static final int edit_creche_area = 2131362095;
    public static final int edit_creche_province = 2131362096;
    public static final int edit_message = 2131362097;
    public static final int edit_query = 2131362098;
    public static final int edit_subject = 2131362099;
    public static final int edit_text_search = 2131362100;
    public static final int edittext_search = 2131362101;
    public static final int elastic = 2131362102;
    public static final int empty_list_tv = 2131362103;
    public static final int end = 2131362104;
    public static final int endToStart = 2131362105;
    public static final int end_padder = 2131362106;
    public static final int et_comment = 2131362109;
    /**
     * The exo_ names hold a contiguous run of 49 values, from exo_ad_overlay at 2131362111 to
     * exo_vr at 2131362159. et_comment just above is at 2131362109, and no name here holds
     * 2131362110.
     */
    public static final int exo_ad_overlay = 2131362111;
    public static final int exo_artwork = 2131362112;
    public static final int exo_audio_track = 2131362113;
    public static final int exo_basic_controls = 2131362114;
    public static final int exo_bottom_bar = 2131362115;
    public static final int exo_buffering = 2131362116;
    public static final int exo_center_controls = 2131362117;
    public static final int exo_check = 2131362118;
    public static final int exo_content_frame = 2131362119;
    public static final int exo_controller = 2131362120;
    public static final int exo_controller_placeholder = 2131362121;
    public static final int exo_controls_background = 2131362122;
    public static final int exo_duration = 2131362123;
    public static final int exo_error_message = 2131362124;
    public static final int exo_extra_controls = 2131362125;
    public static final int exo_extra_controls_scroll_view = 2131362126;
    public static final int exo_ffwd = 2131362127;
    public static final int exo_ffwd_with_amount = 2131362128;
    public static final int exo_fullscreen = 2131362129;
    public static final int exo_icon = 2131362130;
    public static final int exo_main_text = 2131362131;
    public static final int exo_minimal_controls = 2131362132;
    public static final int exo_minimal_fullscreen = 2131362133;
    public static final int exo_next = 2131362134;
    public static final int exo_overflow_hide = 2131362135;
    public static final int exo_overflow_show = 2131362136;
    public static final int exo_overlay = 2131362137;
    /**
     * exo_pause, exo_play and exo_play_pause are three separate constants, 2131362138, 2131362139
     * and 2131362140. A comparison against one of them will not match the others.
     */
    public static final int exo_pause = 2131362138;
    public static final int exo_play = 2131362139;
    public static final int exo_play_pause = 2131362140;
    public static final int exo_playback_speed = 2131362141;
    public static final int exo_position = 2131362142;
    public static final int exo_prev = 2131362143;
    public static final int exo_progress = 2131362144;
    public static final int exo_progress_placeholder = 2131362145;
    public static final int exo_repeat_toggle = 2131362146;
    public static final int exo_rew = 2131362147;
    public static final int exo_rew_with_amount = 2131362148;
    public static final int exo_settings = 2131362149;
    public static final int exo_settings_listview = 2131362150;
    public static final int exo_shuffle = 2131362151;
    public static final int exo_shutter = 2131362152;
    public static final int exo_sub_text = 2131362153;
    public static final int exo_subtitle = 2131362154;
    public static final int exo_subtitles = 2131362155;
    public static final int exo_text = 2131362156;
    public static final int exo_time = 2131362157;
    public static final int exo_track_selection_view = 2131362158;
    public static final int exo_vr = 2131362159;
    public static final int expand_activities_button = 2131362160;
    public static final int expanded_menu = 2131362161;
    public static final int fade = 2131362162;
    public static final int fancy_scroll = 2131362163;
    public static final int fill = 2131362164;
    public static final int fill_horizontal = 2131362165;
    public static final int fill_vertical = 2131362166;
    public static final int filled = 2131362167;
    public static final int fit = 2131362168;
    /**
     * The word-number names are spread across the table by spelling: five at 2131362170, four at
     * 2131362184, one at 2131362416, three at 2131362667 and two at 2131362706. Their values bear
     * no numeric relation to the words, so five compares lower than one.
     */
    public static final int five = 2131362170;
    public static final int fixed = 2131362171;
    public static final int fixed_height = 2131362172;
    public static final int fixed_width = 2131362173;
    public static final int flex_activities = 2131362174;
    public static final int flex_end = 2131362175;
    public static final int flex_start = 2131362176;
    public static final int flip = 2131362177;
    public static final int floating = 2131362178;
    public static final int font_img = 2131362179;
    public static final int font_size_slider = 2131362180;
    public static final int footer = 2131362181;
    public static final int forever = 2131362182;
    public static final int form_container = 2131362183;
    public static final int four = 2131362184;
    public static final int fragment_container_view_tag = 2131362185;
    public static final int frost = 2131362186;
    public static final int gender_title = 2131362187;
    public static final int ghost_view = 2131362188;
    public static final int ghost_view_holder = 2131362189;
    public static final int glide_custom_view_target_tag = 2131362190;
    public static final int gone = 2131362191;
    public static final int graffityView = 2131362192;
    public static final int group_divider = 2131362195;
    public static final int guide_bottom = 2131362198;
    public static final int guide_left = 2131362199;
    public static final int guide_right = 2131362200;
    public static final int guide_top = 2131362201;
    /**
     * guideline, guideline_vertical_left and guideline_vertical_right are 2131362202 to
     * 2131362204. guide_bottom through guide_top just above take 2131362198 to 2131362201, because
     * the underscore spelling sorts before the letter l.
     */
    public static final int guideline = 2131362202;
    public static final int guideline_vertical_left = 2131362203;
    public static final int guideline_vertical_right = 2131362204;
    public static final int header = 2131362205;
    public static final int headerContainer = 2131362206;
    public static final int header_image = 2131362207;
    public static final int header_title = 2131362208;
    public static final int headers = 2131362209;
    public static final int home = 2131362211;
    public static final int homeAsUp = 2131362212;
    public static final int home_item_container = 2131362213;
    public static final int honorRequest = 2131362214;
    public static final int horizontal = 2131362215;
    public static final int horizontal_only = 2131362216;
    public static final int icon = 2131362217;
    public static final int icon_frame = 2131362218;
    public static final int icon_group = 2131362219;
    public static final int icon_only = 2131362220;
    public static final int ifRoom = 2131362221;
    public static final int ignore = 2131362222;
    public static final int ignoreRequest = 2131362223;
    public static final int image = 2131362224;
    /**
     * imageView, imageView2 and imageViewFullWidth come before the image_ names in spelling order.
     * Because they differ from image_ names only by separator style and case, picking the wrong
     * spelling compiles and yields a different value.
     */
    public static final int imageView = 2131362225;
    public static final int imageView2 = 2131362226;
    public static final int imageViewFullWidth = 2131362227;
    /**
     * The image_ run from image_afr at 2131362228 to image_zul at 2131362259 has no skipped
     * values: 32 names on 32 consecutive numbers, in spelling order.
     */
    public static final int image_afr = 2131362228;
    public static final int image_back = 2131362229;
    public static final int image_back_button = 2131362230;
    public static final int image_bottom_button = 2131362231;
    public static final int image_button = 2131362232;
    public static final int image_center = 2131362233;
    public static final int image_container = 2131362234;
    public static final int image_delete = 2131362235;
    public static final int image_edit = 2131362236;
    public static final int image_eng = 2131362237;
    public static final int image_enter = 2131362238;
    public static final int image_front = 2131362239;
    public static final int image_header = 2131362240;
    public static final int image_heart = 2131362241;
    public static final int image_icon = 2131362242;
    public static final int image_last = 2131362243;
    public static final int image_linked_theory = 2131362244;
    public static final int image_location = 2131362245;
    public static final int image_logo = 2131362246;
    public static final int image_map = 2131362247;
    public static final int image_map_color_scheme = 2131362248;
    public static final int image_message = 2131362249;
    public static final int image_next = 2131362250;
    public static final int image_peek = 2131362251;
    public static final int image_settings = 2131362252;
    public static final int image_story = 2131362253;
    public static final int image_theme_icon = 2131362254;
    public static final int image_to_arrow = 2131362255;
    public static final int image_top_icon = 2131362256;
    public static final int image_xho = 2131362257;
    public static final int image_youtube = 2131362258;
    public static final int image_zul = 2131362259;
    public static final int immediateStop = 2131362260;
    public static final int included = 2131362261;
    public static final int info = 2131362262;
    public static final int info_icon = 2131362263;
    /**
     * The input_ names run from 2131362264 to 2131362277 without skipped values.
     * input_module_first and input_module_second are 2131362273 and 2131362274, so their value
     * order happens to match the order their names read in.
     */
    public static final int input_birthdate_container = 2131362264;
    public static final int input_char_count = 2131362265;
    public static final int input_country_container = 2131362266;
    public static final int input_creche_usage_container = 2131362267;
    public static final int input_creche_usage_title = 2131362268;
    public static final int input_firstname_container = 2131362269;
    public static final int input_gender_container = 2131362270;
    public static final int input_lastname_container = 2131362271;
    public static final int input_module_container = 2131362272;
    public static final int input_module_first = 2131362273;
    public static final int input_module_second = 2131362274;
    public static final int input_parent_teacher_container = 2131362275;
    public static final int input_parent_teacher_title = 2131362276;
    public static final int input_phone_container = 2131362277;
    public static final int instructions_header_img = 2131362278;
    public static final int invisible = 2131362279;
    public static final int inward = 2131362280;
    public static final int italic = 2131362281;
    public static final int item_container = 2131362282;
    public static final int item_touch_helper_previous_elevation = 2131362283;
    /**
     * The middle parts of the iv_ names, at 2131362284 to 2131362292, recur in btn_ names earlier
     * and tv_ names later, but each prefix has its own values. btn_steam is 2131361948,
     * iv_steam_image 2131362291 and tv_steam 2131362701.
     */
    public static final int iv_activity_bottom_mage = 2131362284;
    public static final int iv_creative_image = 2131362285;
    public static final int iv_expression_image = 2131362286;
    public static final int iv_image = 2131362287;
    public static final int iv_movement_2_image = 2131362288;
    public static final int iv_movement_image = 2131362289;
    public static final int iv_sensory_image = 2131362290;
    public static final int iv_steam_image = 2131362291;
    public static final int iv_story_fun_image = 2131362292;
    public static final int jumpToEnd = 2131362293;
    public static final int jumpToStart = 2131362294;
    public static final int labeled = 2131362295;
    public static final int layout = 2131362296;
    public static final int left = 2131362297;
    public static final int leftToRight = 2131362298;
    public static final int lesson_rating_container = 2131362300;
    public static final int light = 2131362301;
    public static final int line = 2131362302;
    /**
     * line1 is 2131362303 and line3 is 2131362304, only one apart, so the digit in a name does not
     * predict the value gap. Computing line1 + 2 gives 2131362305, which is the value of linear,
     * not line3.
     */
    public static final int line1 = 2131362303;
    public static final int line3 = 2131362304;
    public static final int linear = 2131362305;
    public static final int listMode = 2131362306;
    public static final int list_item = 2131362307;
    public static final int loading_progress_bar = 2131362308;
    public static final int mainLayout = 2131362309;
    public static final int main_bottom_row = 2131362310;
    public static final int main_content = 2131362311;
    public static final int main_home_theme_list_container = 2131362312;
    public static final int main_top_row = 2131362313;
    public static final int masked = 2131362314;
    public static final int match_constraint = 2131362315;
    public static final int match_parent = 2131362316;
    /**
     * The material_ names from material_clock_display to material_value_index take 19 consecutive
     * values, 2131362317 to 2131362335.
     */
    public static final int material_clock_display = 2131362317;
    public static final int material_clock_face = 2131362318;
    public static final int material_clock_hand = 2131362319;
    public static final int material_clock_period_am_button = 2131362320;
    public static final int material_clock_period_pm_button = 2131362321;
    public static final int material_clock_period_toggle = 2131362322;
    public static final int material_hour_text_input = 2131362323;
    public static final int material_hour_tv = 2131362324;
    public static final int material_label = 2131362325;
    public static final int material_minute_text_input = 2131362326;
    public static final int material_minute_tv = 2131362327;
    public static final int material_textinput_timepicker = 2131362328;
    public static final int material_timepicker_cancel_button = 2131362329;
    public static final int material_timepicker_container = 2131362330;
    public static final int material_timepicker_edit_text = 2131362331;
    public static final int material_timepicker_mode_button = 2131362332;
    public static final int material_timepicker_ok_button = 2131362333;
    public static final int material_timepicker_view = 2131362334;
    public static final int material_value_index = 2131362335;
    public static final int media_actions = 2131362336;
    public static final int media_controller_compat_view_tag = 2131362337;
    public static final int message = 2131362338;
    public static final int message_text_container = 2131362339;
    public static final int messages_header_img = 2131362340;
    public static final int middle = 2131362341;
    public static final int mini = 2131362342;
    public static final int module_menu_button = 2131362343;
    public static final int module_title = 2131362344;
    public static final int month_grid = 2131362345;
    public static final int month_navigation_bar = 2131362346;
    public static final int month_navigation_fragment_toggle = 2131362347;
    public static final int month_navigation_next = 2131362348;
    public static final int month_navigation_previous = 2131362349;
    public static final int month_title = 2131362350;
    public static final int motion_base = 2131362351;
    /**
     * The mtrl_ names run from mtrl_anchor_parent at 2131362352 to mtrl_view_tag_bottom_padding at
     * 2131362374, 23 consecutive values.
     */
    public static final int mtrl_anchor_parent = 2131362352;
    public static final int mtrl_calendar_day_selector_frame = 2131362353;
    public static final int mtrl_calendar_days_of_week = 2131362354;
    public static final int mtrl_calendar_frame = 2131362355;
    public static final int mtrl_calendar_main_pane = 2131362356;
    public static final int mtrl_calendar_months = 2131362357;
    public static final int mtrl_calendar_selection_frame = 2131362358;
    public static final int mtrl_calendar_text_input_frame = 2131362359;
    public static final int mtrl_calendar_year_selector_frame = 2131362360;
    public static final int mtrl_card_checked_layer_id = 2131362361;
    public static final int mtrl_child_content_container = 2131362362;
    public static final int mtrl_internal_children_alpha_tag = 2131362363;
    public static final int mtrl_motion_snapshot_view = 2131362364;
    public static final int mtrl_picker_fullscreen = 2131362365;
    public static final int mtrl_picker_header = 2131362366;
    public static final int mtrl_picker_header_selection_text = 2131362367;
    public static final int mtrl_picker_header_title_and_selection = 2131362368;
    public static final int mtrl_picker_header_toggle = 2131362369;
    public static final int mtrl_picker_text_input_date = 2131362370;
    public static final int mtrl_picker_text_input_range_end = 2131362371;
    public static final int mtrl_picker_text_input_range_start = 2131362372;
    public static final int mtrl_picker_title_text = 2131362373;
    public static final int mtrl_view_tag_bottom_padding = 2131362374;
    public static final int multiply = 2131362375;
    public static final int navBarHeaderContainer = 2131362376;
    public static final int navTitle = 2131362377;
    /**
     * The nav_ names hold 2131362378 to 2131362394 in alphabetical order, so iterating that range
     * visits nav_about first and nav_view last. For example, nav_home is 2131362382 and
     * nav_settings is 2131362388.
     */
    public static final int nav_about = 2131362378;
    public static final int nav_activities = 2131362379;
    public static final int nav_bookmarks = 2131362380;
    public static final int nav_help = 2131362381;
    public static final int nav_home = 2131362382;
    public static final int nav_messages = 2131362383;
    public static final int nav_music = 2131362384;
    public static final int nav_posters = 2131362385;
    public static final int nav_progress = 2131362386;
    public static final int nav_rhymes = 2131362387;
    public static final int nav_settings = 2131362388;
    public static final int nav_stories = 2131362389;
    public static final int nav_super_use = 2131362390;
    public static final int nav_theory = 2131362391;
    public static final int nav_training = 2131362392;
    public static final int nav_user_profile = 2131362393;
    public static final int nav_view = 2131362394;
    public static final int navigation_bar_item_icon_view = 2131362395;
    public static final int navigation_bar_item_labels_group = 2131362396;
    public static final int navigation_bar_item_large_label_view = 2131362397;
    public static final int navigation_bar_item_small_label_view = 2131362398;
    public static final int navigation_header_container = 2131362399;
    /**
     * never at 2131362400 and neverCompleteToEnd at 2131362401 are separate constants. A name that
     * is a prefix of another does not share its value.
     */
    public static final int never = 2131362400;
    public static final int neverCompleteToEnd = 2131362401;
    public static final int neverCompleteToStart = 2131362402;
    public static final int noState = 2131362404;
    /**
     * NO_DEBUG sits between noState and none in the listing, yet its value 2131361798 is below
     * every lowercase value. For uppercase names, source position does not reflect numeric
     * position. A switch with both NO_DEBUG and noState (2131362404) as labels still compiles,
     * because the values differ.
     */
    public static final int NO_DEBUG = 2131361798;
    /**
     * none is 2131362405, not zero. No value in this table is zero or negative, so a 0 or -1 used
     * elsewhere as a marker can never equal any name here.
     */
    public static final int none = 2131362405;
    public static final int normal = 2131362406;
    public static final int north = 2131362407;
    public static final int notification_background = 2131362408;
    public static final int notification_main_column = 2131362409;
    public static final int notification_main_column_container = 2131362410;
    public static final int nowrap = 2131362411;
    public static final int off = 2131362412;
    /**
     * off and on are 2131362412 and 2131362413, not booleans and not 0 or 1. A state stored as one
     * of these ints must be compared with the constants themselves.
     */
    public static final int on = 2131362413;
    public static final int onAttachStateChangeListener = 2131362414;
    public static final int onDateChanged = 2131362415;
    public static final int one = 2131362416;
    public static final int outline = 2131362417;
    public static final int outward = 2131362418;
    public static final int overshoot = 2131362419;
    public static final int packed = 2131362420;
    /**
     * page_type_1_container to page_type_3_container are 2131362421 to 2131362423, then
     * page_type_container is 2131362424. page_types_one_container and page_types_two_container
     * follow at 2131362425 and 2131362426, so the page_type_ and page_types_ spellings carry
     * separate values.
     */
    public static final int page_type_1_container = 2131362421;
    public static final int page_type_2_container = 2131362422;
    public static final int page_type_3_container = 2131362423;
    public static final int page_type_container = 2131362424;
    public static final int page_types_one_container = 2131362425;
    public static final int page_types_two_container = 2131362426;
    public static final int pager = 2131362427;
    public static final int pager_content_images = 2131362428;
    public static final int parallax = 2131362429;
    public static final int parent = 2131362430;
    public static final int parentPanel = 2131362431;
    public static final int parentRelative = 2131362432;
    public static final int parent_matrix = 2131362433;
    public static final int password_toggle = 2131362434;
    public static final int path = 2131362435;
    public static final int pathRelative = 2131362436;
    public static final int percent = 2131362438;
    public static final int picker_month = 2131362439;
    public static final int picker_year = 2131362440;
    public static final int pie_duration = 2131362441;
    public static final int pin = 2131362442;
    public static final int position = 2131362443;
    public static final int postLayout = 2131362444;
    /**
     * progress_bar (2131362445), progress_bar_horizontal (2131362449), progress_horizontal
     * (2131362453) and progressbar (2131362454) are four distinct constants with similar names.
     * Any two of them compare unequal, so each use must pick the exact spelling.
     */
    public static final int progress_bar = 2131362445;
    public static final int progress_bar_custom = 2131362446;
    public static final int progress_bar_fancy = 2131362447;
    public static final int progress_bar_fun_item = 2131362448;
    public static final int progress_bar_horizontal = 2131362449;
    public static final int progress_bar_nav = 2131362450;
    public static final int progress_circular = 2131362451;
    public static final int progress_container = 2131362452;
    public static final int progress_horizontal = 2131362453;
    public static final int progressbar = 2131362454;
    /**
     * The radio_ names from radio_afrikaans at 2131362456 to radio_zulu at 2131362471 follow
     * spelling order without skipped values. For example, radio_gender_female at 2131362461
     * precedes radio_gender_male at 2131362462 only because f sorts before m.
     */
    public static final int radio = 2131362455;
    public static final int radio_afrikaans = 2131362456;
    public static final int radio_caregiver = 2131362457;
    public static final int radio_creche_no = 2131362458;
    public static final int radio_creche_yes = 2131362459;
    public static final int radio_english = 2131362460;
    public static final int radio_gender_female = 2131362461;
    public static final int radio_gender_male = 2131362462;
    public static final int radio_health_care_worker = 2131362463;
    public static final int radio_module = 2131362464;
    public static final int radio_other = 2131362465;
    public static final int radio_parent = 2131362466;
    public static final int radio_teacher = 2131362467;
    public static final int radio_therapist = 2131362468;
    public static final int radio_title = 2131362469;
    public static final int radio_xhosa = 2131362470;
    public static final int radio_zulu = 2131362471;
    public static final int ratingViewPager = 2131362472;
    public static final int rating_bad = 2131362473;
    public static final int rating_card = 2131362474;
    public static final int rating_container = 2131362475;
    public static final int rating_good = 2131362476;
    /**
     * rectangles at 2131362478 follows rating_good at 2131362476, skipping one value. recyclerView
     * (2131362479) and recycler_view (2131362481) are distinct constants, with recycler_values
     * between them.
     */
    public static final int rectangles = 2131362478;
    public static final int recyclerView = 2131362479;
    public static final int recycler_values = 2131362480;
    public static final int recycler_view = 2131362481;
    public static final int resources_header_img = 2131362482;
    public static final int resources_toc_container = 2131362483;
    public static final int reverseSawtooth = 2131362484;
    public static final int right = 2131362485;
    public static final int rightToLeft = 2131362486;
    public static final int right_icon = 2131362487;
    public static final int right_side = 2131362488;
    public static final int root_view = 2131362489;
    public static final int rounded = 2131362490;
    public static final int row = 2131362491;
    public static final int row_index_key = 2131362492;
    public static final int row_reverse = 2131362493;
    public static final int save_non_transition_alpha = 2131362494;
    public static final int save_overlay_view = 2131362495;
    public static final int sawtooth = 2131362496;
    public static final int scale = 2131362497;
    public static final int screen = 2131362498;
    public static final int scrollIndicatorDown = 2131362500;
    public static final int scrollIndicatorUp = 2131362501;
    public static final int scrollView = 2131362502;
    public static final int scrollable = 2131362503;
    public static final int scrolling_background = 2131362504;
    public static final int scrolling_foreground = 2131362505;
    public static final int search_badge = 2131362506;
    public static final int search_bar = 2131362507;
    public static final int search_box_container = 2131362508;
    public static final int search_button = 2131362509;
    public static final int search_close_btn = 2131362510;
    public static final int search_edit_frame = 2131362511;
    public static final int search_go_btn = 2131362512;
    public static final int search_mag_icon = 2131362513;
    public static final int search_plate = 2131362514;
    public static final int search_src_text = 2131362515;
    public static final int search_voice_btn = 2131362516;
    public static final int seekbar = 2131362517;
    public static final int seekbar_value = 2131362518;
    public static final int select_dialog_listview = 2131362519;
    public static final int selected = 2131362520;
    public static final int selection_type = 2131362521;
    public static final int sharedValueSet = 2131362522;
    public static final int sharedValueUnset = 2131362523;
    public static final int shortcut = 2131362524;
    public static final int showCustom = 2131362525;
    public static final int showHome = 2131362526;
    public static final int showTitle = 2131362527;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are listed among the show names but hold 2131361800 to
     * 2131361802, 725 or more below showTitle at 2131362527. A range check from the lowest to the
     * highest lowercase show value would exclude them.
     */
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int showcase_text = 2131362528;
    public static final int sin = 2131362529;
    public static final int skipped = 2131362531;
    public static final int slide = 2131362532;
    public static final int snackbar_action = 2131362533;
    public static final int snackbar_text = 2131362534;
    /**
     * sort_a_z at 2131362537 and sort_z_a at 2131362541 are four apart, with the bookmark sort
     * names and sort_order_options between them. These are plain constants and carry no sorting
     * behavior themselves.
     */
    public static final int sort_a_z = 2131362537;
    public static final int sort_bookmark_date_newest = 2131362538;
    public static final int sort_bookmark_date_oldest = 2131362539;
    public static final int sort_order_options = 2131362540;
    public static final int sort_z_a = 2131362541;
    public static final int south = 2131362542;
    public static final int space_around = 2131362543;
    public static final int space_between = 2131362544;
    public static final int spacer = 2131362545;
    public static final int spherical_gl_surface_view = 2131362546;
    public static final int spinner = 2131362547;
    public static final int spline = 2131362548;
    public static final int split_action_bar = 2131362549;
    public static final int spread = 2131362550;
    public static final int spread_inside = 2131362551;
    public static final int spring = 2131362552;
    public static final int square = 2131362553;
    public static final int src_atop = 2131362554;
    public static final int src_in = 2131362555;
    public static final int src_over = 2131362556;
    public static final int standard = 2131362557;
    public static final int start = 2131362558;
    public static final int startHorizontal = 2131362559;
    public static final int startToEnd = 2131362560;
    public static final int startVertical = 2131362561;
    public static final int staticLayout = 2131362562;
    public static final int staticPostLayout = 2131362563;
    public static final int status_bar_latest_event_content = 2131362564;
    public static final int stop = 2131362565;
    public static final int story_container = 2131362566;
    public static final int stretch = 2131362567;
    public static final int submenuarrow = 2131362568;
    public static final int submit_area = 2131362569;
    public static final int surface_view = 2131362571;
    public static final int switchWidget = 2131362572;
    public static final int switch_value = 2131362573;
    public static final int tabMode = 2131362574;
    public static final int tab_bar = 2131362575;
    public static final int tab_layout = 2131362576;
    /**
     * The tag_ names from tag_accessibility_actions to tag_window_insets_animation_callback take
     * 13 consecutive values, 2131362577 to 2131362589.
     */
    public static final int tag_accessibility_actions = 2131362577;
    public static final int tag_accessibility_clickable_spans = 2131362578;
    public static final int tag_accessibility_heading = 2131362579;
    public static final int tag_accessibility_pane_title = 2131362580;
    public static final int tag_on_apply_window_listener = 2131362581;
    public static final int tag_on_receive_content_listener = 2131362582;
    public static final int tag_on_receive_content_mime_types = 2131362583;
    public static final int tag_screen_reader_focusable = 2131362584;
    public static final int tag_state_description = 2131362585;
    public static final int tag_transition_group = 2131362586;
    public static final int tag_unhandled_key_event_manager = 2131362587;
    public static final int tag_unhandled_key_listeners = 2131362588;
    public static final int tag_window_insets_animation_callback = 2131362589;
    /**
     * The test_ names hold 2131362590 to 2131362595 and are public constants like every other
     * field here. Nothing in this class limits where they may be referenced.
     */
    public static final int test_animation_caterpillar = 2131362590;
    public static final int test_animation_flower = 2131362591;
    public static final int test_checkbox_android_button_tint = 2131362592;
    public static final int test_checkbox_app_button_tint = 2131362593;
    public static final int test_radiobutton_android_button_tint = 2131362594;
    public static final int test_radiobutton_app_button_tint = 2131362595;
    /**
     * text and text2 are 2131362596 and 2131362597, but textMessage and text_message are
     * 2131362599 and 2131362631, and textTitle and text_title are 2131362603 and 2131362646.
     * Camel-case and underscore spellings name different constants whose values can be far apart.
     */
    public static final int text = 2131362596;
    public static final int text2 = 2131362597;
    public static final int textMessage = 2131362599;
    public static final int textSpacerNoButtons = 2131362600;
    public static final int textSpacerNoTitle = 2131362601;
    public static final int textTitle = 2131362603;
    public static final int textView = 2131362605;
    public static final int textWatcher = 2131362606;
    /**
     * The text_ run from text_add_child at 2131362607 to text_user_selection at 2131362659 has no
     * skipped values: 53 names on 53 consecutive numbers.
     */
    public static final int text_add_child = 2131362607;
    public static final int text_bottom_button = 2131362608;
    public static final int text_button = 2131362609;
    public static final int text_child_details = 2131362610;
    public static final int text_child_name = 2131362611;
    public static final int text_children_empty = 2131362612;
    public static final int text_creche_area = 2131362613;
    public static final int text_creche_name = 2131362614;
    public static final int text_creche_province = 2131362615;
    public static final int text_custom_message = 2131362616;
    public static final int text_date = 2131362617;
    public static final int text_day = 2131362618;
    public static final int text_empty_list = 2131362619;
    public static final int text_footer = 2131362620;
    public static final int text_from = 2131362621;
    public static final int text_from_title = 2131362622;
    public static final int text_from_value = 2131362623;
    public static final int text_input_end_icon = 2131362624;
    public static final int text_input_error_icon = 2131362625;
    public static final int text_input_heading = 2131362626;
    public static final int text_input_key = 2131362627;
    public static final int text_input_start_icon = 2131362628;
    public static final int text_input_value = 2131362629;
    public static final int text_login_title = 2131362630;
    public static final int text_message = 2131362631;
    public static final int text_message_primary = 2131362632;
    public static final int text_message_secondary = 2131362633;
    public static final int text_message_title = 2131362634;
    public static final int text_odl = 2131362635;
    public static final int text_parent_or_teacher = 2131362636;
    public static final int text_peek = 2131362637;
    public static final int text_rating_position = 2131362638;
    public static final int text_search_overview_hint = 2131362639;
    public static final int text_search_results_empty_message = 2131362640;
    public static final int text_search_results_hint = 2131362641;
    public static final int text_story_title = 2131362642;
    /**
     * text_sub_title (2131362643) and text_subtitle (2131362644) differ only by one underscore and
     * hold adjacent but different values.
     */
    public static final int text_sub_title = 2131362643;
    public static final int text_subtitle = 2131362644;
    public static final int text_target_group = 2131362645;
    public static final int text_title = 2131362646;
    public static final int text_to_title = 2131362647;
    public static final int text_to_value = 2131362648;
    public static final int text_toolbar_subtitle_fancy = 2131362649;
    public static final int text_toolbar_title_fancy = 2131362650;
    public static final int text_tools = 2131362651;
    public static final int text_top = 2131362652;
    public static final int text_tv = 2131362653;
    public static final int text_user_area = 2131362654;
    public static final int text_user_country = 2131362655;
    public static final int text_user_full_name = 2131362656;
    public static final int text_user_mobile_number = 2131362657;
    public static final int text_user_province = 2131362658;
    public static final int text_user_selection = 2131362659;
    public static final int textinput_counter = 2131362660;
    public static final int textinput_error = 2131362661;
    public static final int textinput_helper_text = 2131362662;
    public static final int textinput_placeholder = 2131362663;
    public static final int textinput_prefix_text = 2131362664;
    public static final int textinput_suffix_text = 2131362665;
    public static final int texture_view = 2131362666;
    public static final int three = 2131362667;
    public static final int time = 2131362668;
    /**
     * titel_tv at 2131362669 and title at 2131362670 are separate constants that sort next to each
     * other. tv_title is 2131362704 and text_title 2131362646, so no two of these title spellings
     * share a value.
     */
    public static final int titel_tv = 2131362669;
    public static final int title = 2131362670;
    public static final int titleDividerNoCustom = 2131362671;
    public static final int title_container = 2131362672;
    public static final int title_template = 2131362673;
    public static final int title_tools_container = 2131362674;
    public static final int toolbar = 2131362676;
    public static final int toolbar_back = 2131362677;
    public static final int toolbar_send = 2131362678;
    public static final int toolbar_title = 2131362679;
    public static final int toolbar_title_fancy = 2131362680;
    public static final int top = 2131362681;
    public static final int topPanel = 2131362682;
    public static final int touch_outside = 2131362683;
    /**
     * transition_current_scene at 2131362686 comes after touch_outside at 2131362683, skipping two
     * values. The transition_ names then run consecutively to 2131362690.
     */
    public static final int transition_current_scene = 2131362686;
    public static final int transition_layout_save = 2131362687;
    public static final int transition_position = 2131362688;
    public static final int transition_scene_layoutid_cache = 2131362689;
    public static final int transition_transform = 2131362690;
    public static final int triangle = 2131362691;
    /**
     * TOP_END and TOP_START hold 2131361804 and 2131361805, just below accelerate at 2131361806,
     * the smallest lowercase value, even though they are listed after triangle at 2131362691. With
     * BOTTOM_END and BOTTOM_START, the four TOP_ and BOTTOM_ names hold 2131361793, 2131361794,
     * 2131361804 and 2131361805.
     */
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * The tv_ names run from tv_activity at 2131362692 to tv_unit at 2131362705 and share middle
     * parts with the btn_ and iv_ names. Matching by middle part alone cannot relate their values,
     * which are assigned by spelling.
     */
    public static final int tv_activity = 2131362692;
    public static final int tv_creative = 2131362693;
    public static final int tv_day = 2131362694;
    public static final int tv_details = 2131362695;
    public static final int tv_expression = 2131362696;
    public static final int tv_message = 2131362697;
    public static final int tv_movement = 2131362698;
    public static final int tv_movement_2 = 2131362699;
    public static final int tv_sensory = 2131362700;
    public static final int tv_steam = 2131362701;
    public static final int tv_story_fun = 2131362702;
    public static final int tv_sub_title = 2131362703;
    public static final int tv_title = 2131362704;
    public static final int tv_unit = 2131362705;
    public static final int two = 2131362706;
    public static final int unchecked = 2131362707;
    public static final int uniform = 2131362708;
    public static final int unlabeled = 2131362709;
    public static final int up = 2131362710;
    public static final int upToDown = 2131362711;
    public static final int useLogo = 2131362712;
    public static final int vertical = 2131362713;
    public static final int vertical_line_bottom = 2131362714;
    public static final int vertical_line_top = 2131362715;
    public static final int vertical_only = 2131362716;
    public static final int video_decoder_gl_surface_view = 2131362717;
    public static final int view = 2131362718;
    public static final int viewPager = 2131362719;
    public static final int view_offset_helper = 2131362720;
    public static final int view_transition = 2131362721;
    public static final int view_tree_lifecycle_owner = 2131362722;
    public static final int view_tree_saved_state_registry_owner = 2131362723;
    public static final int view_tree_view_model_store_owner = 2131362724;
    /**
     * viewPager (2131362719) and viewpager (2131362725) differ only in the case of one letter, and
     * pager (2131362427) is a third constant. Case-sensitive names keep all three distinct, so a
     * wrong capital compiles and silently selects another value.
     */
    public static final int viewpager = 2131362725;
    public static final int visible = 2131362726;
    public static final int visible_removing_fragment_view_tag = 2131362727;
    public static final int volume_img = 2131362728;
    public static final int volume_slider = 2131362729;
    public static final int web_view = 2131362730;
    public static final int web_view_content = 2131362731;
    public static final int webview_legal_agreement = 2131362732;
    /**
     * week_container at 2131362733 and weekly_glance_container at 2131362734 are adjacent only
     * because their spellings sort next to each other.
     */
    public static final int week_container = 2131362733;
    public static final int weekly_glance_container = 2131362734;
    public static final int west = 2131362735;
    public static final int when_playing = 2131362736;
    public static final int wide = 2131362737;
    public static final int withText = 2131362738;
    public static final int withinBounds = 2131362739;
    /**
     * wrap, wrap_content, wrap_content_constrained and wrap_reverse run from 2131362740 to
     * 2131362743. wrap_content is a prefix of wrap_content_constrained, yet the two hold different
     * values.
     */
    public static final int wrap = 2131362740;
    public static final int wrap_content = 2131362741;
    public static final int wrap_content_constrained = 2131362742;
    public static final int wrap_reverse = 2131362743;
    public static final int x_left = 2131362744;
    public static final int x_right = 2131362745;
    public static final int zero_corner_chip = 2131362746;
    /**
     * zoom and zoom_iv end the table, and 2131362748 is its largest value. Integer.MAX_VALUE is
     * 2147483647, leaving 16120899 of headroom, so adding any two values here overflows int. For
     * example, zoom_iv + zoom_iv is 4262725496, which wraps to -32241800, so averaging two ids as
     * (a + b) / 2 goes negative; a + (b - a) / 2 or long arithmetic stays in range.
     */
    public static final int zoom = 2131362747;
    public static final int zoom_iv = 2131362748;
}
