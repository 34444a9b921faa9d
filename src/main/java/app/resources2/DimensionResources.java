/*
 * Names 49 int constants whose names cover animation durations, sync day counts, opacity
 * percentages, line and character limits and a few config entries; each constant is an identifier
 * for such an entry, not the duration or count itself. All are static final ints set from
 * literals, so javac inlines them into the classes that read them, and those classes must be
 * recompiled when a value changes.
 */
package app.resources2;

/**
 * Abstract with only static members, so it serves as a namespace; the public constructor matters
 * only to a subclass.
 */
public abstract class DimensionResources {
    /**
     * Values rise by exactly one per line, from 2131427328 here to 2131427376 for
     * status_bar_notification_info_maxnum, and the lines follow plain character order of the
     * names, so config_server_app_id at 2131427345 comes before config_tooltipAnimTime at
     * 2131427346.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int anal_page_audio_play_time_adored = 2131427330;
    public static final int anal_page_audio_play_time_completed = 2131427331;
    public static final int anal_page_audio_play_time_consumed = 2131427332;
    public static final int anal_page_audio_play_time_loved = 2131427333;
    public static final int anal_page_time_consumed = 2131427334;
    public static final int anal_page_time_loved = 2131427335;
    public static final int app_bar_elevation_anim_duration = 2131427336;
    public static final int bottom_sheet_slide_duration = 2131427337;
    public static final int cancel_button_image_alpha = 2131427338;
    public static final int card_flip_time_full = 2131427339;
    public static final int card_flip_time_half = 2131427340;
    public static final int config_default_module_id = 2131427341;
    public static final int config_home_screen = 2131427342;
    public static final int config_home_screen_list_item_display_type = 2131427343;
    public static final int config_message_single_display_type = 2131427344;
    public static final int config_server_app_id = 2131427345;
    public static final int config_tooltipAnimTime = 2131427346;
    public static final int config_user_profile_default_type = 2131427347;
    /**
     * The three days_to_sync_in_future_* ids sit together at 2131427348 to 2131427350 in the order
     * full, low_profile, nano_profile, which is name order.
     */
    public static final int days_to_sync_in_future_full = 2131427348;
    public static final int days_to_sync_in_future_low_profile = 2131427349;
    public static final int days_to_sync_in_future_nano_profile = 2131427350;
    public static final int design_snackbar_text_max_lines = 2131427351;
    public static final int design_tab_indicator_anim_duration_ms = 2131427352;
    public static final int exo_media_button_opacity_percentage_disabled = 2131427353;
    public static final int exo_media_button_opacity_percentage_enabled = 2131427354;
    public static final int google_play_services_version = 2131427355;
    public static final int hide_password_duration = 2131427356;
    public static final int material_motion_duration_long_1 = 2131427357;
    public static final int material_motion_duration_long_2 = 2131427358;
    public static final int material_motion_duration_medium_1 = 2131427359;
    public static final int material_motion_duration_medium_2 = 2131427360;
    public static final int material_motion_duration_short_1 = 2131427361;
    public static final int material_motion_duration_short_2 = 2131427362;
    public static final int material_motion_path = 2131427363;
    public static final int mtrl_badge_max_character_count = 2131427364;
    public static final int mtrl_btn_anim_delay_ms = 2131427365;
    public static final int mtrl_btn_anim_duration_ms = 2131427366;
    public static final int mtrl_calendar_header_orientation = 2131427367;
    public static final int mtrl_calendar_selection_text_lines = 2131427368;
    public static final int mtrl_calendar_year_selector_span = 2131427369;
    public static final int mtrl_card_anim_delay_ms = 2131427370;
    public static final int mtrl_card_anim_duration_ms = 2131427371;
    public static final int mtrl_chip_anim_duration = 2131427372;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427373;
    public static final int required_days_of_future_content_buffer = 2131427374;
    public static final int show_password_duration = 2131427375;
    public static final int status_bar_notification_info_maxnum = 2131427376;

    /**
     * The empty body has nothing to set up, since nothing here belongs to an instance.
     */
    public DimensionResources() {
    }
}
