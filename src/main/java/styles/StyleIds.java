/*
 * Holds integer style identifiers as named constants; all are fixed at class load, one of them
 * through the static initializer rather than inline.
 */
package styles;

public abstract class StyleIds {

    public static final int TextAppearance_Compat_Notification = 2131952109;
    public static final int TextAppearance_Compat_Notification_Time = 2131952115;
    public static final int TextAppearance_Compat_Notification_Title = 2131952117;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952112;
    public static final int TextAppearance_Compat_Notification_Info = 2131952110;
    public static final int Widget_Compat_NotificationActionText = 2131952355;
    public static final int Widget_Compat_NotificationActionContainer = 2131952354;
    /**
     * As a blank final, this field must be assigned exactly once, which the static block does.
     */
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131952486;
    }
}
