/*
 * Enumerates the app's page kinds, each with an explicit numeric id that equals its ordinal for
 * every current constant. fromId matches on the id and fromOrdinal on declaration position, each
 * by a linear scan. Both return HOME for an unknown value instead of returning null or throwing.
 */
package app.navigation;

public enum PageType {
    HOME(0),
    CONTENT_PAGE_SINGLE(1),
    RESOURCES(2),
    MESSAGES(3),
    SETTINGS(4),
    USER_PROFILE(5),
    RESOURCES_TOC(6),
    HELP(7),
    BOOKMARKS(8),
    SU_SETTINGS(9),
    CONTENT_PAGE_MULTI(10),
    CONTENT_OVERVIEW(11),
    PROGRESS(12),
    MESSAGE_SINGLE(13),
    PROGRESS_DETAILS(14),
    SEARCH_OVERVIEW(15),
    SEARCH_DETAILS(16),
    BIRD_SEED_HOME(17),
    THEME_HOME(18),
    ACTIVITY_SELECTION(19),

    IXRIZA_FAVORITES(20),
    ;

    public int id;

    PageType(int id) {
        this.id = id;
    }

    public int getId() { return id; }

    public static PageType fromId(int id) {
        for(PageType type : PageType.values()) {
            if (id == type.getId()) {
                return type;
            }
        }
        // Example: fromId(21) or fromId(-1) finds no match and returns HOME.
        return PageType.HOME;
    }

    public static PageType fromOrdinal(int ordinal) {
        for(PageType type : PageType.values()) {
            if (ordinal == type.ordinal()) {
                return type;
            }
        }
        return PageType.HOME;
    }

    public static PageType[] allPages() {
        // Lists the same 21 constants in declaration order, as values() would, in a new array on
        // each call.
        return new PageType[] {
                PageType.HOME,
                CONTENT_PAGE_SINGLE,
                RESOURCES,
                MESSAGES,
                SETTINGS,
                USER_PROFILE,
                RESOURCES_TOC,
                HELP,
                BOOKMARKS,
                SU_SETTINGS,
                CONTENT_PAGE_MULTI,
                CONTENT_OVERVIEW,
                PROGRESS,
                MESSAGE_SINGLE,
                PROGRESS_DETAILS,
                SEARCH_OVERVIEW,
                SEARCH_DETAILS,
                BIRD_SEED_HOME,
                THEME_HOME,
                ACTIVITY_SELECTION,
                IXRIZA_FAVORITES };
    }
}
