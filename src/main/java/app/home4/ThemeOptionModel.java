package app.home4;

/**
 * One page of a theme shown as an option row: its group, icon, page type, title and text.
 */
public class ThemeOptionModel {

    public final int groupId;
    public final int iconRes;
    public final int code;
    public final String title;
    public final String message;

    public ThemeOptionModel(int groupId, int iconRes, int code, String title, String message) {
        this.groupId = groupId;
        this.iconRes = iconRes;
        this.code = code;
        this.title = title;
        this.message = message;
    }
}
