/*
 * Names eleven int ids for XML entries as compile-time constants that readers inline.
 */
package app.resources2;

public abstract class XmlResources {
    /**
     * Although declared out of value order, the eleven values fill 2132148224 to 2132148234 with
     * no gap or repeat, assigned in name order; for example, network_security_config, declared
     * sixth, holds 2132148227, between data_extraction_rules and settings.
     */
    public static final int  analytics_sync_adapter = 2132148224;
    public static final int  analytics_sync_authenticator = 2132148225;
    public static final int  data_extraction_rules = 2132148226;
    public static final int  settings = 2132148228;
    public static final int standalone_badge = 2132148229;
    public static final int network_security_config = 2132148227;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;
    public static final int super_user_settings = 2132148234;
    public static final int  standalone_badge_gravity_bottom_end = 2132148230;

    public XmlResources() {
    }
}
