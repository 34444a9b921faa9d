/*
 * Adds the app's own style ids to those inherited from styles.StyleIds, so callers reach app and
 * library styles through one class. The values are not contiguous, and only the entries below are
 * declared here. Each id must match the style the build assigns, or a theme lookup finds a
 * different style.
 */
package app.resources2;

/**
 * The app's themes and dialog animation styles beside the library styles it extends, pinned in res/values/public.xml.
 */
public abstract class StyleIds extends styles.StyleIds {
    public static final int AppTheme = 2131951616;
    public static final int AppThemeBlue = 2131951617;
    public static final int AppThemeBordeaux = 2131951618;
    public static final int AppThemeGreen = 2131951619;
    public static final int AppThemeOrange = 2131951620;
    public static final int AppThemePink = 2131951621;
    public static final int DialogGrowTheme = 2131951622;
    /**
     * Nine Map_ styles differ only in their two-letter suffix, so a caller that selects one by
     * suffix needs an exact match.
     */
    public static final int Map_EC = 2131951623;
    public static final int Map_FS = 2131951624;
    public static final int Map_GT = 2131951625;
    public static final int Map_LP = 2131951626;
    public static final int Map_MP = 2131951627;
    public static final int Map_NC = 2131951628;
    public static final int Map_NL = 2131951629;
    public static final int Map_NW = 2131951630;
    public static final int Map_WC = 2131951631;
    public static final int ThemeActivities = 2131952118;
    public static final int ThemeMessages = 2131952119;
    public static final int ThemeResources = 2131952120;
    /**
     * Each of these four styles is applied as a dialog's window animation and is looked up by this
     * id.
     */
    public static final int fadeDialogAnimation = 2131952487;
    public static final int slideInBottomDialogAnimation = 2131952488;
    public static final int slideInRightDialogAnimation = 2131952489;
    public static final int slideInRightSlideOutLeftDialogAnimation = 2131952490;
}
