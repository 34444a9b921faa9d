/*
 * Gives each dimension resource a fixed integer id, consecutive from 2131165184 in name order. A
 * constant is only an id: the actual size comes from Resources at run time, scaled for the
 * device's screen density. Because the ids are pinned, adding a dimension does not renumber the
 * existing ones, so code compiled against these values still resolves the same resources.
 */
package app.resources2;

/**
 * Dimension resource ids, pinned in res/values/public.xml.
 */
public abstract class DimenRes {
    public static final int activity_peek_height_closed = 2131165184;
    public static final int audio_container_padding = 2131165185;
    public static final int blocking_viewpager_min_swipe_report = 2131165186;
    public static final int button_audio_at_bottom_margin_top = 2131165187;
    public static final int cardMarginHorizontal = 2131165188;
    public static final int content_button_bottom_margin = 2131165189;
    public static final int content_image_bottom_margin = 2131165190;
    public static final int content_page_audio_margin_top_without_audio = 2131165191;
    public static final int content_page_max_header_img_height = 2131165192;
    public static final int content_page_text_margin_top_with_audio = 2131165193;
    public static final int content_page_text_margin_top_with_audio_at_bottom = 2131165194;
    public static final int content_page_text_margin_top_without_audio = 2131165195;
    public static final int content_page_title_text_size = 2131165196;
    public static final int course_content_hr_vert_margin = 2131165197;
    public static final int course_content_list_bottom_padding = 2131165198;
    public static final int displayable_list_bullet_margin_right = 2131165199;
    public static final int displayable_list_bullet_size = 2131165200;
    public static final int font_size_default = 2131165201;
    public static final int home_list_item_vert_padding_message = 2131165202;
    public static final int home_list_item_vert_padding_page = 2131165203;
    public static final int image_zoom_bitmap_padding = 2131165204;
    public static final int material_title_text_size = 2131165205;
    /**
     * Like every constant here, this is a lookup key. The size it names is read at run time, for
     * example through getDimensionPixelSize, which converts it to whole pixels.
     */
    public static final int progress_details_activity_check_icon_size = 2131165206;
    public static final int register_button_padding_hor = 2131165207;
    public static final int story_overview_image_height = 2131165208;
    public static final int story_overview_image_width = 2131165209;
    public static final int subtitle_text_size = 2131165210;
    public static final int title_text_size = 2131165211;
    public static final int user_profile_child_bottom_margin = 2131165212;
    /**
     * The name describes the resource's value. The id itself is a nonzero number like its
     * neighbours, so the constant cannot stand in for the size.
     */
    public static final int zero = 2131165213;
}
