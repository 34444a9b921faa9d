/*
 * Names six int ids for text entries, 2131755008 to 2131755013, rising by one per line in name
 * order; each is a compile-time constant copied into the classes that read it.
 */
package app.resources2;

public abstract class StringResources {
    public static final int exo_controls_fastforward_by_amount_description = 2131755008;
    public static final int exo_controls_rewind_by_amount_description = 2131755009;
    public static final int input_field_characters_left = 2131755010;
    public static final int input_msg_not_enough_chars = 2131755011;
    public static final int input_msg_not_enough_digits = 2131755012;
    public static final int mtrl_badge_content_description = 2131755013;

    public StringResources() {
    }
}
