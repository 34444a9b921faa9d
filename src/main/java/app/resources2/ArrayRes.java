/*
 * Gives each array resource a fixed integer id that code can use as a compile-time constant. The
 * ids run consecutively from 2130968576 in name order. Each constant only takes effect if it
 * equals the id the build assigns that resource; otherwise a lookup by it returns a different
 * array or none at all.
 */
package app.resources2;

/**
 * Array resource ids, pinned in res/values/public.xml.
 */
public abstract class ArrayRes {
    public static final int activity_rating_dialog_colors = 2130968576;
    public static final int activity_rating_dialog_messages = 2130968577;
    public static final int config_home_screen_list_page_types = 2130968578;
    public static final int config_supported_languages = 2130968579;
    public static final int module_colors = 2130968580;
    public static final int module_ids = 2130968581;
    public static final int module_names = 2130968582;
    public static final int resource_tocs_expandable_page_types = 2130968583;
    public static final int settings_user_current_language_entries = 2130968584;
    public static final int settings_user_languages_entries = 2130968585;
    public static final int today_screen_button_types_array = 2130968586;
    public static final int tutorial_buttons = 2130968587;
    public static final int tutorial_colors = 2130968588;
    public static final int tutorial_images = 2130968589;
    /**
     * The tutorial messages and titles each come in four arrays suffixed af, en, xh and zu. These
     * are the ISO 639-1 codes for Afrikaans, English, Xhosa and Zulu, so one array exists per
     * language.
     */
    public static final int tutorial_messages_af = 2130968590;
    public static final int tutorial_messages_en = 2130968591;
    public static final int tutorial_messages_xh = 2130968592;
    public static final int tutorial_messages_zu = 2130968593;
    public static final int tutorial_titles_af = 2130968594;
    public static final int tutorial_titles_en = 2130968595;
    public static final int tutorial_titles_xh = 2130968596;
    public static final int tutorial_titles_zu = 2130968597;
}
